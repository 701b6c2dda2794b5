/*
 * Connects CameraX to GMLQRScanner. scan waits for the process camera provider, then binds a
 * preview and an image analysis use case to the activity's lifecycle. Each analysed frame's
 * luminance plane is read on one background thread, and any text found is posted to the main
 * executor. The analysis thread is shut down when the activity is destroyed.
 */
package co.rallaro.pass.health.vaccination.qr.scanning

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.zxing.PlanarYUVLuminanceSource
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Scans QR codes in the live camera: shows the back camera on the surface and reads every frame,
 * calling back on the main thread with the text of each QR code seen, until the activity ends.
 */
class CameraxQRVideoScanner @Inject constructor() {

    private val qrScanner = GMLQRScanner()
    /**
     * Lazy, so the thread is created only on the first scan.
     */
    private val analysisExecutor by lazy { Executors.newSingleThreadExecutor() }

    fun scan(
        activity: AppCompatActivity,
        surfaceProvider: Preview.SurfaceProvider,
        onQrCode: (String) -> Unit
    ) {
        // The observer shuts the analysis thread down when the activity is destroyed, which ends
        // the reading of frames.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) analysisExecutor.shutdown()
        })
        val mainExecutor = ContextCompat.getMainExecutor(activity)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        // The listener runs on the main executor once the provider future completes, so get()
        // below does not block.
        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(surfaceProvider) }
            // KEEP_ONLY_LATEST drops the frames that arrive while one is being read and keeps only
            // the newest, so slow decoding never builds a queue of frames.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // use closes each frame after reading it, which CameraX needs before it delivers the
            // next one.
            analysis.setAnalyzer(analysisExecutor) { image ->
                val text = image.use { read(it) }
                // Only frames that hold a readable code reach the callback, and each one that does
                // is reported.
                if (text != null) mainExecutor.execute { onQrCode(text) }
            }
            cameraProviderFuture.get().apply {
                // Use cases bound by an earlier scan are removed first, because the provider is
                // shared by the whole process.
                unbindAll()
                bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            }
        }, mainExecutor)
    }

    private fun read(image: ImageProxy): String? {
        // planes[0] is the Y plane of the YUV frame. Its rowStride is given as the data width
        // because rows can be padded beyond image.width, and the crop keeps the true width and
        // height.
        val luma = image.planes[0]
        val buffer = luma.buffer
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        return qrScanner.read(
            PlanarYUVLuminanceSource(
                bytes, luma.rowStride, image.height, 0, 0, image.width, image.height, false
            )
        )
    }
}
