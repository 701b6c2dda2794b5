/*
 * Declares the hook Hilt calls to inject dependencies into ProxyProfileActivity.
 */
package co.rallaro.settings.profile;

public interface ProxyProfileActivity_GeneratedInjector {
  void injectProxyProfileActivity(ProxyProfileActivity proxyProfileActivity);
}
