package co.rallaro.sdk.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The self-report health survey: its steps by id, the first step, the texts the steps name by id,
 * and which answers lead to which result.
 */
public class SelfReportSurvey {
    public String start;
    public Map<String, SelfReportSurveyStep> steps = new HashMap<>();
    public Map<String, String> texts = new HashMap<>();
    public List<SurveyResponse> responses;

    /**
     * A selection ("stepId.optionValue") and the status it gives: false means high risk.
     */
    public static class SurveyResponse {
        public String condition;
        public boolean status;
    }
}
