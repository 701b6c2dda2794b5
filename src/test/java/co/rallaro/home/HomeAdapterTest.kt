package co.rallaro.home

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.databinding.PassItemHealthBinding
import co.rallaro.databinding.PassItemIdBinding
import co.rallaro.databinding.PassItemOrgBinding
import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.uicomponents.buttons.BaseLoadingButtonWidget
import co.rallaro.uicomponents.cards.HealthPassWidget
import co.rallaro.uicomponents.passes.PromoPassWidget
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pass feed's rows (J08) hand promo taps and minimising (J11) and the help footer to the screen. */
@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {
    private val events = mutableListOf<String>()

    private val listener = object : HomeAdapterEventListener {
        override fun onHelpButtonClick() { events += "help" }
        override fun onOpenSettingsClick() { events += "settings" }
        override fun onOrgClick(pass: Pass.Organization, binding: PassItemOrgBinding) { events += "org" }
        override fun onIdClick(mobileIdPass: MobileIdPassObject, binding: PassItemIdBinding) { events += "id" }
        override fun onHealthClick(state: HealthPassWidget.State, binding: PassItemHealthBinding) { events += "health" }
        override fun onUnknownClick(unknownPass: Pass.Unknown) { events += "unknown" }
        override fun onPromoPassClick(buttonActionText: String) { events += "promo:$buttonActionText" }
        override fun onPromoPassMinimize(buttonActionText: String) { events += "minimize:$buttonActionText" }
        override fun onHealthPassQrClick(binding: PassItemHealthBinding) { events += "qr" }
    }

    @Test
    fun promoRowsAndTheFooterReachTheScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
            .apply { setTheme(R.style.AppTheme_NoActionBar) }
        val adapter = HomeAdapter(listener, Picasso.Builder(activity).build(), activity.resources)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        val setup = PromoPassWidget.ButtonConfig("Set up", PromoButtonTag.PROMO_MOBILE_ID_FLOW.value)
        adapter.submitList(listOf(
            HomeAdapterElement.HomeAdapterHeader(HeaderConfigPictureHolder.UriPhoto(null)),
            HomeAdapterElement.PromoPassSetup("Mobile ID", "Verify once", null, setup),
            HomeAdapterElement.PromoPassSetupMinimized("Health pass", null,
                PromoPassWidget.ButtonConfig("Set up", PromoButtonTag.PROMO_HEALTH_FLOW.value)),
            HomeAdapterElement.HomeAdapterFooter
        ))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(4, list.childCount)

        val promo = list.getChildAt(1)
        promo.findViewById<BaseLoadingButtonWidget>(R.id.promo_pass_button)!!.click()
        promo.findViewById<View>(R.id.minimize_button)!!.performClick()
        list.getChildAt(2).findViewById<View>(R.id.widget_minimized_pass_root)!!.performClick()
        list.getChildAt(3).findViewById<View>(R.id.widget_minimized_pass_root)!!.performClick()
        list.getChildAt(0).findViewById<View>(R.id.ci_profile_image)!!.performClick()

        assertEquals(listOf("promo:mobile_id_flow", "minimize:mobile_id_flow", "promo:health_flow", "help", "settings"), events)
    }
}
