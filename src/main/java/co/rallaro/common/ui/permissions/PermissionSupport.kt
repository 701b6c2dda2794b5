/*
 * Wires an activity to PermissionRequestViewModel. Permission arrays requested through the view
 * model launch the system multi-permission request, and the result map goes back into
 * onPermissionResult. build is the only way to get an instance and does all the wiring at once.
 * Because registerForActivityResult must run before the activity is started, build belongs in the
 * activity's early setup.
 */
package co.rallaro.common.ui.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy

class PermissionSupport private constructor() {

  private lateinit var viewModel: PermissionRequestViewModel
  private lateinit var checkMultiplePermission: ActivityResultLauncher<Array<String>>

  private fun monitor(activity: ComponentActivity): PermissionSupport {
    viewModel = ViewModelLazy(
      PermissionRequestViewModel::class,
      { activity.viewModelStore },
      { activity.defaultViewModelProviderFactory }).value
    checkMultiplePermission =
      activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
      ) { permissions ->
        viewModel.onPermissionResult(permissions)
      }
    viewModel.requestedPermissions.observe(activity) { eventPermissions ->
      eventPermissions?.consume()?.run { checkMultiplePermission.launch(this) }
    }
    return this
  }

  companion object {
    fun build(activity: ComponentActivity): PermissionSupport =
      PermissionSupport().monitor(activity)
  }
}
