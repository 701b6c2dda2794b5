/*
 * Injects a DateFormatters into a DisplayDigitalVaccinePassportActivity's formatters field.
 * injectMembers pulls one value from the provider and passes it to the static injectFormatters,
 * which writes the field directly.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.uicomponents.DateFormatters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayDigitalVaccinePassportActivity_MembersInjector implements MembersInjector<DisplayDigitalVaccinePassportActivity> {
  private final Provider<DateFormatters> formattersProvider;

  public DisplayDigitalVaccinePassportActivity_MembersInjector(
      Provider<DateFormatters> formattersProvider) {
    this.formattersProvider = formattersProvider;
  }

  public static MembersInjector<DisplayDigitalVaccinePassportActivity> create(
      Provider<DateFormatters> formattersProvider) {
    return new DisplayDigitalVaccinePassportActivity_MembersInjector(formattersProvider);
  }

  @Override
  public void injectMembers(DisplayDigitalVaccinePassportActivity instance) {
    injectFormatters(instance, formattersProvider.get());
  }

  public static void injectFormatters(DisplayDigitalVaccinePassportActivity instance,
      DateFormatters formatters) {
    // This direct write requires formatters to be non-private and visible from this package. The
    // field stays unset until injectMembers or injectFormatters runs.
    instance.formatters = formatters;
  }
}
