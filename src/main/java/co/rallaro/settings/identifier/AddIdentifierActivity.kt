/*
 * Runs the flow for adding an email identifier by showing the enter-email and verify-code screens
 * in one container. AddIdentifierViewModel decides each step. This activity observes its
 * navigation events and swaps fragments, finishes, or opens the feedback screen. Events from the
 * enter-email and verify-email view models are passed back into AddIdentifierViewModel, which then
 * emits the next step. So the path runs: enter email, verify code for that email, then Done, which
 * finishes the activity. All three view models come from viewModels(), so they are scoped to this
 * activity.
 */
package co.rallaro.settings.identifier

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.setLightFullScreen
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.databinding.ActivityAddIdentifierBinding
import co.rallaro.onboarding.code.VerifyEmailFragment
import co.rallaro.onboarding.code.VerifyEmailNavigation
import co.rallaro.onboarding.code.VerifyEmailViewModel
import co.rallaro.onboarding.email.EnterEmailAddressFragment
import co.rallaro.onboarding.email.EnterEmailNavigation
import co.rallaro.onboarding.email.EnterEmailViewModel
import co.rallaro.troubleshoot.summary.HelpReportSummaryActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddIdentifierActivity : Hilt_AddIdentifierActivity() {
    /**
     * The binding is inflated on first access, which happens when setContentView runs in onCreate.
     * It has no locking, so it must only be read on the main thread.
     */
    private val binding: ActivityAddIdentifierBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddIdentifierBinding.inflate(layoutInflater)
    }
    private val viewModel: AddIdentifierViewModel by viewModels()
    /**
     * One instance is created lazily and reused each time GoToEnterEmail is handled, unless
     * goToFragment finds an existing fragment under the step's tag.
     */
    private val enterEmailFragment: EnterEmailAddressFragment by lazy { EnterEmailAddressFragment.newInstance() }
    private val enterEmailViewModel: EnterEmailViewModel by viewModels()
    private val verifyEmailViewModel: VerifyEmailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safeScreenshot()

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is empty so the toolbar shows only the up arrow.
            title = ""
        }

        initUI()
        // The view model emits GoToEnterEmail in its init. LiveData delivers that held value once
        // this observer becomes active, so the first screen appears without an explicit call.
        registerObservers()
        permissionSupport = PermissionSupport.build(this)
    }

    private fun initUI() {
        setLightFullScreen()
        ViewCompat.setOnApplyWindowInsetsListener(binding.addIdentifierContainer) { view, windowInsetsCompat ->
            val topPadding = windowInsetsCompat.systemWindowInsetTop
            val bottomPadding = windowInsetsCompat.systemWindowInsetBottom
            view.setPadding(view.paddingLeft, topPadding, view.paddingRight, bottomPadding)
            // The insets are returned unchanged, so they are not consumed here.
            windowInsetsCompat
        }
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                AddIdentifierNavigation.GoToEnterEmail -> goToFragment(navigation, enterEmailFragment)
                is AddIdentifierNavigation.GoToVerifyCode -> goToFragment(
                    navigation,
                    VerifyEmailFragment.newInstance(navigation.email)
                )
                AddIdentifierNavigation.Done -> finish()
                is AddIdentifierNavigation.GoToSendFeedback -> navigateTo(HelpReportSummaryActivity::class.java)
                // A null from consume() means the event yields nothing to act on, so it is
                // ignored.
                null -> {}
            }
        }

        verifyEmailViewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                // Verification success is relayed so the view model emits Done, which finishes
                // this activity.
                VerifyEmailNavigation.Done -> viewModel.onEmailVerified()
                VerifyEmailNavigation.GoToSendFeedback -> viewModel.onGoToSendFeedbackRequested()
                null -> {}
            }
        }

        enterEmailViewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is EnterEmailNavigation.OnEmailEntered -> {
                    // The view model stores the email and emits GoToVerifyCode(email), which
                    // builds a new VerifyEmailFragment for that address.
                    viewModel.onEmailEntered(navigation.email)
                }
                null -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Every menu item is reported as handled, not only home.
        return true
    }

    override fun onBackPressed() {
        // Every screen, including the first, is added to the back stack. After enter-email and
        // then verify-code the count is 2, so back pops to enter-email. Pressing back there
        // finishes the activity instead of popping to an empty container.
        return if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun goToFragment(addIdentifierNavigation: AddIdentifierNavigation, fragment: Fragment) {
        // The step's class name is used both as the lookup tag and as the back-stack entry name. A
        // fragment found under that tag replaces the container in place of the one passed in.
        val existingFragment = supportFragmentManager.findFragmentByTag(addIdentifierNavigation.javaClass.name)
        supportFragmentManager.beginTransaction()
            .replace(R.id.add_identifier_container, existingFragment ?: fragment)
            .addToBackStack(addIdentifierNavigation.javaClass.name)
            .commit()
    }

    private lateinit var permissionSupport: PermissionSupport
}
