/*
 * Creates AddIdentifierViewModel instances, which take no dependencies. The factory holds no
 * state, so create returns one shared factory, while each get still builds a new view model.
 */
package co.rallaro.settings.identifier;

import dagger.internal.Factory;

public final class AddIdentifierViewModel_Factory implements Factory<AddIdentifierViewModel> {
  @Override
  public AddIdentifierViewModel get() {
    return newInstance();
  }

  public static AddIdentifierViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddIdentifierViewModel newInstance() {
    return new AddIdentifierViewModel();
  }

  /**
   * The single factory is created when this holder is first used, at the first create call.
   */
  private static final class InstanceHolder {
    private static final AddIdentifierViewModel_Factory INSTANCE = new AddIdentifierViewModel_Factory();
  }
}
