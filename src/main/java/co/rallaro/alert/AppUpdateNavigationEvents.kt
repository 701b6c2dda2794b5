/*
 * Navigation events the update view model sends to its activity.
 */
package co.rallaro.alert

sealed class AppUpdateNavigationEvents {
    object OnAppUpdateRequested : AppUpdateNavigationEvents()
    object OnUpdateCompleted : AppUpdateNavigationEvents()
}
