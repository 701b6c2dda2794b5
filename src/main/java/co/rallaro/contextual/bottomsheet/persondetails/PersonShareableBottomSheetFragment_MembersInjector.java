/*
 * Fills the dateParser field of a PersonShareableBottomSheetFragment: injectMembers takes one
 * DateParser from the stored provider and hands it to the static injectDateParser, which assigns
 * it directly.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

import co.rallaro.common.core.DateParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonShareableBottomSheetFragment_MembersInjector implements MembersInjector<PersonShareableBottomSheetFragment> {
  private final Provider<DateParser> dateParserProvider;

  public PersonShareableBottomSheetFragment_MembersInjector(
      Provider<DateParser> dateParserProvider) {
    this.dateParserProvider = dateParserProvider;
  }

  public static MembersInjector<PersonShareableBottomSheetFragment> create(
      Provider<DateParser> dateParserProvider) {
    return new PersonShareableBottomSheetFragment_MembersInjector(dateParserProvider);
  }

  @Override
  public void injectMembers(PersonShareableBottomSheetFragment instance) {
    injectDateParser(instance, dateParserProvider.get());
  }

  public static void injectDateParser(PersonShareableBottomSheetFragment instance,
      DateParser dateParser) {
    // A direct field write, so dateParser must stay accessible from this package; it is set on an
    // existing fragment, not through its constructor, and a second call replaces the earlier
    // parser.
    instance.dateParser = dateParser;
  }
}
