/*
 * Declares one method that takes a DebugReaderListActivity so its dependencies can be injected
 * into it.
 */
package co.rallaro.devtools.diagnostic;

public interface DebugReaderListActivity_GeneratedInjector {
  void injectDebugReaderListActivity(DebugReaderListActivity debugReaderListActivity);
}
