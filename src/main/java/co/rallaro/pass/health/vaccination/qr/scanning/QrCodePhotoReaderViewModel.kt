/*
 * Keeps a picked photo, asks the UI to scan its bytes for a QR code, then decodes the QR text and
 * stores it as a vaccine certificate if decoding succeeds. onImagePicked must come before
 * onScanSelectedImage. Decoding and storing run on the IO dispatcher, and the outcome is posted on
 * the main dispatcher as a one-shot Event.
 */
package co.rallaro.pass.health.vaccination.qr.scanning

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.vaccination.qr.StoreQrVaccineCertificateUseCase
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import javax.inject.Inject
import kotlinx.coroutines.launch

class QrCodePhotoReaderViewModel @Inject constructor(
		private val qrDecoders: Decoders,
		private val storeQrVaccineCertificateUseCase: StoreQrVaccineCertificateUseCase,
		private val dispatcherProvider: DispatcherProvider,
): ViewModel() {
	sealed class DecodeResult {
		object Success: DecodeResult()
		object Error: DecodeResult()
	}

	/**
	 * Bytes from the latest pick; null until onImagePicked, so scanning before any pick emits
	 * nothing.
	 */
	private var imageData: ByteArray? = null

	private val _imagePicked = MutableLiveData<Uri>()
	val imagePicked: LiveData<Uri> = _imagePicked

	private val _scanImageRequest = MutableLiveData<ByteArray>()
	val scanImageRequest: LiveData<ByteArray> = _scanImageRequest

	private val _decodeResult = MutableLiveData<Event<DecodeResult>>()
	val decodeResult: LiveData<Event<DecodeResult>>
		get() = _decodeResult

	fun onImagePicked(uri: Uri, imageData: ByteArray) {
		_imagePicked.value = uri
		this.imageData = imageData
	}

	fun onScanSelectedImage() {
		imageData?.let { _scanImageRequest.value = it }
	}

	fun tryDecode(qrCodeData: String) {
		viewModelScope.launch(dispatcherProvider.io) {
			when (qrDecoders.decode(qrCodeData)) {
				is Decoders.DecodingResult.Decoded -> {
					// Runs only after a Decoded result and stores the raw QR string.
					storeQrVaccineCertificateUseCase(qrCodeData)
					emitResult(DecodeResult.Success)
				}
				is Decoders.DecodingResult.NotDecoded -> emitResult(DecodeResult.Error)
			}
		}
	}

	private fun emitResult(result: DecodeResult) {
			// LiveData.value must be set on the main thread, hence the switch away from the IO
			// coroutine.
			viewModelScope.launch(dispatcherProvider.main) {
			_decodeResult.value = Event(result)
		}
	}
}
