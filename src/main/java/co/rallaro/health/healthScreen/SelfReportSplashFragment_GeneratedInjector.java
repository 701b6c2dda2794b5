package co.rallaro.health.healthScreen;

/**
 * Entry point Hilt uses to inject fields into a SelfReportSplashFragment.
 */
public interface SelfReportSplashFragment_GeneratedInjector {
  void injectSelfReportSplashFragment(SelfReportSplashFragment selfReportSplashFragment);
}
