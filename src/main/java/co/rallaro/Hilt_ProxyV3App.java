package co.rallaro;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What Hilt generates for the {@code @HiltAndroidApp} application: the application component, built by
 * the Dagger component that the build's second pass writes from {@link ProxyV3App_HiltComponents}, and
 * the injection of ProxyV3App before its onCreate runs. The component class is reached by name because
 * it does not exist when this class is compiled.
 */
public abstract class Hilt_ProxyV3App extends App implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> {
        try {
          Object builder = Class.forName("co.rallaro.DaggerProxyV3App_HiltComponents_SingletonC")
              .getMethod("builder").invoke(null);
          builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
              .invoke(builder, new ApplicationContextModule(Hilt_ProxyV3App.this));
          return builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("The Hilt component was not generated", e);
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ProxyV3App_GeneratedInjector) generatedComponent()).injectProxyV3App((ProxyV3App) this);
    }
    super.onCreate();
  }
}
