package co.rallaro.health.healthScreen

/**
 * Public top-level constants, so other files in this package can use them.
 */
const val SURVEY_TYPE = "exposure:report:self-report:created"
const val SURVEY_STEP_KEY = "self_report_survey_step"
