/*
 * Injects a DateFormatters value into an existing KioskCheckedInBottomSheetFragment. injectMembers
 * takes one value from the stored Provider and passes it to the static injectDateFormatters, which
 * assigns the fragment's field directly.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.uicomponents.DateFormatters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KioskCheckedInBottomSheetFragment_MembersInjector implements MembersInjector<KioskCheckedInBottomSheetFragment> {
  private final Provider<DateFormatters> dateFormattersProvider;

  public KioskCheckedInBottomSheetFragment_MembersInjector(
      Provider<DateFormatters> dateFormattersProvider) {
    this.dateFormattersProvider = dateFormattersProvider;
  }

  public static MembersInjector<KioskCheckedInBottomSheetFragment> create(
      Provider<DateFormatters> dateFormattersProvider) {
    return new KioskCheckedInBottomSheetFragment_MembersInjector(dateFormattersProvider);
  }

  @Override
  public void injectMembers(KioskCheckedInBottomSheetFragment instance) {
    // A new call to get happens each time, so repeated injection may set a different
    // DateFormatters if the provider is unscoped.
    injectDateFormatters(instance, dateFormattersProvider.get());
  }

  public static void injectDateFormatters(KioskCheckedInBottomSheetFragment instance,
      DateFormatters dateFormatters) {
    // Writes the field directly, so the field must be non-private and visible from this package.
    instance.dateFormatters = dateFormatters;
  }
}
