/*
 * Declares the entry point that injects dependencies into a GetHelpActivity.
 */
package co.rallaro.troubleshoot.gethelp;

public interface GetHelpActivity_GeneratedInjector {
  void injectGetHelpActivity(GetHelpActivity getHelpActivity);
}
