/*
 * Holds the check-in state and the close event for the sheet. onCloseClicked emits on a private
 * event that the fragment reads through read-only LiveData.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.core.DateParser
import co.rallaro.common.ui.livedata.SingleLiveEvent
import javax.inject.Inject

class KioskCheckedInBottomSheetViewModel @Inject constructor(
    private val dateParser: DateParser,
) : ViewModel() {

    /**
     * The lazy delegate reads _dismiss on first access, after construction. By then the backing
     * field declared below has been set, so it is not null.
     */
    val dismiss: LiveData<Void> by lazy { _dismiss }

    val kioskCheckedInState: LiveData<KioskCheckedInState> by lazy {_kioskCheckedInState}

    private val _dismiss = SingleLiveEvent<Void>()
    private val _kioskCheckedInState =  MutableLiveData<KioskCheckedInState>()

    fun onCloseClicked() {
        _dismiss.emit()
    }

    data class KioskCheckedInState(
        val kioskPhotoUrl: String,
        val kioskName: String,
        val checkedInDate: Long,
        val idShared: Boolean,
    )

}
