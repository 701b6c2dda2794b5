/*
 * Declares the single method a Dagger component uses to member-inject a PassTroubleshootActivity.
 */
package co.rallaro.troubleshoot.passTroubleshoot;

public interface PassTroubleshootActivity_GeneratedInjector {
  void injectPassTroubleshootActivity(PassTroubleshootActivity passTroubleshootActivity);
}
