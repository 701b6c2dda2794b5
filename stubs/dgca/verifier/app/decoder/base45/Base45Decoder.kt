// Stand-in for the DGCA verifier decoder library (dgca.verifier.app.decoder): Base45 decoding (RFC 9285).
package dgca.verifier.app.decoder.base45

class Base45Decoder {

    /** Every 3 characters give 2 bytes, a trailing pair gives 1; anything else is rejected. */
    fun decode(input: String): ByteArray {
        require(input.length % 3 != 1) { "Invalid Base45 length ${input.length}" }
        val out = java.io.ByteArrayOutputStream(input.length * 2 / 3)
        var i = 0
        while (i < input.length) {
            val chunk = minOf(3, input.length - i)
            var value = 0
            var factor = 1
            for (j in 0 until chunk) {
                val digit = ALPHABET.indexOf(input[i + j])
                require(digit >= 0) { "Invalid Base45 character '${input[i + j]}'" }
                value += digit * factor
                factor *= 45
            }
            if (chunk == 3) {
                require(value <= 0xFFFF) { "Invalid Base45 triplet at $i" }
                out.write(value shr 8)
            } else {
                require(value <= 0xFF) { "Invalid Base45 pair at $i" }
            }
            out.write(value and 0xFF)
            i += chunk
        }
        return out.toByteArray()
    }

    private companion object {
        const val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:"
    }
}
