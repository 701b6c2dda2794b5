package co.rallaro.home

/**
 * The action a promotional pass's button carries. The same value tags the promo when it is
 * minimized.
 */
enum class PromoButtonTag(val value: String) {
    PROMO_HEALTH_FLOW("health_flow"),
    PROMO_LOGIN_FLOW("login_flow"),
    PROMO_MOBILE_ID_FLOW("mobile_id_flow")
}
