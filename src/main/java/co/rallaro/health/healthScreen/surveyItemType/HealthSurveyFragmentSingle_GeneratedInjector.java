/*
 * Declares one hook that injects members into a HealthSurveyFragmentSingle.
 */
package co.rallaro.health.healthScreen.surveyItemType;

public interface HealthSurveyFragmentSingle_GeneratedInjector {
  void injectHealthSurveyFragmentSingle(HealthSurveyFragmentSingle healthSurveyFragmentSingle);
}
