package co.rallaro.settings.profile.name

import androidx.lifecycle.ViewModel
import co.rallaro.BaseActivity
import co.rallaro.core.AppMessage
import co.rallaro.core.ErrorType
import co.rallaro.core.MessageType
import co.rallaro.core.StatusType
import timber.log.Timber

/**
 * A [BaseActivity] bound to one view model, taking the app's messages, errors and statuses.
 */
abstract class BaseFoundationActivity<VM : ViewModel> : BaseActivity() {

    abstract val viewModel: VM

    /**
     * An error message goes to [showError] as a generic error; other messages are only logged.
     */
    fun handleMessage(message: AppMessage) {
        when (message.messageType) {
            MessageType.ERROR -> showError(ErrorType.ERROR_NOT_IMPLEMENTED)
            MessageType.EVENT -> Timber.d("handleMessage event for ${message.messageTarget}")
        }
    }

    open fun showError(errorType: ErrorType) {
        Timber.e("Unhandled error: $errorType")
    }

    open fun showStatus(status: StatusType) {
        Timber.d("Status: $status")
    }

    /**
     * A single-button dialog.
     */
    fun showDialogPopup(title: String, message: String, actionText: String, onNextAction: (() -> Unit)?) {
        showDialogPopup(null, title, message, actionText, onNextAction, "", null)
    }
}
