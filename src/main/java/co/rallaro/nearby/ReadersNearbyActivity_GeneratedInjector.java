/*
 * Declares the single method used to inject dependencies into a ReadersNearbyActivity.
 */
package co.rallaro.nearby;

public interface ReadersNearbyActivity_GeneratedInjector {
  void injectReadersNearbyActivity(ReadersNearbyActivity readersNearbyActivity);
}
