/*
 * Supplies a UriParser from CommonModule.providesUriParser to the dependency graph, either through
 * the instance method get or through the static providesUriParser for direct calls.
 */
package co.rallaro.common.di;

import co.rallaro.common.ui.UriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvidesUriParserFactory implements Factory<UriParser> {
  private final CommonModule module;

  public CommonModule_ProvidesUriParserFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public UriParser get() {
    return providesUriParser(module);
  }

  public static CommonModule_ProvidesUriParserFactory create(CommonModule module) {
    return new CommonModule_ProvidesUriParserFactory(module);
  }

  public static UriParser providesUriParser(CommonModule instance) {
    // Throws a NullPointerException if the module method returns null, because a provided binding
    // may not be null.
    return Preconditions.checkNotNullFromProvides(instance.providesUriParser());
  }
}
