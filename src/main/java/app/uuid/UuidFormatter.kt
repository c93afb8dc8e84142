/*
 * Supplies the hex-writing and hyphen-checking helpers that Uuid uses to print and parse its
 * 36-character form.
 */
package app.uuid

internal class UuidFormatter private constructor() : UuidFormatterBase() {
    companion object {
        // Two lowercase hex digits for every byte value: high digit in bits 8..15, low digit in bits 0..7
        private val hexDigitPairs = IntArray(256) {
            val digits = "0123456789abcdef"
            (digits[it shr 4].code shl 8) or digits[it and 0xF].code
        }

        /**
         * Throws IllegalArgumentException when the character at index is not a hyphen.
         */
        fun requireHyphen(str: String, index: Int) {
            require(str[index] == '-') {
                "Expected '-' (hyphen) at index $index, but was ${str[index]}"
            }
        }

        fun appendHex(l: Long, out: ByteArray, start: Int, nBytes: Int) {
            // Fills out from start+2*nBytes backwards, lowest byte last; e.g. l=0xAB, nBytes=1,
            // start=0 writes 'a' at 0 and 'b' at 1.
            var outIdx = start + 2 * nBytes
            var input = l

            for (i in 0 until nBytes) {
                val twoChars = hexDigitPairs[(input and 0xFF).toInt()]
                out[--outIdx] = twoChars.toByte()
                out[--outIdx] = (twoChars shr 8).toByte()
                input = input shr 8
            }
        }
    }
}
