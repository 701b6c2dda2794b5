/*
 * Bundles device info, attached file URIs and the body text for a feedback email.
 */
package co.rallaro.settings

import android.net.Uri

data class SendFeedbackData(
  val deviceInfo: String,
  val uriList: ArrayList<Uri>,
  val emailBody: String
)
