/*
 * Adds helpers for the activities that extend it: a short toast, and two digest helpers that
 * encode a string as UTF-8, hash it and return the hash as lowercase hex text. Both hash methods
 * use the same byte-to-hex loop and differ only in the algorithm name.
 */
package com.oblalia.fastpayaf.Activities.base;

import android.widget.Toast;

import app.di.base.BaseInjectActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.text.Charsets;

public class BaseActivity extends BaseInjectActivity {

    public final void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns 32 hex characters, because MD5 yields 16 bytes and each byte becomes two characters.
     * A null argument throws from getBytes.
     */
    public final StringBuilder hashMd5(String string) {
        StringBuilder hexString = new StringBuilder();
        try {
            //Use MD5 algorithm
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //Feed the string bytes to the digest
            messageDigest.update(string.getBytes(Charsets.UTF_8));
            //Get the hashed bytes
            byte[] byteData = messageDigest.digest();
            //Convert into its hexadecimal format

            for (byte aMByteData : byteData) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff"
                // rather than "ffffffff".
                String hex = Integer.toHexString(0xFF & aMByteData);

                // Pads one-digit values so every byte takes two characters, e.g. byte 0x0a gives
                // "a", which becomes "0a".
                if (hex.length() == 1) {
                    String s = "0" + hex;
                    hexString.append(s);
                } else
                    hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // If the algorithm is unavailable, the exception is only printed and an empty builder
        // comes back.
        return hexString;
    }

    /**
     * Same steps as hashMd5, but SHA-256 yields 32 bytes, so the result is 64 hex characters.
     */
    public final StringBuilder hashSha256(String string) {

        StringBuilder hexString = new StringBuilder();
        try {
            //Use SHA-256 algorithm
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            //Feed the string bytes to the digest
            messageDigest.update(string.getBytes(Charsets.UTF_8));
            //Get the hashed bytes
            byte[] byteData = messageDigest.digest();
            //Convert into its hexadecimal format

            for (byte aMByteData : byteData) {
                String hex = Integer.toHexString(0xFF & aMByteData);

                if (hex.length() == 1) {
                    String s = "0" + hex;
                    hexString.append(s);
                } else
                    hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexString;
    }
}
