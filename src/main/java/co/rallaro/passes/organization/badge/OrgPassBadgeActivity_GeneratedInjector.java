package co.rallaro.passes.organization.badge;

/**
 * The Hilt component implements this to fill OrgPassBadgeActivity's injected fields.
 */
public interface OrgPassBadgeActivity_GeneratedInjector {
  /**
   * Injects the dependencies of `OrgPassBadgeActivity` into `activity`.
   */
  void injectOrgPassBadgeActivity(OrgPassBadgeActivity activity);
}
