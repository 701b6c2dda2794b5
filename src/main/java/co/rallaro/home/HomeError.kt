package co.rallaro.home

/**
 * Errors the home screen shows. The two setup errors are raised when a promo needs a signed-in
 * (e-mail) account; ImportedUserFailed when the user of the previous app version cannot be
 * carried over.
 */
enum class HomeError {
    ERROR_MOBILE_ID_SETUP_NEED_AUTH,
    ERROR_HEALTH_PASS_SETUP_NEED_AUTH,
    ImportedUserFailed
}
