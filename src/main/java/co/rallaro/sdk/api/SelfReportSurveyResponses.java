package co.rallaro.sdk.api;

import java.util.Map;

/**
 * The answers to the self-report survey, as posted to the health API.
 */
public class SelfReportSurveyResponses {
    public String type;
    public String version;
    public Map<String, Object> details;
    public String reportedAt;
    public String reportingSignalId;
}
