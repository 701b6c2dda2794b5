/*
 * Binds an activity to its activity-scoped GallerySupportViewModel. A navigation event posted to
 * the view model launches the system content picker for any image type. The picked Uri, or null
 * when the picker is dismissed, is passed back to the view model as a gallery event.
 */
package co.rallaro.common.ui.gallery

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

/**
 * A helper to convert gallery navigation requests into image uri events.
 */
class GallerySupport private constructor() {
    private lateinit var viewModel: GallerySupportViewModel
    private lateinit var pickImages: ActivityResultLauncher<String>

    private fun monitor(activity: ComponentActivity): GallerySupport {
        val viewModel: GallerySupportViewModel by activity.viewModels()
        this.viewModel = viewModel

        // registerForActivityResult throws once the activity is STARTED, so build has to be called
        // while the activity is being created.
        val pickImages = activity.registerForActivityResult(ActivityResultContracts.GetContent()) {
            viewModel.onPhotoPick(it)
        }
        this.pickImages = pickImages

        (viewModel.navigation).observe(activity) {
            it.consume()?.let { navigation ->
                when (navigation) {
                    GallerySupportNavigation.OpenGallery -> pickImages.launch("image/*")
                }
            }
        }

        return this
    }

    companion object {
        fun build(activity: ComponentActivity): GallerySupport = GallerySupport().monitor(activity)
    }
}
