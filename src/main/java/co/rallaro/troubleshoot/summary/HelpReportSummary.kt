/*
 * Serializable carrier for optional extra user lines attached to a feedback report.
 */
package co.rallaro.troubleshoot.summary

import java.io.Serializable

internal data class HelpReportSummary(
    val userExtraInfo: List<String>? = null,
) : Serializable
