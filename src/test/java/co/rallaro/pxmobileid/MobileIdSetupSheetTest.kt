package co.rallaro.pxmobileid

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.pxmobileid.databinding.WidgetMobileIdSetupBinding
import co.rallaro.pxmobileid.ui.MobileIdPromoActionListener
import co.rallaro.pxmobileid.ui.MobileIdSetupFragment
import co.rallaro.pxmobileid.ui.veriff.VeriffClient
import com.veriff.VeriffActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J34's setup sheet as Home shows it, and the check screen's answer as HomeActivity reads it. */
@RunWith(RobolectricTestRunner::class)
class MobileIdSetupSheetTest {
    class Host : AppCompatActivity(), MobileIdPromoActionListener {
        val calls = mutableListOf<String>()
        override fun onMobileIdSetup() { calls += "setup" }
        override fun onMobileIdSetupClose() { calls += "close" }
    }

    private fun show(host: Host, status: String): Pair<MobileIdSetupFragment, WidgetMobileIdSetupBinding> {
        val sheet = MobileIdSetupFragment.newInstance(status)
        sheet.show(host.supportFragmentManager, MobileIdSetupFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to WidgetMobileIdSetupBinding.bind(sheet.binding.setupWidget.getChildAt(0))
    }

    private fun Activity.press(label: String) {
        fun find(view: View): Button? = when (view) {
            is Button -> view.takeIf { it.text == label }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(window.decorView)!!.performClick()
    }

    @Test
    fun sheetStartsTheCheckAndOnlyASubmittedCheckCountsAsDone() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        val (setup, invite) = show(host, MobileIdSetupFragment.STATUS_SETUP)
        assertTrue(invite.containerInvite.visibility == View.VISIBLE && invite.containerReject.visibility == View.GONE)
        invite.btVerify.button.performClick()
        invite.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("setup", "close"), host.calls)
        assertNull(host.supportFragmentManager.fragments.firstOrNull { it === setup })

        val (_, rejected) = show(host, MobileIdSetupFragment.STATUS_REJECTED)
        assertTrue(rejected.containerReject.visibility == View.VISIBLE && rejected.btVerify.visibility == View.GONE)
        rejected.btRejectVerify.button.performClick()
        assertEquals("setup", host.calls.last())

        val (_, pending) = show(host, MobileIdSetupFragment.STATUS_PENDING)
        assertTrue(pending.containerVerifying.visibility == View.VISIBLE && pending.containerInvite.visibility == View.GONE)

        val client = VeriffClient()
        fun check(label: String) = Robolectric.buildActivity(VeriffActivity::class.java,
            client.createLaunchIntent(host, "http://127.0.0.1/veriff/session/1")).setup().get()
            .apply { press(label) }.let { shadowOf(it).resultIntent }
        assertTrue(client.getResult(check("Submit")))
        assertFalse(client.getResult(check("Cancel")))
    }
}
