/*
 * Lets the user take a camera photo or pick one from the gallery for a profile picture, and
 * switches to an edit layout when the user account already has a photo. Button clicks go to the
 * fragment-scoped view model, whose navigation events are relayed to activity-scoped view models
 * for the profile photo, permissions, camera and gallery. Their replies come back through the
 * observers below and are forwarded to the profile photo view model. Each event is read with
 * consume(), and values with no matching case fall into empty branches.
 */
package co.rallaro.onboarding.photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.camera.CameraSupportEvents
import co.rallaro.common.ui.camera.CameraSupportViewModel
import co.rallaro.common.ui.extensions.getPictureUri
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.user.UserAccount
import co.rallaro.databinding.FragmentPhotoSourceSelectionBinding
import co.rallaro.uicomponents.util.invisible
import co.rallaro.uicomponents.util.loadUriWithGlide
import co.rallaro.uicomponents.util.loadWithGlide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoSourceSelectionFragment : Hilt_PhotoSourceSelectionFragment() {

    companion object {
        fun newInstance() = PhotoSourceSelectionFragment()
    }

    /**
     * Inflated with the activity's layout inflater and no parent, not with the inflater that
     * onCreateView receives.
     */
    private val binding by viewBinding { FragmentPhotoSourceSelectionBinding.inflate(requireActivity().layoutInflater) }
    /**
     * These four are activity-scoped, so the hosting activity shares the same instances and their
     * events.
     */
    private val profilePhotoViewModel: ProfilePhotoViewModel by activityViewModels()
    private val permissionViewModel: PermissionRequestViewModel by activityViewModels()
    private val cameraSupportViewModel: CameraSupportViewModel by activityViewModels()
    private val gallerySupportViewModel: GallerySupportViewModel by activityViewModels()
    /**
     * Scoped to this fragment only; it owns the button-click logic and the user account this
     * screen shows.
     */
    private val viewModel: PhotoSourceSelectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setUIListeners()
        configureObservers()
    }

    private fun initUI() {
        binding.photoSourcePickButton.setAnimationEnabled(false)
        binding.photoSourceTakeButton.setAnimationEnabled(false)
    }

    private fun setUIListeners() {
        binding.photoSourceTakeButton.setOnClickListener {
            viewModel.onTakePhotoButtonClick()
        }

        binding.photoSourcePickButton.setOnClickListener {
            viewModel.onGoToGalleryClick()
        }
    }

    private fun configureObservers() {
        // The edit layout is applied only for an anonymous user with a non-empty photo path or for
        // a proxy user. Any other result leaves the default heading and body text.
        viewModel.user.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserAccount.AnonymousUser -> {
                    val photoUri = result.photoUriPath
                    if (photoUri.isNullOrEmpty().not()) {
                        binding.photoSourceImageview.loadUriWithGlide(Uri.parse(result.photoUriPath))
                        showEditPhotoScreen()
                    }
                }
                is UserAccount.ProxyUser -> {
                    binding.photoSourceImageview.loadWithGlide(result.photoUrl)
                    showEditPhotoScreen()
                }
                else -> {}
            }
        }

        // Take-photo flow: a click yields either RequestCameraPermission, whose result returns
        // through onPermissionGranted, or GoToTakePhoto. GoToTakePhoto leads to
        // ObtainLocalPhotoUri, then OpenCamera with that URI, then OnPhotoTaken.
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                AddEditPhotoNavigation.GoToTakePhoto -> profilePhotoViewModel.onTakePhotoRequested()
                is AddEditPhotoNavigation.RequestCameraPermission -> permissionViewModel.onRequestPermissions(
                    permissionList = listOf(PermissionType.CAMERA)
                )
                AddEditPhotoNavigation.GoToGallery -> gallerySupportViewModel.onOpenGalleryRequest()
                else -> {}
            }
        }

        profilePhotoViewModel.photoEvents.observe(viewLifecycleOwner) { result ->
            when (val event = result.consume()) {
                // The profile photo view model needs a URI from the activity before the camera can
                // be opened.
                PhotoEvent.ObtainLocalPhotoUri -> requestPhotoUri()
                is PhotoEvent.ShowError -> {}
                is PhotoEvent.OpenCamera -> cameraSupportViewModel.onTakePhotoRequest(event.photoUri)
                else -> {}
            }
        }

        // Only a consumed, non-null grant result reaches the view model, so a repeated delivery is
        // ignored.
        permissionViewModel.permissionsGranted.observe(viewLifecycleOwner) { result ->
            result.consume()?.let { viewModel.onPermissionGranted(it) }
        }

        cameraSupportViewModel.cameraSupportEvents.observe(viewLifecycleOwner) { result ->
            when (result.consume()) {
                CameraSupportEvents.OnPhotoCancelled -> {}
                // Reported to the user directly; the profile photo view model is not told.
                CameraSupportEvents.OnCameraDoesNotExist -> Toast.makeText(
                    requireContext(),
                    getString(R.string.cannot_open_camera_error_message),
                    Toast.LENGTH_LONG
                ).show()
                // The camera wrote into the URI passed with OpenCamera, so this event carries no
                // URI of its own.
                CameraSupportEvents.OnPhotoTaken -> profilePhotoViewModel.onCameraPhotoStoredInUri()
                else -> {}
            }
        }

        gallerySupportViewModel.galleryEvents.observe(viewLifecycleOwner) { result ->
            when (val response = result.consume()) {
                is GallerySupportEvents.OnPhotoPick -> profilePhotoViewModel.onFileUriReceived(response.uri)
                GallerySupportEvents.OnPhotoPickCancelled -> {}
                else -> { }
            }
        }
    }

    private fun requestPhotoUri() {
        // A null URI is reported through onRequestUriError. Otherwise the URI is handed to the
        // profile photo view model.
        requireActivity().getPictureUri()?.let {
            profilePhotoViewModel.onPhotoUriReceived(it)
        } ?: run {
            profilePhotoViewModel.onRequestUriError()
        }
    }

    private fun showEditPhotoScreen() {
        // The heading changes to the edit-photo text and the body text is hidden; the buttons stay
        // as they are.
        binding.photoSourceHeadingTitle.text = getString(R.string.edit_profile_photo)
        binding.photoSourceTextBody.invisible()
    }
}
