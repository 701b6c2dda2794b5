/*
 * Declares the member-injection method the Dagger graph calls to supply a
 * ColorTestResultActivity's dependencies.
 */
package co.rallaro.health.testResult.external;

public interface ColorTestResultActivity_GeneratedInjector {
  void injectColorTestResultActivity(ColorTestResultActivity colorTestResultActivity);
}
