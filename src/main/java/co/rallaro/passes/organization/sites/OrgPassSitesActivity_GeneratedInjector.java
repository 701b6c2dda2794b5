package co.rallaro.passes.organization.sites;

/**
 * The Hilt component implements this to fill OrgPassSitesActivity's injected fields.
 */
public interface OrgPassSitesActivity_GeneratedInjector {
  /**
   * Injects the dependencies of `OrgPassSitesActivity` into `activity`.
   */
  void injectOrgPassSitesActivity(OrgPassSitesActivity activity);
}
