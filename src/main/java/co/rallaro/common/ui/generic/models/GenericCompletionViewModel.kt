/*
 * Relays the end of a completion animation: the screen calls onAnimationEnd, which emits a Unit
 * Event on animationEnd through the emit extension.
 */
package co.rallaro.common.ui.generic.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event

class GenericCompletionViewModel : ViewModel() {

    // Animation
    private val _animationEnd = MutableLiveData<Event<Unit>>()
    val animationEnd: LiveData<Event<Unit>>
        get() = _animationEnd

    // Handlers
    fun onAnimationEnd() {
        _animationEnd.emit()
    }
}
