/*
 * Display values for the profile rows; birthday holds epoch milliseconds.
 */
package co.rallaro.settings.profile

import java.io.Serializable

data class ProxyProfileUiModel(
    val name: String,
    val email: String,
    val phone: String,
    val birthday: Long,
) : Serializable
