/*
 * An entry point through which an IdentifierInfoActivity has its members injected.
 */
package co.rallaro.settings.identifier;

public interface IdentifierInfoActivity_GeneratedInjector {
  void injectIdentifierInfoActivity(IdentifierInfoActivity identifierInfoActivity);
}
