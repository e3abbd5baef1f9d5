/*
 * Reverses AesEncryptor's scheme. It Base64-decodes with the same flags, decrypts with the same
 * cipher settings and reads the bytes as UTF-8.
 */
package app.crypto;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/** Decrypts the saved-card numbers and expiry dates that the server returns encrypted (the scheme of {@link AesEncryptor}). */
public final class AesHelper {

    private AesHelper() {
    }

    /** Returns the text unchanged when it cannot be decrypted (it may be stored in plain text). */
    public static String decrypt(String encryptedText) {
        // A null input returns null before any decoding takes place.
        if (encryptedText == null) {
            return null;
        }
        try {
            byte[] decrypted = AesEncryptor.cipher(Cipher.DECRYPT_MODE)
                    .doFinal(Base64.decode(encryptedText, AesEncryptor.BASE64_FLAGS));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or bad padding, is logged and the input is returned
            // unchanged, so callers cannot tell a failed decryption from plain text.
            Log.e(AesHelper.class.getName(), "Could not decrypt the value. " + e.getMessage());
            return encryptedText;
        }
    }
}
