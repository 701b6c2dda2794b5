/*
 * Runs the screen for replacing a profile photo, showing a source selection, crop or confirm
 * fragment in one container. UpdatePhotoViewModel decides where to go next and emits navigation
 * events, which this activity turns into fragment transactions or finish(). ProfilePhotoViewModel
 * reports photo steps, and the activity only forwards each of them to UpdatePhotoViewModel.
 * Back-stack entries are named after the fragment class, so returning to a screen pops back to its
 * entry instead of stacking a second copy.
 */
package co.rallaro.settings.profile

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import co.rallaro.R
import co.rallaro.common.ui.camera.CameraSupport
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.databinding.ActivityUpdatePhotoBinding
import co.rallaro.onboarding.photo.ConfirmPhotoFragment
import co.rallaro.onboarding.photo.PhotoCropFragment
import co.rallaro.onboarding.photo.PhotoNavigation
import co.rallaro.onboarding.photo.PhotoSourceSelectionFragment
import co.rallaro.onboarding.photo.ProfilePhotoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class UpdatePhotoActivity : Hilt_UpdatePhotoActivity() {

    /**
     * Created lazily without synchronization, so it is first read in onCreate on the main thread,
     * once layoutInflater is available.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpdatePhotoBinding.inflate(layoutInflater)
    }

    private val viewModel: UpdatePhotoViewModel by viewModels()
    private val photoViewModel by viewModels<ProfilePhotoViewModel>()

    /**
     * Built in onCreate; reading one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionSupport: PermissionSupport
    private lateinit var cameraSupport: CameraSupport
    private lateinit var gallerySupport: GallerySupport

    /**
     * Each instance is created on first navigation and reused for the activity's life, so
     * goToFragment keeps finding the same fragment under the same class name.
     */
    private val photoFragment by lazy { PhotoSourceSelectionFragment.newInstance() }
    private val confirmPhotoFragment by lazy { ConfirmPhotoFragment.newInstance() }
    private val photoCropFragment by lazy { PhotoCropFragment.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // An empty title leaves only the up arrow visible on the toolbar.
            title = ""
        }

        permissionSupport = PermissionSupport.build(this)
        cameraSupport = CameraSupport.build(this)
        gallerySupport = GallerySupport.build(this)

        // Registered last; the view model's init has already set PhotoSourceSelection, so the
        // source selection fragment is shown once the activity starts.
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { navigationEvent ->
            when (navigationEvent.consume()) {
                UpdatePhotoNavigation.PhotoSourceSelection -> {
                    goToFragment(photoFragment)
                }
                UpdatePhotoNavigation.Finish -> {
                    finish()
                }
                UpdatePhotoNavigation.GoToPhotoConfirm -> {
                    goToFragment(confirmPhotoFragment)
                }
                UpdatePhotoNavigation.GoToPhotoCrop -> {
                    goToFragment(photoCropFragment)
                }
                UpdatePhotoNavigation.MissingPermissionsDialog -> {
                    TODO()
                }
                else -> {
                    // ignore
                }
            }
        }

        // Forwards each step: Uploaded leads to Finish, PhotoCropped to GoToPhotoConfirm,
        // RetakePhoto to PhotoSourceSelection and UriSelected to GoToPhotoCrop.
        photoViewModel.navigation.observe(this) { navigationEvent ->
            when (navigationEvent.consume()) {
                PhotoNavigation.Uploaded -> {
                    viewModel.onPhotoUploaded()
                }
                PhotoNavigation.PhotoCropped -> {
                    viewModel.onPhotoCropped()
                }
                PhotoNavigation.RetakePhoto -> {
                    viewModel.onTakeAnotherPhotoClick()
                }
                PhotoNavigation.UriSelected -> {
                    viewModel.onUriSelected()
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Handles toolbar back button clicks
                onBackPressed()
            }
        }
        // Returns true for every item, so every menu click counts as handled.
        return true
    }

    override fun onBackPressed() {
        // The first fragment is on the back stack too, so popping the last entry would leave the
        // container empty. For example, selection then crop gives two entries: back pops to
        // selection, and back again finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * When an entry with this class name exists, popping with flag 0 removes only the entries
     * above it. For example, with [Selection, Crop, Confirm], navigating to Selection pops Crop
     * and Confirm. Otherwise the fragment replaces the container and is pushed under its class
     * name.
     */
    private fun goToFragment(fragment: Fragment) {
        // checking already in add to backstack
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Scans from the bottom of the stack and stops at the first entry whose name matches.
            for (x in 0 until supportFragmentManager.backStackEntryCount) {
                if (supportFragmentManager.getBackStackEntryAt(x).name == fragment.javaClass.name) {
                    supportFragmentManager.popBackStack(fragment.javaClass.name, 0)
                    return
                }
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.update_photo_container, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }
}
