package app.uuid

import java.io.Serializable

/**
 * Value type holding 128 bits as two signed longs; equality, hash and ordering all use both
 * halves.
 */
class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) : Serializable {



    /**
     * Each call writes the low bytes of the shifted value into its slot: 6 bytes fill 24..35, 2
     * fill 19..22, 14..17 and 9..12, and 4 fill 0..7.
     */
    override fun toString(): String {
        // Output: "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", filled from the end
        val chars = ByteArray(36)
        UuidFormatter.appendHex(leastSignificantBits, chars, 24, 6)
        chars[23] = '-'.code.toByte()
        UuidFormatter.appendHex(leastSignificantBits.ushr(48), chars, 19, 2)
        chars[18] = '-'.code.toByte()
        UuidFormatter.appendHex(mostSignificantBits, chars, 14, 2)
        chars[13] = '-'.code.toByte()
        UuidFormatter.appendHex(mostSignificantBits.ushr(16), chars, 9, 2)
        chars[8] = '-'.code.toByte()
        UuidFormatter.appendHex(mostSignificantBits.ushr(32), chars, 0, 4)

        return chars.decodeToString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return (mostSignificantBits == other.mostSignificantBits &&
                leastSignificantBits == other.leastSignificantBits)
    }

    /**
     * Folds 128 bits into 32 by xoring the four 32-bit halves. toInt keeps only the low 32 bits,
     * so the sign fill from shr has no effect.
     */
    override fun hashCode(): Int {
        val msbsLow = mostSignificantBits.toInt()
        val msbsHigh = (mostSignificantBits shr (Int.SIZE_BITS)).toInt()
        val lsbsLow = leastSignificantBits.toInt()
        val lsbsHigh = (leastSignificantBits shr Int.SIZE_BITS).toInt()
        return msbsLow xor msbsHigh xor lsbsLow xor lsbsHigh
    }

    companion object {
        /**
         * A Nil UUID containing only zeroes.
         */
        val NIL: Uuid = Uuid(0L, 0L)
        val COMPARATOR: Comparator<Uuid> = Comparator { o1, o2 -> compare(o1, o2) }

        /**
         * Returns a Nil UUID containing only zeroes.
         */
        fun nil(): Uuid {
            return NIL
        }

        /**
         * Create a [Uuid] based on the specified most significant bits [mostSignificantBits]
         * and least significant bits [leastSignificantBits]. Returns [NIL] when both are zero.
         */
        fun fromBits(mostSignificantBits: Long, leastSignificantBits: Long): Uuid {
            // All-zero bits always give the shared NIL instance.
            return if (mostSignificantBits == 0L && leastSignificantBits == 0L) {
                nil()
            } else {
                Uuid(mostSignificantBits, leastSignificantBits)
            }
        }

        /**
         * Create a [Uuid] from the standard string representation as described
         * in the [toString] method.
         *
         * @param uuidString the string to convert to [Uuid].
         *
         * @throws IllegalArgumentException If [uuidString] does not conform to a Uuid representation
         */
        @OptIn(ExperimentalStdlibApi::class)
        fun fromString(uuidString: String): Uuid {
            // Checked first so that the hyphen checks below cannot index past the end.
            require(uuidString.length == 36) { "Expected a 36-char string in the standard uuid format." }
            /*
             * Parsing
             * -------
             * Format of single string (36 char): xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx
             * Hyphens are at indices 8, 13, 18 and 23.
             */

            val part1 = uuidString.substring(0, 8).toLong(16)
            UuidFormatter.requireHyphen(uuidString, 8)
            val part2 = uuidString.substring(9, 13).toLong(16)
            UuidFormatter.requireHyphen(uuidString, 13)
            val part3 = uuidString.substring(14, 18).toLong(16)
            UuidFormatter.requireHyphen(uuidString, 18)
            val part4 = uuidString.substring(19, 23).toLong(16)
            UuidFormatter.requireHyphen(uuidString, 23)

            // part1 fills bits 32..63, part2 16..31 and part3 0..15. The 12 trailing digits give
            // 48 bits, and part4 tops them off at bits 48..63.
            val mostSignificantBits = (part1 shl 32) or
                    (part2 shl 16) or
                    part3
            val leastSignificantBits = uuidString.substring(24, 36).toLong(16) or
                    (part4 shl 48)

            return fromBits(mostSignificantBits, leastSignificantBits)
        }

        /**
         * Compares unsigned, so a value with the top bit set sorts after one without; for example
         * 0x8000000000000000 comes after 0x7FFFFFFFFFFFFFFF.
         */
        fun compare(a: Uuid, b: Uuid): Int {
            if (a.mostSignificantBits != b.mostSignificantBits) {
                return a.mostSignificantBits.toULong().compareTo(b.mostSignificantBits.toULong())
            } else {
                // Most significant bits are equal, compare by least significant bits
                return a.leastSignificantBits.toULong().compareTo(b.leastSignificantBits.toULong())
            }
        }

    }
}
