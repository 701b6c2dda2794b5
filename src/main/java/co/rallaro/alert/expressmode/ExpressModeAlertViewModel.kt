/*
 * Turns screen actions into one-shot navigation events for ExpressModeAlertActivity and logs
 * telemetry for the user's choices. Cancel and back share one path that logs a cancel and emits
 * Finish. The action button logs and emits RequestPermission. onResume emits Finish without
 * telemetry when CheckExpressModeUseCase returns true.
 */
package co.rallaro.alert.expressmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.settings.CheckExpressModeUseCase
import co.rallaro.telemetry.alerts.logExpressModeAlertAction
import co.rallaro.telemetry.alerts.logExpressModeAlertCancel
import co.rallaro.telemetry.core.PxTelemetry
import javax.inject.Inject

class ExpressModeAlertViewModel @Inject constructor(
    private val telemetry: PxTelemetry,
    private val expressModeUseCase: CheckExpressModeUseCase
) : ViewModel() {

    /**
     * Written through value, so every emitter must run on the main thread.
     */
    private val _navigation: MutableLiveData<Event<Navigation>> = MutableLiveData()
    val navigation: LiveData<Event<Navigation>> = _navigation

    fun onCancelClick() {
        onBackClick()
    }

    fun onRequestPermissionClick() {
        telemetry.logExpressModeAlertAction()
        _navigation.value = Event(Navigation.RequestPermission)
    }

    fun onBackClick() {
        telemetry.logExpressModeAlertCancel()
        _navigation.value = Event(Navigation.Finish)
    }

    /**
     * A false result emits nothing and leaves the alert open.
     */
    fun onResume() {
        val isExpressModeEnable = expressModeUseCase()
        if (isExpressModeEnable) {
            _navigation.value = Event(Navigation.Finish)
        }
    }

    sealed class Navigation {
        object RequestPermission : Navigation()

        object Finish : Navigation()
    }
}
