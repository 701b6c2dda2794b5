/*
 * Shows full-screen images for the pass whose id arrives in the launching intent, paged in a
 * ViewPager. onCreate sets up the toolbar, the page listener and the LiveData observers, then asks
 * the view model to load the images. Each view model stream drives one part of the screen: the
 * title, the upload text, the page indicator, the pager adapter and error handling. Page changes
 * go back to the view model through onPageSelected, which emits imagePosition. Position and error
 * events are read with consume(), and a null result means nothing is drawn.
 */
package co.rallaro.pxmobileid.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.pxmobileid.R
import co.rallaro.pxmobileid.databinding.ActivityMobileIdImageViewerBinding
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import androidx.viewpager.widget.ViewPager

@AndroidEntryPoint
class MobileIdImageViewerActivity : co.rallaro.di.HiltActivity() {
    companion object {
        const val EXTRA_PARAM_ID = "EXTRA_PARAM_ID"
    }

    @Inject
    lateinit var mobileIdImageLoader: Picasso

    private val binding: ActivityMobileIdImageViewerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMobileIdImageViewerBinding.inflate(layoutInflater)
    }

    // Read lazily from the launching intent; a missing or non-String extra is an error
    private val id: String by lazy {
        // A missing extras bundle gives null, which is not a String, so it throws. An Int stored
        // under the key throws too. The first read happens in loadData during onCreate, so a bad
        // intent fails at launch.
        val value = intent.extras?.get(EXTRA_PARAM_ID)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$EXTRA_PARAM_ID\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    private val viewModel: MobileIdImageViewerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the window extend past the screen bounds, so the images can draw under the system
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Blanks the default activity label; tvTitle shows the id type instead.
            title = ""
        }

        // The listener and observers are attached before the load request starts.
        registerListeners()
        registerObservers()
        loadData()
    }

    private fun loadData() {
        viewModel.onLoadPassImage(id)
    }

    private fun registerObservers() {
        viewModel.idType.observe(this) {
            binding.tvTitle.setText(it)
        }

        viewModel.created.observe(this) {
            // The created value is prefixed with the localized last-update label and a single
            // space.
            binding.uploadedInfoText.setText("${getString(R.string.mobile_id_last_update)} $it")
        }

        viewModel.imagePosition.observe(this) {
            // The else branch covers a null from consume and any other indicator value; in those
            // cases the indicator image stays as it was.
            when (it.consume()) {
                MobileIdImageViewerViewModel.PageIndicator.FRONT -> {
                    binding.pagination.setImageDrawable(getDrawable(R.drawable.ic_first))
                }
                MobileIdImageViewerViewModel.PageIndicator.BACK -> {
                    binding.pagination.setImageDrawable(getDrawable(R.drawable.ic_second))
                }
                else -> { }
            }
        }
        viewModel.imageList.observe(this) { urls ->
            binding.pagination.isVisible = urls.size != 1
            // A new adapter is built for every emission, which sends the pager back to its first
            // page.
            binding.viewPagerMain.adapter = ImageViewPagerAdapter(this, urls, mobileIdImageLoader)
            // A new adapter selects its first page without calling onPageSelected.
            viewModel.onPageSelected(binding.viewPagerMain.currentItem)
        }

        viewModel.error.observe(this) {
            when (it.consume()) {
                MobileIdImageViewerViewModel.Error.NotFound -> {
                    makeShortToast(getString(R.string.viewer_data_not_found))
                    // A missing pass ends the viewer after the toast.
                    finish()
                }
                // Null means the event was already consumed, so nothing happens.
                null -> Unit
            }
        }
    }

    private fun registerListeners() {
        binding.viewPagerMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            // Reported from onPageSelected, so it fires once per newly selected page.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
               viewModel.onPageSelected(position)
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves the same as the back button.
        onBackPressed()
        return true
    }
}
