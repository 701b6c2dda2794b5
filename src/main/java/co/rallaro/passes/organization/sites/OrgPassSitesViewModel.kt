/*
 * Watches the repository's pass stream for one organization pass and turns it into site rows for
 * display, or signals the screen to finish. initWith starts collecting in viewModelScope. On each
 * emission it keeps only the Pass.Organization entries with the matching id, then either publishes
 * a SitesInfo to sites or fires finish. Finish fires when the pass is absent, when it has no
 * Access content or no sites, when the stream completes without emitting, and when close is
 * clicked.
 */
package co.rallaro.passes.organization.sites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.passes.core.dynamic.OrganizationSite
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty

class OrgPassSitesViewModel @Inject constructor(
    private val passesRepository: PassesRepository,
) : ViewModel() {

    /**
     * Typed as Void, so it carries only the signal and no value.
     */
    private val _finish = SingleLiveEvent<Void>()
    val finish: LiveData<Void> = _finish

    private val _sites = MutableLiveData<SitesInfo>()
    val sites: LiveData<SitesInfo> by lazy { _sites }

    fun initWith(passId: String) {
        // distinctUntilChanged drops an emission equal to the previous list, so an unchanged pass
        // list is not mapped or rendered again.
        passesRepository.passes
            .distinctUntilChanged()
            .map { passes -> passes.filterIsInstance<Pass.Organization>().filter { pass -> pass.id == passId } }
            .onEmpty {
                emitFinish()
            }
            .onEach { passes ->
                if (passes.isEmpty()) {
                    emitFinish()
                } else {
                    // If several passes share the id, only the first one is shown.
                    val passInfo = extractSitesInfo(passes.first())
                    if (passInfo.sites.isEmpty()) {
                        emitFinish()
                    } else {
                        // onEach runs in viewModelScope, which dispatches on the main thread, as a
                        // direct .value assignment requires.
                        _sites.value = passInfo
                    }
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

    /**
     * Only the first Access entry counts. For example, Access contents with 2 and 5 sites yield 2
     * rows.
     */
    private fun extractSitesInfo(pass: Pass.Organization) =
        pass.content.filterIsInstance<OrganizationPassContent.Access>()
            .let { contents ->
                if (contents.isEmpty()) {
                    SitesInfo(emptyList())
                } else {
                    contents.first().sites.let {
                        SitesInfo(it.map { site -> site.toSiteInfo() })
                    }
                }
            }

    /**
     * A null address becomes an empty description.
     */
    private fun OrganizationSite.toSiteInfo(): SiteInfo = SiteInfo(name, address.orEmpty())

    data class SitesInfo(val sites: List<SiteInfo>)

    data class SiteInfo(val siteName: String, val siteDescription: String)
}
