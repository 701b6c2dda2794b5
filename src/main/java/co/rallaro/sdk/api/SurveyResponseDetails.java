package co.rallaro.sdk.api;

/**
 * One answer of the survey: the step and the option chosen.
 */
public class SurveyResponseDetails {
    public String stepId;
    public String value;
}
