/*
 * Kinds of failure a photo operation reports, wrapped by PhotoEvent.ShowError.
 */
package co.rallaro.onboarding.photo

enum class PhotoOperationError{
    UPLOADING_ERROR,
    SAVING_ERROR,
    URI_REQUEST_ERROR
}
