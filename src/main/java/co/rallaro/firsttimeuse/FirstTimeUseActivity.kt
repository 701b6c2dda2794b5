package co.rallaro.firsttimeuse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import co.rallaro.R
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.core.ProxyAppPreferences
import co.rallaro.util.preventScreenshots
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * First Time Use container activity, which pages through the tutorial steps
 * of the given [FirstTimeUseType].
 */
@AndroidEntryPoint
internal class FirstTimeUseActivity : Hilt_FirstTimeUseActivity() {

    @Inject
    lateinit var proxyAppPreferences: ProxyAppPreferences

    private lateinit var viewPager: ViewPager2

    /**
     * Extracts FirstTimeUseType from intent extras.
     */
    internal val firstTimeUseType: FirstTimeUseType by extra(EXTRA_FIRST_TIME_USE_TYPE)

    /**
     * Extracts number of pending cards from intent extras.
     */
    private val numberOfPendingCards: Int by extra(EXTRA_NUMBER_OF_PENDING_CARDS)

    /**
     * Extracts the current user's org IDs from intent extras.
     */
    private val orgIds: ArrayList<String> by extra(EXTRA_USER_ORG_IDS)

    /**
     * The page transformer used by the pager, which keeps a margin of [PAGE_MARGIN]
     * pixels between neighbouring pages.
     */
    private val pageAnimator = MarginPageTransformer(PAGE_MARGIN)

    private val viewModel: FirstTimeUseViewModel by viewModels()

    /**
     * The extras are read lazily, so the first access to each delegate (here in onLoad and in the
     * adapter) throws if that extra is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        preventScreenshots(window)
        safeScreenshot()
        setContentView(R.layout.activity_first_time_use)

        viewPager = findViewById(R.id.view_pager)!!
        viewPager.setPageTransformer(pageAnimator)
        // Registered before onLoad so that both the next and done events reach this activity while
        // it is started.
        observeViewModel()

        // With this and the no-op back press, the flow can only close through the done event.
        setFinishOnTouchOutside(false)

        viewModel.onLoad(numberOfPendingCards, orgIds)

        // Page count comes from the type, so ACCESS gives pages 0 to 3 and VISITOR gives pages 0
        // to 2.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment =
                FirstTimeUseFragment.create(position, firstTimeUseType)

            override fun getItemCount() = firstTimeUseType.tutorialSteps
        }
        // Swiping is off, so pages change only through the next event.
        viewPager.isUserInputEnabled = false
    }

    override fun onBackPressed() {
        // no op, disabling back press
    }

    private fun observeViewModel() {
        viewModel.next.observe(this) {
            // Go to the next step when onNext fired
            val totalCount = viewPager.adapter?.itemCount ?: 0
            // On ACCESS at page 3, 3 + 1 >= 4 ends the flow. With no adapter the count is 0, so
            // the flow also ends.
            val currentItem = viewPager.currentItem

            // If there is no next step, finish the flow
            if (currentItem + 1 >= totalCount) {
                viewModel.onDone(firstTimeUseType, currentItem)
            } else {
                // else go to the next step
                viewPager.setCurrentItem(currentItem + 1, true)
            }
        }

        viewModel.done.observe(this) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_FIRST_TIME_USE_TYPE = "EXTRA_FIRST_TIME_USE_TYPE"
        private const val EXTRA_NUMBER_OF_PENDING_CARDS = "EXTRA_NUMBER_OF_PENDING_CARDS"
        private const val EXTRA_USER_ORG_IDS = "EXTRA_USER_ORG_IDS"
        private const val PAGE_MARGIN = 60

        /**
         * Launches the [FirstTimeUseActivity] for a result.
         *
         * @param from the [Activity] we're launching from
         * @param requestCode the request code for the result
         * @param type the [FirstTimeUseType]
         * @param numberOfPendingCards the number of pending cards
         * @param orgIds the user's org IDs
         */
        fun startForResult(
            from: Activity,
            requestCode: Int,
            type: FirstTimeUseType,
            numberOfPendingCards: Int,
            orgIds: List<String>
        ) {
            Intent(from, FirstTimeUseActivity::class.java).apply {
                putExtra(EXTRA_FIRST_TIME_USE_TYPE, type)
                putExtra(EXTRA_NUMBER_OF_PENDING_CARDS, numberOfPendingCards)
                putStringArrayListExtra(EXTRA_USER_ORG_IDS, ArrayList(orgIds))
                // Started inside apply, after all three extras are set, because the activity's
                // extra delegates need each of them.
                from.startActivityForResult(this, requestCode)
            }
        }
    }
}

/**
 * Lazily reads the intent extra stored under [key], failing if it is missing or of another type.
 */
private inline fun <reified T : Any> Activity.extra(key: String): Lazy<T> = lazy {
    // A missing extra, a null value or the wrong type all fail here with IllegalArgumentException.
    // An Int extra arrives boxed and still matches T.
    val value = intent.extras?.get(key)
    if (value !is T) {
        throw IllegalArgumentException(
            "Couldn't find extra with key \"$key\" from type ${T::class.javaObjectType.canonicalName}"
        )
    }
    value
}
