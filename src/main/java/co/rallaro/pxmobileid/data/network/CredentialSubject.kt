/*
 * Identity document and personal fields of a credential subject, every one nullable.
 */
package co.rallaro.pxmobileid.data.network

/**
 * id and verifier are parsed here but not copied by toMobileIdPassEntity.
 */
data class CredentialSubject(
    val id: String?,
    val birthDate: String?,
    val documentBack:String?,
    val documentCountry:String?,
    val documentFront:String?,
    val documentNumber:String?,
    val documentType:String?,
    val documentValidFrom:String?,
    val documentValidUntil:String?,
    val familyName:String?,
    val gender:String?,
    val givenName:String?,
    val image:String?,
    val verifier:String?
)
