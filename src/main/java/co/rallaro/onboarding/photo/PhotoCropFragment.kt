/*
 * Shows the photo from the activity-scoped ProfilePhotoViewModel in a circular, fixed 1:1 cropper
 * and passes the cropped bitmap back to it. The view model's photoUri decides what is loaded. The
 * crop button starts an asynchronous crop, and the completion listener reports the result.
 */
package co.rallaro.onboarding.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentPhotoCropBinding
import com.theartofdev.edmodo.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint

/**
 * [Fragment] use [PhotoCropFragment.newInstance] factory to create instances
 */
@AndroidEntryPoint
class PhotoCropFragment : Hilt_PhotoCropFragment() {

    companion object {

        fun newInstance() = PhotoCropFragment()
    }

    /**
     * Because this comes from activityViewModels, the instance is shared with other fragments of
     * the same activity, so a photoUri set on another screen reaches this one.
     */
    private val profilePhotoViewModel: ProfilePhotoViewModel by activityViewModels()

    private val binding: FragmentPhotoCropBinding by viewBinding {
        // Inflated with the activity's inflater rather than the container, so no parent layout
        // params are applied.
        FragmentPhotoCropBinding.inflate(requireActivity().layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerObservers()
    }

    private fun registerObservers() {
        profilePhotoViewModel.photoUri.observe(viewLifecycleOwner, {
                // Each new Uri reloads the cropper asynchronously, with its progress bar shown
                // during the load.
                binding.cropImageView.setImageUriAsync(it)
            }
        )
    }

    private fun initUI() {
        binding.apply {
            cropImageView.apply {
                setAspectRatio(1, 1)
                setFixedAspectRatio(true)
                setCropShape(CropImageView.CropShape.OVAL)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setAutoZoomEnabled(false)
                setShowProgressBar(true)
                setGuidelines(CropImageView.Guidelines.OFF)
            }

            onboardingPhotoCrop.apply {
                setOnClickListener {
                    // This call returns immediately; the cropped result arrives through the
                    // completion listener set below.
                    cropImageView.getCroppedImageAsync()
                }
            }

            cropImageView.setOnCropImageCompleteListener { _, result ->
                profilePhotoViewModel.onPhotoCropped(result.bitmap)
            }
        }
    }
}
