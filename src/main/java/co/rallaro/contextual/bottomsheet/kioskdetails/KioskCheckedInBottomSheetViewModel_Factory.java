/*
 * Builds KioskCheckedInBottomSheetViewModel from a single DateParser. get resolves the stored
 * Provider on each call and passes the value to newInstance, which calls the constructor. create
 * just wraps the provider in a new factory.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.common.core.DateParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskCheckedInBottomSheetViewModel_Factory implements Factory<KioskCheckedInBottomSheetViewModel> {
  private final Provider<DateParser> dateParserProvider;

  public KioskCheckedInBottomSheetViewModel_Factory(Provider<DateParser> dateParserProvider) {
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public KioskCheckedInBottomSheetViewModel get() {
    // The provider is resolved here, not at construction, so each view model gets the DateParser
    // the provider returns at that moment.
    return newInstance(dateParserProvider.get());
  }

  public static KioskCheckedInBottomSheetViewModel_Factory create(
      Provider<DateParser> dateParserProvider) {
    return new KioskCheckedInBottomSheetViewModel_Factory(dateParserProvider);
  }

  public static KioskCheckedInBottomSheetViewModel newInstance(DateParser dateParser) {
    return new KioskCheckedInBottomSheetViewModel(dateParser);
  }
}
