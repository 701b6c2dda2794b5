/*
 * Declares the hook through which Dagger fills the injected members of an OrgPassActivity.
 */
package co.rallaro.passes.organization;

public interface OrgPassActivity_GeneratedInjector {
  void injectOrgPassActivity(OrgPassActivity orgPassActivity);
}
