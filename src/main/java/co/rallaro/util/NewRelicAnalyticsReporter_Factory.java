/*
 * Builds a NewRelicAnalyticsReporter from four provided dependencies. The factory stores their
 * providers when it is constructed. Each get resolves them in order (newRelic provider, user
 * repository, event repository, telemetry) before newInstance calls the constructor. The static
 * create and newInstance let callers either obtain a reusable factory or build a reporter directly
 * from already-resolved values.
 */
package co.rallaro.util;

import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.util.newrelic.NewRelicProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewRelicAnalyticsReporter_Factory implements Factory<NewRelicAnalyticsReporter> {
  private final Provider<NewRelicProvider> newRelicProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public NewRelicAnalyticsReporter_Factory(Provider<NewRelicProvider> newRelicProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.newRelicProvider = newRelicProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public NewRelicAnalyticsReporter get() {
    // A new reporter is built on each call, with all four dependencies fetched fresh from their
    // providers at that moment.
    return newInstance(newRelicProvider.get(), userRepositoryProvider.get(), eventRepositoryProvider.get(), telemetryProvider.get());
  }

  public static NewRelicAnalyticsReporter_Factory create(
      Provider<NewRelicProvider> newRelicProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider) {
    return new NewRelicAnalyticsReporter_Factory(newRelicProvider, userRepositoryProvider, eventRepositoryProvider, telemetryProvider);
  }

  public static NewRelicAnalyticsReporter newInstance(NewRelicProvider newRelicProvider,
      UserRepository userRepository, StatusEventRepository eventRepository,
      PxTelemetry telemetry) {
    return new NewRelicAnalyticsReporter(newRelicProvider, userRepository, eventRepository, telemetry);
  }
}
