/*
 * Shows one mobile ID pass, chosen by an id string from the launching intent, and lets the user
 * delete it after confirming. On create it sets the layout, asks the view model to load the pass,
 * then observes three streams: errors, the pass itself and navigation events. An approved pass
 * fills the pass widget, a document image card and a label/value list; a pending pass hides the
 * details and shows the pending container instead. Deleting goes from the button to a view model
 * prompt event, then a confirmation dialog, then viewModel.onDelete, and finally a PassDeleted
 * event that closes the screen. At most one dialog is held at a time; it is dismissed before a new
 * one is built and in onDestroy.
 */
package co.rallaro.pxmobileid.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.pxmobileid.R
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.databinding.ActivityMobileIdPassDetailBinding
import co.rallaro.uicomponents.cards.MobileIDPassWidget
import co.rallaro.uicomponents.databinding.DialogActionBinding
import co.rallaro.uicomponents.tappableActions.DocumentWidgetState
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the Picasso loader before onCreate runs, so it is ready by the time pass data
 * arrives.
 */
@AndroidEntryPoint
class MobileIDPassDetailActivity : Hilt_MobileIDPassDetailActivity() {

    @Inject
    lateinit var mobileIdImageLoader: Picasso
    /**
     * The single dialog currently built; showDialogPopup replaces it, and clearAlertDialog
     * dismisses it and drops the reference.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * No locking is needed because the binding is only touched from lifecycle and UI callbacks on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMobileIdPassDetailBinding.inflate(layoutInflater)
    }
    /**
     * Read on first use, in initUI; if the extra is missing or not a String, this throws
     * IllegalArgumentException and onCreate fails.
     */
    private val id: String by lazy {
        intent.extras?.get(EXTRA_PARAM_ID).let {
            it as? String ?: throw IllegalArgumentException("Couldn't find extra with key \"$EXTRA_PARAM_ID\" from type ${String::class.java.canonicalName}")
        }
    }

    private val viewModel by viewModels<MobileIdPassDetailViewModel>()

    /**
     * setContentView must run before initUI because initUI installs binding.toolbar. Observers
     * attached after the load request still get the latest LiveData value once they become active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        initUI()
        initObservers()
        initListeners()
    }

    private fun initUI() {
        // Lets the window lay out past the screen bounds, so content can draw behind the system
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Empty title leaves only the up arrow on the toolbar.
            title = ""
        }
        viewModel.showMobileIdPass(id)
    }

    private fun initObservers() {
        // A null from consume() is ignored; only NotFound shows a toast.
        viewModel.error.observe(
            this,
            Observer { event ->
                when (event.consume()) {
                    is MobileIdPassDetailViewModel.Error.NotFound -> {
                        makeShortToast(getString(R.string.mobile_id_detail_error_not_found))
                    }
                    null -> Unit
                }
            }
        )

        // Any other pass subtype, or null, leaves the current views unchanged.
        viewModel.mobileIdPass.observe(
            this,
            Observer { mobileIdPass ->
                when (mobileIdPass) {
                    is MobileIdPassObject.Approved -> renderApprovedPass(mobileIdPass)
                    is MobileIdPassObject.Pending -> renderPendingPass()
                    else -> Unit
                }
            }
        )

        viewModel.navigation.observe(
            this,
            Observer { event ->
                when (event.consume()) {
                    // Opens the confirmation dialog; a confirmed delete later comes back as
                    // PassDeleted and finishes the activity.
                    MobileIdPassDetailViewModel.Navigation.DeletePrompt -> {
                        showDeleteWarningPrompt()
                    }
                    MobileIdPassDetailViewModel.Navigation.PassDeleted -> {
                        finish()
                    }
                    null -> Unit
                }
            }
        )
    }

    private fun showDeleteWarningPrompt() {
        showDialogPopup(
            getString(R.string.mobile_id_details_delete_prompt_title),
            getString(R.string.mobile_id_details_delete_prompt_description),
            getString(R.string.mobile_id_details_delete_prompt_delete),
            { viewModel.onDelete() },
            getString(R.string.mobile_id_details_delete_prompt_cancel),
            {}
        )
    }

    /**
     * Both buttons dismiss the dialog before running their callback. An empty altActionText hides
     * the secondary button.
     */
    private fun showDialogPopup(
        title: String,
        message: CharSequence,
        actionText: String,
        onNextAction: (() -> Unit)?,
        altActionText: String,
        onDismissAction: (() -> Unit)?
    ) {
        // Removes any earlier dialog so only one stays on screen and referenced.
        clearAlertDialog()
        val builder = AlertDialog.Builder(
            this,
            R.style.ThemeOverlay_AppCompat_Dialog_Alert
        )
        val binding = DialogActionBinding.inflate(layoutInflater)
        binding.ivDialog.gone()
        binding.dialogTitle.text = title
        // Makes links inside the message text clickable.
        binding.dialogMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.dialogMessage.text = message
        binding.dialogPrimaryCtaButton.text = actionText
        binding.dialogPrimaryCtaButton.setOnClickListener {
            alertDialog?.dismiss()
            onNextAction?.invoke()
        }
        binding.dialogAltButton.isVisible = altActionText.isNotEmpty()
        binding.dialogAltButton.text = altActionText
        binding.dialogAltButton.setOnClickListener {
            alertDialog?.dismiss()
            onDismissAction?.invoke()
        }

        builder.setView(binding.root)
        alertDialog = builder.create()
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is built but not shown in that case.
        if (!isFinishing) {
            alertDialog!!.show()
            // Back presses and outside taps cannot close the dialog; only its buttons can.
            alertDialog?.setCancelable(false)
            alertDialog?.setCanceledOnTouchOutside(false)
        }
    }

    fun clearAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * The dialog is dismissed before the window goes away so it is not leaked.
     */
    override fun onDestroy() {
        clearAlertDialog()
        super.onDestroy()
    }

    private fun initListeners() {
        binding.cvDocImage.setOnClickListener {
            // Passes the id under the literal key "EXTRA_PARAM_ID", the same string as the
            // companion constant.
            navigateTo(
                MobileIdImageViewerActivity::class.java,
                params = mapOf("EXTRA_PARAM_ID" to id)
            )
        }
        binding.deletePassButton.setOnClickListener { viewModel.onDeletePassPrompt() }
    }

    /**
     * The list is filled first, then the approved containers are made visible. The widget's photo
     * is loaded through a callback that receives the widget's own ImageView.
     */
    private fun renderApprovedPass(mobileIdPass: MobileIdPassObject.Approved) {
        setAdapter(mobileIdPass)
        binding.passInfoContainer.isVisible = true
        binding.pendingInfoContainer.isVisible = false
        binding.mobileIdPass.render(
            MobileIDPassWidget.State.Approved(
                type = mobileIdPass.idType.toMobileWidgetIdType(),
                location = mobileIdPass.documentCountry.orEmpty(),
                loadPhoto = { imageView ->
                    mobileIdImageLoader.loadAuthImageWithCache(
                        url = mobileIdPass.image,
                        imageView = imageView
                    )
                },
                name = mobileIdPass.fullName
            )
        )

        // The document front image fills the tappable preview card that opens the image viewer.
        mobileIdImageLoader.loadAuthImageWithCache(
            url = mobileIdPass.documentFront,
            imageView = binding.ivDocPhoto
        )
        // The secondary text is the last-update label, one space, then createDate as given.
        binding.tvDocPhotoInfo.render(
            DocumentWidgetState.DocumentNoPreview(
                primaryText = mobileIdPass.idType.typeString,
                secondaryText = getString(R.string.mobile_id_last_update) +
                    " " +
                    mobileIdPass.createDate
            )
        )
    }

    /**
     * Builds label/value rows in a fixed order and skips any optional field that is null; the
     * document type row is always added. For example, a pass with only birthDate and
     * documentNumber set gives three rows: date of birth, document type, document number.
     */
    private fun setAdapter(mobileIdPass: MobileIdPassObject.Approved) {
        val adapter = MobileIdPassDetailAdapter()
        binding.rvList.adapter = adapter
        val infoList = mutableListOf<Pair<String, String>>()
        // The null check uses the raw name, but the row shows formattedGivenName (the family name
        // below works the same way).
        if (mobileIdPass.givenName != null) {
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_first_name),
                    second = mobileIdPass.formattedGivenName
                )
            )
        }
        if (mobileIdPass.familyName != null) {
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_last_name),
                    second = mobileIdPass.formattedFamilyName
                )
            )
        }
        mobileIdPass.birthDate?.let { birthDate ->
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_dob),
                    second = birthDate
                )
            )
        }
        infoList.add(
            Pair(
                first = getString(R.string.mobile_id_detail_doc_type),
                second = mobileIdPass.idType.typeString
            )
        )
        mobileIdPass.documentNumber?.let { documentNumber ->
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_doc_number),
                    second = documentNumber
                )
            )
        }
        mobileIdPass.documentValidUntil?.let { documentValidUntil ->
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_expires_on),
                    second = documentValidUntil
                )
            )
        }
        mobileIdPass.documentValidFrom?.let { documentValidFrom ->
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_issued_on),
                    second = documentValidFrom
                )
            )
        }
        mobileIdPass.documentCountry?.let { documentCountry ->
            infoList.add(
                Pair(
                    first = getString(R.string.mobile_id_detail_country),
                    second = documentCountry
                )
            )
        }
        // A new adapter is created on every approved render, so the list is fully replaced each
        // time.
        adapter.submitList(infoList)
    }

    /**
     * Hides the detail container and switches the widget to its Pending state.
     */
    private fun renderPendingPass() {
        binding.passInfoContainer.isVisible = false
        binding.pendingInfoContainer.isVisible = true
        binding.mobileIdPass.render(MobileIDPassWidget.State.Pending)
    }

    /**
     * The toolbar up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        val EXTRA_PARAM_ID = "EXTRA_PARAM_ID"
    }
}
