/*
 * Maps report-type string keys to a sealed set of subclasses, one per kind of troubleshooting
 * report, each defaulting to its own key. getReportType turns a stored key back into an instance.
 */
package co.rallaro.troubleshoot

/**
 * Each constructor accepts a key, so a caller can build an instance with a non-default key, such
 * as General("x"); data-class equality then compares that key.
 */
sealed class ReportType(open val reportType: String) {
  data class General(override val reportType: String = "email_type_general") :
    ReportType(reportType)

  data class ReaderWhite(override val reportType: String = "email_type_reader_white") :
    ReportType(reportType)

  data class ReaderGreen(override val reportType: String = "email_type_reader_green") :
    ReportType(reportType)

  data class ReaderNoLight(override val reportType: String = "email_type_reader_no_light") :
    ReportType(reportType)

  data class ReaderGeneral(override val reportType: String = "email_type_reader_general") :
    ReportType(reportType)

  data class DoNotHavePass(override val reportType: String = "email_type_do_not_have_pass") :
    ReportType(reportType)

  companion object {
    /**
     * Example: "email_type_reader_green" gives ReaderGreen(), while an empty or misspelt key gives
     * General(), so this never returns null.
     */
    fun getReportType(reportIssue: String): ReportType =
      when (reportIssue) {
        "email_type_general" -> General()
        "email_type_reader_green" -> ReaderGreen()
        "email_type_reader_white" -> ReaderWhite()
        "email_type_do_not_have_pass" -> DoNotHavePass()
        "email_type_reader_no_light" -> ReaderNoLight()
        "email_type_reader_general" -> ReaderGeneral()
        else -> General()
      }
  }
}
