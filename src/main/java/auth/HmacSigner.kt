package auth

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
    /**
     * The HMAC of data under secret with the given algorithm (e.g. "HmacSHA256"), as lower-case hex.
     */
    @JvmStatic
    fun sign(data: String, secret: String, algorithm: String): String {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(secret.toByteArray(), algorithm))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
