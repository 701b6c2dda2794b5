/*
 * Supplies DateFormatters by passing the Context from its provider into the held
 * UiComponentsModule's provideDateFormatters. The module is an instance kept in a field, so the
 * same module object serves every get.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.uicomponents.DateFormatters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiComponentsModule_ProvideDateFormattersFactory implements Factory<DateFormatters> {
  private final UiComponentsModule module;

  private final Provider<Context> contextProvider;

  public UiComponentsModule_ProvideDateFormattersFactory(UiComponentsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatters get() {
    return provideDateFormatters(module, contextProvider.get());
  }

  public static UiComponentsModule_ProvideDateFormattersFactory create(UiComponentsModule module,
      Provider<Context> contextProvider) {
    return new UiComponentsModule_ProvideDateFormattersFactory(module, contextProvider);
  }

  public static DateFormatters provideDateFormatters(UiComponentsModule instance, Context context) {
    // A null result from the module is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatters(context));
  }
}
