package util

/**
 * Joins KeyStoreCrypto's Base64 IV and cipher text into the one string it keeps: the IV (16
 * Base64 characters) first, then the cipher text, as KeyStoreCrypto.decrypt splits them.
 */
object CipherTextCodec {
    @JvmStatic
    fun combine(iv: String, cipherText: String): String = iv + cipherText
}
