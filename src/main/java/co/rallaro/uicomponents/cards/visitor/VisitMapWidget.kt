/*
 * Shows a small static map marking a visit location. Each render call builds a lite-mode map
 * fragment centered on the state's coordinates. It swaps that fragment into the inflated container
 * through the host activity's fragment manager, then adds a marker titled with the organization
 * name once the map is ready.
 */
package co.rallaro.uicomponents.cards.visitor

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class VisitMapWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<VisitMapWidget, VisitMapWidget.State> {

    init {
        // The inflated layout must provide visit_map_container, which render uses as the host view
        // for the map fragment.
        inflate(context, R.layout.visit_map_widget_container, this)
    }

    override fun render(state: State): VisitMapWidget {
        // The view's context may wrap the activity, so wrappers are unwrapped until the
        // AppCompatActivity is found.
        val activity = findActivity()
        val supportFragmentManager = activity.supportFragmentManager

        val latLng = LatLng(state.latitude, state.longitude)

        // Lite mode draws a non-interactive map image. Zoom 13 and the same latLng that the marker
        // uses keep the pin at the center.
        val mapFragment = SupportMapFragment
            .newInstance(
                GoogleMapOptions().liteMode(true)
                    .mapToolbarEnabled(false)
                    .camera(CameraPosition.fromLatLngZoom(latLng, 13f))
            )

        // replace removes any fragment an earlier render left in the container, so repeated
        // renders show one map. commit is asynchronous, so the fragment attaches later.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.visit_map_container, mapFragment)
            commit()
        }

        // The marker is added in this callback because the map object exists only once the
        // fragment's map is ready.
        mapFragment.getMapAsync { googleMap ->
            googleMap.addMarker(
                MarkerOptions().position(latLng)
                    .title(state.organizationName)
            )
        }

        return this
    }

    /**
     * The view must sit inside an AppCompatActivity. The loop stops at the first such context and
     * casts every other context on the way to ContextWrapper.
     */
    private fun findActivity(): AppCompatActivity {
        var ctx: Context = context
        while (ctx !is AppCompatActivity) {
            ctx = (ctx as ContextWrapper).baseContext
        }
        return ctx
    }

    data class State(
        val latitude: Double,
        val longitude: Double,
        val organizationName: String,
    ) : Widget.State
}
