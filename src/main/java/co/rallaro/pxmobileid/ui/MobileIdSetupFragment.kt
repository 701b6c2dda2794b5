/*
 * A bottom sheet that renders a setup widget in one of three states, chosen by the status string
 * that newInstance stores in its arguments. In onCreateView, the status is read lazily and picks
 * the matching render method. Widget callbacks go to the hosting activity when it implements
 * MobileIdPromoActionListener, and the close callbacks also dismiss the sheet. show is overridden
 * so the fragment is added with a state-loss-tolerant commit.
 */
package co.rallaro.pxmobileid.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.pxmobileid.databinding.FragmentMobileIdSetupBinding
import co.rallaro.pxmobileid.ui.widget.MobileIdSetupWidget
import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment
import co.rallaro.uicomponents.cards.MobileIDPassWidget

class MobileIdSetupFragment : ProxyBottomSheetFragment() {

    /**
     * The binding is inflated with the activity's layout inflater rather than the inflater passed
     * to onCreateView.
     */
    override val binding: FragmentMobileIdSetupBinding by viewBinding {
        FragmentMobileIdSetupBinding.inflate(requireActivity().layoutInflater)
    }

    // Status passed in the arguments; selects which widget state is rendered.
    private val status: String by lazy {
        // If the arguments are missing or the value is not a String, this throws
        // IllegalArgumentException on first access, which happens in onCreateView.
        val value = arguments?.get(STATUS)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$STATUS\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // For example, "STATUS_PENDING" renders Finished with a Pending pass widget. Any string
        // not listed matches no branch, so no state is rendered.
        when (status) {
            STATUS_SETUP -> switchToSetupState()
            STATUS_PENDING -> switchToFinishedState()
            STATUS_REJECTED -> switchTodRejectedState()
        }
        return view
    }

    private fun switchToSetupState() {
        binding.setupWidget.render(
            MobileIdSetupWidget.State.Setup(
                {
                    // The setup action only notifies the listener; the sheet stays open.
                    actionListener?.onMobileIdSetup()
                },
                {
                    actionListener?.onMobileIdSetupClose()
                    close()
                }
            )
        )
    }

    private fun switchToFinishedState() {
        binding.setupWidget.render(
            MobileIdSetupWidget.State.Finished(
                MobileIDPassWidget.State.Pending,
                {
                    actionListener?.onMobileIdSetupClose()
                    close()
                }
            )
        )
    }

    /**
     * Rejected receives only the setup callback, so no close handler is passed to this state.
     */
    private fun switchTodRejectedState() {
        binding.setupWidget.render(
            MobileIdSetupWidget.State.Rejected(
                {
                    actionListener?.onMobileIdSetup()
                }
            )
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set DialogFragment's internal shown flags via reflection, then add the
        // fragment with commitAllowingStateLoss instead of the default show().
        try {
            var dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            // These values are what DialogFragment's own show would set before adding the
            // fragment. If either field lookup fails, the exception is printed and the fragment is
            // still added below.
            dismissed[this] = false
            var shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Unlike commit, this does not throw when the manager has already saved its state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * This is null when the activity does not implement the listener, which turns every callback
     * into a no-op. requireActivity throws if the fragment is detached.
     */
    private val actionListener get() = requireActivity() as? MobileIdPromoActionListener

    companion object {

        /**
         * Inside the companion, javaClass is the companion object's class, so TAG is the name of
         * that class.
         */
        val TAG: String = javaClass.name

        private const val STATUS = "STATUS"
        const val STATUS_SETUP = "STATUS_SETUP"
        const val STATUS_PENDING = "STATUS_PENDING"
        const val STATUS_REJECTED = "STATUS_REJECTED"

        fun newInstance(status: String): MobileIdSetupFragment {
            return MobileIdSetupFragment().apply {
                arguments = bundleOf(STATUS to status)
            }
        }
    }
}
