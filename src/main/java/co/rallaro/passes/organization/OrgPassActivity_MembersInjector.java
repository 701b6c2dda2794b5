/*
 * Sets the dateFormatters field on an OrgPassActivity. injectMembers resolves the DateFormatters
 * provider and passes the result to the static injectDateFormatters, which writes the field
 * directly.
 */
package co.rallaro.passes.organization;

import co.rallaro.uicomponents.DateFormatters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgPassActivity_MembersInjector implements MembersInjector<OrgPassActivity> {
  private final Provider<DateFormatters> dateFormattersProvider;

  public OrgPassActivity_MembersInjector(Provider<DateFormatters> dateFormattersProvider) {
    this.dateFormattersProvider = dateFormattersProvider;
  }

  public static MembersInjector<OrgPassActivity> create(
      Provider<DateFormatters> dateFormattersProvider) {
    return new OrgPassActivity_MembersInjector(dateFormattersProvider);
  }

  @Override
  public void injectMembers(OrgPassActivity instance) {
    injectDateFormatters(instance, dateFormattersProvider.get());
  }

  public static void injectDateFormatters(OrgPassActivity instance, DateFormatters dateFormatters) {
    // This is a direct field write from another class, so the field cannot be private in
    // OrgPassActivity; the value is not null-checked here.
    instance.dateFormatters = dateFormatters;
  }
}
