package co.rallaro.qr

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger
import co.rallaro.AppTestRunner
import co.rallaro.contextual.PayloadObject
import co.rallaro.contextual.toQrCodePayloadObject
import co.rallaro.core.user.UserAccount
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** What the health QR code carries for a verifier: who, the status bits and the documents' dates. */
@RunWith(AppTestRunner::class)
class HealthQrPayloadTest {

    private fun payload(status: HealthStatus, user: UserAccount): CborMap {
        val qr = (status.toQrCodePayloadObject(user) as PayloadObject.Success).qrData
        return CborDecoder.decode(Base32().decode(qr)).single() as CborMap
    }

    private operator fun CborMap.get(key: String) = get(UnicodeString(key))

    @Test
    fun theCodeCarriesTheUserTheStatusBitsAndTheDocumentDates() {
        val now = System.currentTimeMillis()
        val clearScreenNegativeTestVaccine = HealthPassStatus(null, null, now - 5_000, null, null, now, now - 86_400_000L,
            false, true, now, null, 0L)
        val map = payload(HealthStatus.Initiated(clearScreenNegativeTestVaccine),
            UserAccount.ProxyUser("u-1", "Ann", "Lee", "https://photos.example/ann", "ann@example.com"))
        assertEquals(UnicodeString("u-1"), map["userId"])
        assertEquals(UnicodeString("Ann"), map["userName"])
        assertEquals(UnsignedInteger(2 + 8 + 32), map["healthStatus"])
        val screenDate = map["clearHealthScreenDate"] as UnsignedInteger
        assertEquals(now / 1000, screenDate.value.toLong())
        assertEquals(1L, screenDate.tag.value)
        assertEquals((now - 86_400_000L) / 1000, (map["negativeTestFlowReportDate"] as UnsignedInteger).value.toLong())
        // The card photo's upload date stands; a vaccine QR code never confirmed adds no date of 0.
        assertEquals((now - 5_000) / 1000, (map["vaccinationCertificateDate"] as UnsignedInteger).value.toLong())

        // An anonymous user sends only a name, and a pass not set up has no bits.
        val anonymous = payload(HealthStatus.NotSet, UserAccount.AnonymousUser("Bo", "", null))
        assertEquals(setOf(UnicodeString("userName"), UnicodeString("healthStatus")), anonymous.keys.toSet())
        assertEquals(UnsignedInteger(0), anonymous["healthStatus"])
    }
}
