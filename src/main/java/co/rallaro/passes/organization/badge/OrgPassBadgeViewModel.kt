/*
 * Watches the repository's pass stream for one organization pass and turns its badge into plain
 * strings for the screen, or tells the screen to close. initWith starts collecting in
 * viewModelScope, and each distinct pass list is searched for the given id. A match is mapped by
 * extractBadgeContent, which flattens each formattable field with extractTextFromFormattable. When
 * no match is found, or when close is pressed, finish fires as a one-off event.
 */
package co.rallaro.passes.organization.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.FormattableValue
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrgPassBadgeViewModel @Inject constructor(
    private val passesRepository: PassesRepository
) : ViewModel() {
    private val _finish = SingleLiveEvent<Void>()
    val finish: LiveData<Void> = _finish

    private val _badgeInfo = MutableLiveData<OrgPassBadge>()
    /**
     * The lazy delegate only hands back the same backing MutableLiveData, exposed as read-only.
     */
    val badgeInfo: LiveData<OrgPassBadge> by lazy { _badgeInfo }

    /**
     * Each call adds another collector in viewModelScope, which runs until the ViewModel is
     * cleared.
     */
    fun initWith(passId: String) {
        passesRepository.passes.distinctUntilChanged()
            .onEach { passes ->
                val currentPass = passes.filterIsInstance<Pass.Organization>().firstOrNull { pass -> pass.id == passId }
                // A pass id missing from the latest list ends the screen instead of leaving old
                // badge content shown.
                if (currentPass != null) {
                    _badgeInfo.value = extractBadgeContent(currentPass)
                } else {
                    emitFinish()
                }
            }
            .launchIn(viewModelScope)
    }

    fun onCloseClicked() {
        emitFinish()
    }

    private fun emitFinish() {
        _finish.emit()
    }

    private fun extractBadgeContent(pass: Pass.Organization): OrgPassBadge {
        // A pass with no badge still stays open, showing None rather than finishing.
        val badge = pass.badge ?: return OrgPassBadge.None
        return OrgPassBadge.BadgeContent(
            mainTitle = extractTextFromFormattable(badge.modalTitle),
            headerBackground = extractTextFromFormattable(badge.headerBackground),
            headerTitle = extractTextFromFormattable(badge.headerTitle),
            avatar = badge.avatar,
            subTitle = extractTextFromFormattable(badge.subTitle),
            name = extractTextFromFormattable(badge.title),
            description = badge.description,
            footer = badge.footer
        )
    }

    private fun extractTextFromFormattable(formattableValue: FormattableValue): String {
        // This when is an expression with no else, so it must cover every FormattableValue case.
        // Image yields its url, and every other case yields its value string unchanged, with no
        // formatting applied.
        return when (formattableValue) {
            is FormattableValue.Image -> formattableValue.url
            is FormattableValue.Date -> formattableValue.value
            is FormattableValue.Text -> formattableValue.value
            is FormattableValue.PhoneNumber -> formattableValue.value
            is FormattableValue.Color -> formattableValue.value
        }
    }

}
