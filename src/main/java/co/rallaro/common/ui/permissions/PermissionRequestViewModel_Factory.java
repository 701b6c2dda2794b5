/*
 * Builds a PermissionRequestViewModel for Dagger from a ProxyPermissionMapper and a
 * DispatcherProvider, taking both from injected providers each time get is called. create wraps
 * the providers once, when the graph is wired. newInstance is the single constructor call that get
 * and direct callers share, so its argument order must match the view model's constructor.
 */
package co.rallaro.common.ui.permissions;

import co.rallaro.common.core.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionRequestViewModel_Factory implements Factory<PermissionRequestViewModel> {
  private final Provider<ProxyPermissionMapper> proxyPermissionMapperProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public PermissionRequestViewModel_Factory(
      Provider<ProxyPermissionMapper> proxyPermissionMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.proxyPermissionMapperProvider = proxyPermissionMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PermissionRequestViewModel get() {
    // Both providers are asked again on every call and nothing is cached, so whether the mapper is
    // shared depends only on how its provider is scoped.
    return newInstance(proxyPermissionMapperProvider.get(), dispatcherProvider.get());
  }

  public static PermissionRequestViewModel_Factory create(
      Provider<ProxyPermissionMapper> proxyPermissionMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PermissionRequestViewModel_Factory(proxyPermissionMapperProvider, dispatcherProvider);
  }

  public static PermissionRequestViewModel newInstance(ProxyPermissionMapper proxyPermissionMapper,
      DispatcherProvider dispatcherProvider) {
    return new PermissionRequestViewModel(proxyPermissionMapper, dispatcherProvider);
  }
}
