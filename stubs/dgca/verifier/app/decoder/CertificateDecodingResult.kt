// Stand-in for the DGCA verifier decoder library (dgca.verifier.app.decoder): outcome of one decode.
package dgca.verifier.app.decoder

import dgca.verifier.app.decoder.model.GreenCertificate

sealed class CertificateDecodingResult {
    data class Success(val greenCertificate: GreenCertificate) : CertificateDecodingResult()
    data class Error(val error: Throwable) : CertificateDecodingResult()
}
