/*
 * Dagger Factory for AutoLogReportingSetting, which has no dependencies. create hands back one
 * shared factory instance, but get still constructs a new setting on every call.
 */
package co.rallaro.sdkclient.settings;

import dagger.internal.Factory;

public final class AutoLogReportingSetting_Factory implements Factory<AutoLogReportingSetting> {
  @Override
  public AutoLogReportingSetting get() {
    return newInstance();
  }

  public static AutoLogReportingSetting_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoLogReportingSetting newInstance() {
    return new AutoLogReportingSetting();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE when this class is first used, which is the first call
   * to create, and class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AutoLogReportingSetting_Factory INSTANCE = new AutoLogReportingSetting_Factory();
  }
}
