/*
 * Supplies FeatureFlagConfigFileReaderImpl objects to the Dagger graph, building each one from a
 * Context taken from the injected provider at the moment get() runs.
 */
package co.rallaro.pxfeatureflags.data.file;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagConfigFileReaderImpl_Factory implements Factory<FeatureFlagConfigFileReaderImpl> {
  private final Provider<Context> contextProvider;

  public FeatureFlagConfigFileReaderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagConfigFileReaderImpl get() {
    // The Context is looked up on every call rather than at construction, and newInstance always
    // calls the constructor, so each get() yields a new reader.
    return newInstance(contextProvider.get());
  }

  public static FeatureFlagConfigFileReaderImpl_Factory create(
      Provider<Context> contextProvider) {
    return new FeatureFlagConfigFileReaderImpl_Factory(contextProvider);
  }

  public static FeatureFlagConfigFileReaderImpl newInstance(Context context) {
    return new FeatureFlagConfigFileReaderImpl(context);
  }
}
