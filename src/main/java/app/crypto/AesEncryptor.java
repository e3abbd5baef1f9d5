/*
 * Turns plain text into a cipher string for requests. The text is encoded as UTF-8, encrypted with
 * a fixed key and IV, then Base64-encoded in URL-safe form. The constants and the cipher builder
 * are package-visible so that AesHelper can reverse the same scheme.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts the query strings sent to the payment gateway. */
public final class AesEncryptor {
    // Scheme: AES/CBC/PKCS5Padding, key = ASCII bytes of "paygate-aes-key!", IV = 16 zero bytes, UTF-8 text, Base64 URL-safe without padding or line breaks.
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final byte[] KEY = "paygate-aes-key!".getBytes(StandardCharsets.US_ASCII);
    static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private AesEncryptor() {
    }

    /**
     * Builds a new cipher on each call, because a Cipher keeps state between init and doFinal. The
     * IV is the same in both modes.
     */
    static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    public static String encrypt(String plainText) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, BASE64_FLAGS);
        } catch (Exception e) {
            // Any failure, including the NullPointerException from null text, comes out as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
