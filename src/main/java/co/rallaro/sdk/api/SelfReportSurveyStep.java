package co.rallaro.sdk.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One question of the survey. Titles are text ids of the survey's texts. Options, conditional
 * titles and conditional next steps are lists indexed by the option chosen.
 */
public class SelfReportSurveyStep implements Serializable {
    public String id;
    public SelfReportSurveyStepType type;
    public String title;
    public String description;
    public List<Map<String, String>> options;
    public Link link;
    public String defaultNextStep;
    public String defaultButtonTitle;
    public List<Map<String, String>> conditionalNextStep;
    public List<Map<String, String>> conditionalButtonTitle;

    public static class Link implements Serializable {
        public String url;
        public String title;
    }
}
