/*
 * Supplies a CredentialSubject serializer for Excelsior passes that hands both directions to the
 * plugin-generated ExcelsiorCredentialSubject serializer. ExcelsiorDecoder registers it as the
 * contextual serializer for CredentialSubject so that type decodes to this concrete class.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.excelsior

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ExcelsiorCredentialSubjectSerializer : KSerializer<ExcelsiorCredentialSubject> {

    /**
     * The serial name comes from the KClass toString text.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ExcelsiorCredentialSubject::class.toString(), PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ExcelsiorCredentialSubject) {
        encoder.encodeSerializableValue(ExcelsiorCredentialSubject.serializer(), value)
    }

    /**
     * Decoding follows the generated serializer, so all four fields, which have no defaults, must
     * be present.
     */
    override fun deserialize(decoder: Decoder): ExcelsiorCredentialSubject {
        return decoder.decodeSerializableValue<ExcelsiorCredentialSubject>(ExcelsiorCredentialSubject.serializer())
    }
}
