/*
 * Encrypts and decrypts strings with AES-GCM under Android Keystore keys, one key per country and
 * id pair. Both directions fetch the key through getOrCreateSecretKey, which creates it on first
 * use. A stored string therefore decrypts only while its alias still holds the key that encrypted
 * it.
 */
package app.prefs

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.handlers.AppUtils
import util.CipherTextCodec
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal object KeyStoreCrypto {
    /**
     * Loaded once, on first use of the object; AndroidKeyStore must be loaded before aliases can
     * be queried.
     */
    private val keyStore: KeyStore =
        KeyStore
            .getInstance("AndroidKeyStore")
            .apply { load(null) }

    fun encrypt(
        country: String,
        id: String,
        textToEncrypt: String,
    ): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher generates a fresh one, which is read back after doFinal
        // and stored with the result.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(country, id))
        val textBytes = textToEncrypt.toByteArray(Charsets.UTF_8)
        val encryptedBytes = cipher.doFinal(textBytes)
        val iv = cipher.iv
        return CipherTextCodec.combine(
            Base64.encodeToString(iv, 0),
            Base64.encodeToString(encryptedBytes, 0),
        )
    }

    fun decrypt(
        country: String,
        id: String,
        encryptedData: String,
    ): String {
        // The first 16 characters hold the Base64-encoded IV, the rest the cipher text.
        val ivText = encryptedData.substring(0, 16)
        val cipherText = encryptedData.substring(16, encryptedData.length)
        // doFinal checks the 128-bit GCM tag and throws AEADBadTagException when the key, IV or
        // cipher text do not match.
        val spec = GCMParameterSpec(128, Base64.decode(ivText, 0))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(country, id), spec)
        val cipherTextBytes = cipherText.toByteArray(Charsets.UTF_8)
        val derpyInput = Base64.decode(cipherTextBytes, 0)
        val myOutputString = cipher.doFinal(derpyInput)
        return String(myOutputString, Charsets.UTF_8)
    }

    fun getOrCreateSecretKey(
        country: String,
        id: String,
    ): SecretKey =
        if (keyStore.containsAlias("com.example.homeapp$country$id")) {
            val entry = keyStore.getEntry("com.example.homeapp$country$id", null) as KeyStore.SecretKeyEntry
            entry.secretKey
        } else {
            KeyGenerator
                .getInstance("AES", "AndroidKeyStore")
                .apply {
                    init(
                        KeyGenParameterSpec
                            .Builder(
                                AppUtils.concatStrings("com.example.homeapp", country, id),
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                            ).apply {
                                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                // Set to false so the key works without the user authenticating
                                // first.
                                setUserAuthenticationRequired(false)
                            }.build(),
                    )
                }.generateKey()
        }
}
