/*
 * The only step type a survey step can have; Moshi writes it as "single-option".
 */
package co.rallaro.sdk.api;

import com.squareup.moshi.Json;

public enum SelfReportSurveyStepType {
    @Json(name = "single-option")
    SINGLE_OPTION
}
