/*
 * Chooses which first-time navigation event the home view pager gets, based on the result of
 * importing an older user account.
 */
package co.rallaro.home

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.Result
import co.rallaro.core.Success
import co.rallaro.core.user.UserAccount

fun HomeViewModel.goToFirstTimeUserCoroutine(importOldUserResult: Result<UserAccount.ProxyUser>) {
    // Any result other than Success, errors included, leads to the plain first-time user screen.
    if (importOldUserResult is Success) {
        _homeViewPagerNavigation.value =
            Event(HomeViewModel.HomeViewPagerNavigation.FirstTimeReturningUser)
    } else {
        _homeViewPagerNavigation.value =
            Event(HomeViewModel.HomeViewPagerNavigation.FirstTimeUser)
    }
}
