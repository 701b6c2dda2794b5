/*
 * Fills the dateFormatters and localAuthenticationProvider fields of an already-created
 * KioskAutoCheckInBottomSheetFragment. injectMembers takes one value from each stored Provider,
 * date formatters first, and hands it to a static setter that writes the field directly. Each
 * static setter can also be called alone with a value already in hand.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.common.core.LocalAuthenticationProvider;
import co.rallaro.uicomponents.DateFormatters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KioskAutoCheckInBottomSheetFragment_MembersInjector implements MembersInjector<KioskAutoCheckInBottomSheetFragment> {
  private final Provider<DateFormatters> dateFormattersProvider;

  private final Provider<LocalAuthenticationProvider> localAuthenticationProvider;

  public KioskAutoCheckInBottomSheetFragment_MembersInjector(
      Provider<DateFormatters> dateFormattersProvider,
      Provider<LocalAuthenticationProvider> localAuthenticationProvider) {
    this.dateFormattersProvider = dateFormattersProvider;
    this.localAuthenticationProvider = localAuthenticationProvider;
  }

  public static MembersInjector<KioskAutoCheckInBottomSheetFragment> create(
      Provider<DateFormatters> dateFormattersProvider,
      Provider<LocalAuthenticationProvider> localAuthenticationProvider) {
    return new KioskAutoCheckInBottomSheetFragment_MembersInjector(dateFormattersProvider, localAuthenticationProvider);
  }

  @Override
  public void injectMembers(KioskAutoCheckInBottomSheetFragment instance) {
    // The providers are queried on every injectMembers call. Injecting the same fragment twice may
    // therefore assign different objects if a provider is unscoped.
    injectDateFormatters(instance, dateFormattersProvider.get());
    injectLocalAuthenticationProvider(instance, localAuthenticationProvider.get());
  }

  public static void injectDateFormatters(KioskAutoCheckInBottomSheetFragment instance,
      DateFormatters dateFormatters) {
    // Plain field assignment, so the fragment's field must be non-private and visible from this
    // package.
    instance.dateFormatters = dateFormatters;
  }

  public static void injectLocalAuthenticationProvider(
      KioskAutoCheckInBottomSheetFragment instance,
      LocalAuthenticationProvider localAuthenticationProvider) {
    instance.localAuthenticationProvider = localAuthenticationProvider;
  }
}
