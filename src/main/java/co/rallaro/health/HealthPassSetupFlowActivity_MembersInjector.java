/*
 * Injects HealthPassSetupFlowActivity's veriffClient field from a provider. injectMembers resolves
 * a VeriffClient and writes it directly into the activity, so it has to run before the activity
 * reads that field.
 */
package co.rallaro.health;

import co.rallaro.pxmobileid.ui.veriff.VeriffClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPassSetupFlowActivity_MembersInjector implements MembersInjector<HealthPassSetupFlowActivity> {
  private final Provider<VeriffClient> veriffClientProvider;

  public HealthPassSetupFlowActivity_MembersInjector(
      Provider<VeriffClient> veriffClientProvider) {
    this.veriffClientProvider = veriffClientProvider;
  }

  public static MembersInjector<HealthPassSetupFlowActivity> create(
      Provider<VeriffClient> veriffClientProvider) {
    return new HealthPassSetupFlowActivity_MembersInjector(veriffClientProvider);
  }

  @Override
  public void injectMembers(HealthPassSetupFlowActivity instance) {
    // The provider is resolved on each injection, so two activity instances share a client only if
    // the client binding is scoped.
    injectVeriffClient(instance, veriffClientProvider.get());
  }

  public static void injectVeriffClient(HealthPassSetupFlowActivity instance,
      VeriffClient veriffClient) {
    // This writes the field directly, so veriffClient must not be private and must stay visible
    // within this package.
    instance.veriffClient = veriffClient;
  }
}
