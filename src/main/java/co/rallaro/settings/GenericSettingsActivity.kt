package co.rallaro.settings

import android.widget.ImageView
import co.rallaro.BaseActivity

/**
 * Base of the settings screen: a [BaseActivity] with the settings' two-button dialog.
 */
abstract class GenericSettingsActivity : BaseActivity() {

    /**
     * With [honorContentDescription] the icon is announced with the title; otherwise it is only
     * decoration.
     */
    fun showDialogPopup(
        icon: Int?,
        honorContentDescription: Boolean,
        title: String,
        description: String,
        primaryButtonString: String,
        primaryButtonClick: () -> Unit,
        secondaryButtonString: String,
        secondaryButtonClick: () -> Unit
    ) {
        val dialog = showDialogPopup(
            icon, title, description,
            primaryButtonString, primaryButtonClick,
            secondaryButtonString, secondaryButtonClick
        )
        if (honorContentDescription) {
            dialog.findViewById<ImageView>(android.R.id.icon)?.contentDescription = title
        }
    }
}
