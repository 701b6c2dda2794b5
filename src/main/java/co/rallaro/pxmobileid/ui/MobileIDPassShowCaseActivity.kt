/*
 * Shows a Mobile ID pass widget in its Pending state and starts identity verification when the
 * promo listener reports that setup was requested. The verification screen comes from VeriffClient
 * and is started for a result tagged with VERIFF_REQUEST_CODE. When it returns RESULT_OK, a
 * MobileIdSetupFragment bottom sheet opens with the "STATUS_PENDING" status. Any sheet this
 * activity showed earlier is closed first if it is still visible.
 */
package co.rallaro.pxmobileid.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.common.core.LocalAuthenticationProvider
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.pxmobileid.databinding.ActivityMobileIdPassShowcaseBinding
import co.rallaro.pxmobileid.ui.veriff.VeriffClient
import co.rallaro.uicomponents.cards.MobileIDPassWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class MobileIDPassShowCaseActivity : co.rallaro.di.HiltActivity(), MobileIdPromoActionListener {
    companion object {
        /**
         * Tags the verification launch so that onActivityResult can tell its result apart from
         * other results delivered to this activity.
         */
        val VERIFF_REQUEST_CODE = 1002
    }

    @Inject
    lateinit var veriffClient: VeriffClient

    /**
     * The binding is first read in onCreate on the main thread, so the lazy value needs no
     * locking.
     */
    private val binding: ActivityMobileIdPassShowcaseBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMobileIdPassShowcaseBinding.inflate(layoutInflater)
    }

    /**
     * Keeps the last sheet shown so the next call can close it. It stays null until the first
     * sheet is shown.
     */
    private var mobileIdSetupFragment: MobileIdSetupFragment? = null

    @Inject
    lateinit var localAuthenticationProvider: LocalAuthenticationProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
    }

    private fun launchVeriff(sessionUrl: String) {
        startActivityForResult(
            veriffClient.createLaunchIntent(this, sessionUrl), VERIFF_REQUEST_CODE
        )
    }

    private fun initUI() {
        // The pass widget is only ever rendered as Pending here; nothing in this activity moves it
        // to another state.
        binding.mobileIdVerified.render(MobileIDPassWidget.State.Pending)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with this request code switches to the pending sheet; data is
        // not checked.
        if (requestCode == VERIFF_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            switchInviteToVerifying()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun switchInviteToVerifying() {
        showMobileIdSetupBottomSheet("STATUS_PENDING")
    }

    private fun showMobileIdSetupBottomSheet(status: String) {
        // Only a visible previous sheet is closed, so two sheets never stack. A hidden one is
        // simply dropped when the field is overwritten.
        mobileIdSetupFragment?.let {
            if (it.isVisible) {
                it.close()
            }
        }

        mobileIdSetupFragment = MobileIdSetupFragment.newInstance(status)
        mobileIdSetupFragment?.show(
            supportFragmentManager,
            MobileIdSetupFragment.TAG
        )
    }

    override fun onMobileIdSetup() {
        launchVeriff("fake session url")
    }

    /**
     * Closing the setup sheet needs no handling in this activity.
     */
    override fun onMobileIdSetupClose() {}
}
