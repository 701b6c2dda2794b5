/*
 * Sets a new Unit Event so that each trigger reaches observers on its own.
 */
package co.rallaro.common.ui.extensions

import androidx.lifecycle.MutableLiveData
import co.rallaro.common.ui.livedata.event.Event

fun MutableLiveData<Event<Unit>>.emit() {
    value = Event(Unit)
}
