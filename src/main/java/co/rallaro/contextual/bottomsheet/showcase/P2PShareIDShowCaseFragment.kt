/*
 * A bottom sheet that shows one shared ID from fixed sample values (photo, mobile ID card, health
 * card, name and footer) and closes itself after a 15-second countdown. onCreateView lets the
 * parent class build the view, then wires the close button and fills the UI, which also starts the
 * timer. The timer rewrites the countdown label once a second while the fragment is resumed and
 * dismisses the sheet when it runs out. onDestroyView cancels the timer so no tick or finish
 * callback reaches a destroyed view.
 */
package co.rallaro.contextual.bottomsheet.showcase

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.uicomponents.bottomsheet.ProxyBottomSheetFragment
import co.rallaro.uicomponents.cards.ShareHealthWidget
import co.rallaro.uicomponents.cards.ShareMobileIdWidget
import co.rallaro.uicomponents.databinding.FragmentVeridiedIdBumpBinding
import com.bumptech.glide.Glide

class P2PShareIDShowCaseFragment : ProxyBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent class creates the view; the setup calls below run only after it, and their
        // result is not used to replace it.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        initListeners()
        initUI()

        return view
    }

    private fun initUI() {

        startCountDownTimer()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        Glide.with(this)
            .load(tempImageAddress)
            .into(binding.ivPhoto)

        // The card gets a loader callback rather than a finished image, so the widget chooses the
        // image view that Glide fills.
        binding.cardMobileId.render(
            ShareMobileIdWidget.State(
                loadImage = {
                    Glide.with(this)
                        .load(tempImageAddress)
                        .into(it)
                },
                idType = ShareMobileIdWidget.IdType.DRIVER_LICENSE,
                name = "Katherine Johnson",
                dob = "Apr 28, 1989"
            )
        )

        binding.cardHealth.render(ShareHealthWidget.State.Vaccinated)

        binding.tvName.text = "Katherine Johnson"
        binding.tvFooter.text = "You shared with Katie at 9:41am"
    }

    private fun initListeners() {

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private var countDownTimer: CountDownTimer? = null

    private fun startCountDownTimer() {
        // Runs for 15000 ms in total and ticks every 1000 ms, so the label counts down from about
        // 15 to 0.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The whole seconds left are padded to two digits, e.g. 7400 ms gives "7", then
                // "07", shown as "00:07". Minutes are fixed at 00, which only holds because the
                // timer never exceeds 60 s.
                var seconds = (millisUntilFinished / 1000).toString()
                if (seconds.length == 1) {
                    seconds = "0$seconds"
                }

                // check if fragment is resumed
                if (isResumed) {
                    // The timer keeps running while the fragment is paused; only the label update
                    // is skipped until it resumes.
                    binding.tvCountdown.text = "Katie’s information disappears in 00:$seconds"
                }
            }

            override fun onFinish() {
                // The finish can arrive after the state has been saved, so the state-loss variant
                // is used, and only while the fragment is still attached.
                if (isAdded) dismissAllowingStateLoss()
            }
        }.start()
    }

    override fun onDestroyView() {
        // This runs before super so the timer stops while the binding can still be reached.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * The binding is created lazily, on first use, with the activity's inflater and without a
     * parent container.
     */
    override val binding: FragmentVeridiedIdBumpBinding by viewBinding {
        FragmentVeridiedIdBumpBinding.inflate(requireActivity().layoutInflater)
    }

    companion object {

        const val TAG = "P2PShareIDShowCaseFragment"
        private val tempImageAddress = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fup.enterdesk.com%2F2021%2Fedpic_360_360%2Fec%2F7d%2F1f%2Fec7d1fc6568220339e0978e34cdc0bbd_1.jpg&refer=http%3A%2F%2Fup.enterdesk.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1619792776&t=dff4ca900b827b976fd978bfe045ef0d"

        /**
         * Takes no arguments, so every instance shows the same sample content.
         */
        fun newInstance(): P2PShareIDShowCaseFragment {
            return P2PShareIDShowCaseFragment()
        }
    }
}
