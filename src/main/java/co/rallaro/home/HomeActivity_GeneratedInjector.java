/*
 * Declares the one method through which a HomeActivity has its fields injected.
 */
package co.rallaro.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
