package co.rallaro.settings.profile

/**
 * Screens and actions of the update photo flow, emitted by UpdatePhotoViewModel and handled by
 * UpdatePhotoActivity.
 */
sealed class UpdatePhotoNavigation {

    // Navigate user to a screen where they can choose a source of photo upload
    object PhotoSourceSelection : UpdatePhotoNavigation()

    // Finish update photo flow
    object Finish : UpdatePhotoNavigation()

    // Navigate user to screen of photo confirmation
    object GoToPhotoConfirm : UpdatePhotoNavigation()

    // Navigate user to crop photo screen
    object GoToPhotoCrop : UpdatePhotoNavigation()

    // Show a dialog that the permissions are missing
    object MissingPermissionsDialog : UpdatePhotoNavigation()
}
