package co.rallaro.common.verifiablecredentials

/** Marker type for the subject of a verifiable credential. */
interface CredentialSubject
