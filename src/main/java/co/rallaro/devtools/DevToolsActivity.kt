/*
 * Developer screen of shortcut cards, each forwarding its click to DevToolsViewModel rather than
 * acting directly. The view model answers through the navigation LiveData, which registerObservers
 * turns into an activity launch or a bottom sheet. onCreate must set the content view before
 * wiring the toolbar and listeners, since they all reach views through the same lazily inflated
 * binding. The transition names set on the shared-element card must match the names paired in the
 * Shared branch for the animated launch to link views.
 */
package co.rallaro.devtools

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.util.Pair

import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskOrgRequiredBottomSheetFragment
import co.rallaro.contextual.bottomsheet.showcase.P2PShareIDShowCaseFragment
import co.rallaro.databinding.ActivityDevToolsBinding
import co.rallaro.devtools.diagnostic.DebugReaderListActivity
import co.rallaro.home.HomeActivity
import co.rallaro.onboarding.OnboardingActivity
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.passes.demoscreen.PassesActivity
import co.rallaro.pxmobileid.ui.MobileIDPassShowCaseActivity
import co.rallaro.settings.SettingsActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
internal class DevToolsActivity :
    Hilt_DevToolsActivity(),
    ProxyBottomSheetFragment.BaseBottomSheetReceiver {
    // Inflates a separate view hierarchy, independent of the lazily created binding
    override fun setLayoutView(): View {
        return ActivityDevToolsBinding.inflate(layoutInflater).root
    }

    /**
     * Required by the bottom sheet receiver interface; closing a sheet triggers no action here.
     */
    override fun onClosed() {}

    /**
     * Inflated on first access in onCreate; NONE skips locking, so it relies on every access
     * happening on the main thread, as it does in onCreate and the LiveData observer.
     */
    private val binding: ActivityDevToolsBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityDevToolsBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity, so the same view model and its pending navigation survive
     * configuration changes.
     */
    private val viewModel: DevToolsViewModel by viewModels()

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        // supportActionBar can be null, hence the safe call; the blank title leaves only the up
        // arrow, whose press reaches onOptionsItemSelected.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Showing binding.root makes the views that get listeners below the ones on screen.
        setContentView(binding.root)
        initUI()
        binding.cwGoToOnboarding.setOnClickListener {
            viewModel.onGoToOnboardingClick()
        }
        binding.cwGoToPassInvite.setOnClickListener {
            viewModel.onGoToPassInviteClick()
        }
        binding.cwGoToHelp.setOnClickListener {
            viewModel.onGoToHelpClick()
        }
        binding.cwGoToSettings.setOnClickListener {
            viewModel.onGoToSettingsClick()
        }
        binding.cwGoToVaccineUploadFlow.setOnClickListener {
            viewModel.onGoToVaccinesUploadClick()
        }
        binding.cwGoToMobilePass.setOnClickListener {
            viewModel.onGoToMobileIDPassClick()
        }
        binding.cwGoToHealthPassPromo.setOnClickListener {
            viewModel.onGoToHealthPassPromoClick()
        }
        // This and the next three listeners call removal methods instead of navigation handlers,
        // and nothing here observes their outcome.
        binding.cwRemoveHealthData.setOnClickListener {
            viewModel.removeHealthData()
        }
        binding.removePendingHealthRequestIgnore.setOnClickListener {
            viewModel.removePendingRequestIgnore()
        }
        binding.cwRemoveMobileId.setOnClickListener {
            viewModel.removeMobileId()
        }
        binding.cwRemoveMinimizedWidgets.setOnClickListener {
            viewModel.removeMinimizedWidgets()
        }
        binding.cwGoToReaderDiagnostic.setOnClickListener {
            viewModel.onGoToReaderDiagnostic()
        }
        binding.cwGoToSharedElementTransition.apply {
            setOnClickListener {
                viewModel.onGoToSharedElementClick()
            }
            // Set at creation so the names exist before any click, and must equal the strings used
            // in the Shared branch of registerObservers.
            findViewById<ImageView>(R.id.tickImage).transitionName = "image"
            findViewById<TextView>(R.id.tickTitle).transitionName = "title"
            findViewById<TextView>(R.id.tickSubTitle).transitionName = "subtitle"
        }
        binding.cwGoToPassesFlow.setOnClickListener {
            viewModel.onGoToPassesFlowClick()
        }
        binding.cwVerifiedIdBump.setOnClickListener {
            viewModel.onVerifiedIdBump()
        }
        binding.cwBigPersonFragment.setOnClickListener {
            viewModel.onBigPersonFragment()
        }
        binding.cwOrgPassRequiredCheckin.setOnClickListener {
            viewModel.onOrgPassCheckinRequired()
        }
        binding.cwHomeV2.setOnClickListener {
            viewModel.onHomeV2()
        }
        // Registered last, after every listener exists; LiveData delivers only while this activity
        // is at least started.
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) {
            // Branches on the value returned by consume(); any value with no branch, such as a
            // null, falls to else and does nothing.
            when (it.consume()) {
                DevToolsNavigation.Help -> navigateTo(GetHelpActivity::class.java)
                DevToolsNavigation.Onboarding -> navigateTo(
                    OnboardingActivity::class.java
                )
                // Emitted by the pass invite card but deliberately leads nowhere.
                DevToolsNavigation.PassInvite -> Unit
                DevToolsNavigation.Settings -> navigateTo(
                    SettingsActivity::class.java
                )
                DevToolsNavigation.VaccineUpload -> {
                    navigateTo(VaccineUploadFlowActivity::class.java)
                }
                DevToolsNavigation.MobileIdPass -> {
                    navigateTo(MobileIDPassShowCaseActivity::class.java)
                }
                DevToolsNavigation.ReaderDiagnostic -> {
                    navigateTo(DebugReaderListActivity::class.java)
                }
                DevToolsNavigation.Shared -> {
                    // Views are looked up again from the same card so each pair links the exact
                    // view that carries the matching transition name.
                    navigateTo(
                        SharedElementActivity::class.java,
                        sharedElements = *arrayOf(
                            Pair(binding.cwGoToSharedElementTransition.findViewById(R.id.tickImage), "image"),
                            Pair(binding.cwGoToSharedElementTransition.findViewById(R.id.tickTitle), "title"),
                            Pair(binding.cwGoToSharedElementTransition.findViewById(R.id.tickSubTitle), "subtitle")
                        )
                    )
                }
                DevToolsNavigation.PassesList -> {
                    navigateTo(PassesActivity::class.java)
                }
                DevToolsNavigation.VerifiedIdBump -> {
                    // The tag passed to show lets the fragment manager identify this sheet later.
                    P2PShareIDShowCaseFragment.newInstance().show(
                        supportFragmentManager,
                        "P2PShareIDShowCaseFragment"
                    )
                }
                DevToolsNavigation.OrgPassRequiredCheckin -> {
                    // Uses a fixed sample organisation name, since no real organisation is
                    // selected on this screen.
                    KioskOrgRequiredBottomSheetFragment.newInstance(
                        "Example Org"
                    ).show(supportFragmentManager, "KioskOrgRequiredBottomSheetFragment")
                }
                DevToolsNavigation.HomeV2 -> {
                    navigateTo(HomeActivity::class.java)
                }
                else -> Unit
            }
        }
    }

    override fun onProfile() {
        // Uses navigateAndClose, unlike the Settings card, which uses navigateTo.
        navigateAndClose(SettingsActivity::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is acted on, finishing this screen; returning true still reports every
        // menu item as handled.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
}
