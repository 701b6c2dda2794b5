/*
 * An entry point through which an AddIdentifierActivity has its members injected.
 */
package co.rallaro.settings.identifier;

public interface AddIdentifierActivity_GeneratedInjector {
  void injectAddIdentifierActivity(AddIdentifierActivity addIdentifierActivity);
}
