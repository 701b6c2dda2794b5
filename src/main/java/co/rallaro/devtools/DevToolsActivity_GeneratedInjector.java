/*
 * Declares one method that takes a DevToolsActivity so its dependencies can be injected into it.
 */
package co.rallaro.devtools;

public interface DevToolsActivity_GeneratedInjector {
  void injectDevToolsActivity(DevToolsActivity devToolsActivity);
}
