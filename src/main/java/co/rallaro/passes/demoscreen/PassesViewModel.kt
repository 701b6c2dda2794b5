/*
 * Exposes the repository's pass stream as LiveData: init collects the flow in viewModelScope, so
 * collection stops when the ViewModel is cleared, and each emitted list replaces the held value;
 * before the first emission, passes holds no value.
 */
package co.rallaro.passes.demoscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PassesViewModel @Inject constructor(
    passesRepository: PassesRepository
) : ViewModel() {

    private val _passes = MutableLiveData<List<Pass>>()
    val passes: LiveData<List<Pass>> = _passes

    init {
        passesRepository.passes
            .onEach(::emitPasses)
            .launchIn(viewModelScope)
    }

    private fun emitPasses(passes: List<Pass>) {
        _passes.value = passes
    }
}
