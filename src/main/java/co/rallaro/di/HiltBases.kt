package co.rallaro.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt's generated `Hilt_X` classes do for an `@AndroidEntryPoint` X, once per kind of base: hold
 * the component manager, inject X through its checked-in `X_GeneratedInjector` when the context is
 * available (activities) or on attach (fragments), and create view models through Hilt's factory.
 * A class without an `X_GeneratedInjector` is not injected.
 */
abstract class HiltActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                injectEntryPoint(this) { generatedComponent() }
            }
        }
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}

abstract class HiltFragment : Fragment(), GeneratedComponentManagerHolder {
    private val injection = FragmentInjection(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injection.inject()
    }

    override fun componentManager(): GeneratedComponentManager<*> = injection.componentManager

    override fun generatedComponent(): Any = injection.componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}

abstract class HiltBottomSheetDialogFragment : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {
    private val injection = FragmentInjection(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injection.inject()
    }

    override fun componentManager(): GeneratedComponentManager<*> = injection.componentManager

    override fun generatedComponent(): Any = injection.componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}

private class FragmentInjection(private val fragment: Fragment) {
    val componentManager by lazy { FragmentComponentManager(fragment) }
    private var injected = false

    fun inject() {
        if (!injected) {
            injected = true
            injectEntryPoint(fragment) { componentManager.generatedComponent() }
        }
    }
}

/** Calls `X_GeneratedInjector.injectX(x)` on the component, as the generated `Hilt_X.inject()` does. */
internal fun injectEntryPoint(instance: Any, component: () -> Any) {
    val type = instance.javaClass
    val injector = try {
        Class.forName(type.name + "_GeneratedInjector", false, type.classLoader)
    } catch (e: ClassNotFoundException) {
        return
    }
    val target = component()
    // The checked-in component leaves out a few injectors; their classes have no members to inject.
    if (injector.isInstance(target)) injector.getMethod("inject" + type.simpleName, type).invoke(target, instance)
}
