/*
 * Declares the single method used to inject dependencies into a HomeFragment.
 */
package co.rallaro.home.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
