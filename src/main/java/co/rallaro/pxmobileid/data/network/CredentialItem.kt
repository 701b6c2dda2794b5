/*
 * Holds one credential result from the identity API, parsed by Moshi, and flattens it into the
 * database entity MobileIdPassEntity for storage.
 */
package co.rallaro.pxmobileid.data.network

import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialItem(
    val decision: String,
    val id: String,
    val failureReason: String?,
    val verifiableCredential: VerifiableCredential?
) {
    /**
     * Arguments are passed by position, so their order must match the MobileIdPassEntity
     * constructor; swapping two String arguments would still compile but store values in the wrong
     * columns.
     */
    fun toMobileIdPassEntity(): MobileIdPassEntity {
        // If verifiableCredential is null, every credential-derived value becomes null and only
        // id, decision and failureReason carry data; a null subject or proof nulls just its own
        // fields.
        return MobileIdPassEntity(
            id,
            verifiableCredential?.issuanceDate,
            verifiableCredential?.credentialSubject?.birthDate,
            decision,
            verifiableCredential?.credentialSubject?.documentBack,
            verifiableCredential?.credentialSubject?.documentCountry,
            verifiableCredential?.credentialSubject?.documentFront,
            verifiableCredential?.credentialSubject?.documentNumber,
            verifiableCredential?.credentialSubject?.documentType,
            verifiableCredential?.credentialSubject?.documentValidFrom,
            verifiableCredential?.credentialSubject?.documentValidUntil,
            verifiableCredential?.credentialSubject?.familyName,
            verifiableCredential?.credentialSubject?.gender,
            verifiableCredential?.credentialSubject?.givenName,
            verifiableCredential?.credentialSubject?.image,
            verifiableCredential?.proof?.created,
            failureReason
        )
    }
}
