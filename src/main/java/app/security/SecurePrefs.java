/*
 * Wraps the default SharedPreferences so that strings are stored encrypted as Base64 text and
 * decrypted on read, while booleans pass through unchanged. Each encrypt or decrypt derives a
 * password-based key from the static psd and builds a fresh cipher salted with the device id,
 * using 20 iterations. The same psd and device id must be in place when reading as when writing,
 * or stored values will not decrypt.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import android.util.Base64;

public class SecurePrefs {


    public Context context;

    public SharedPreferences prefs = null;
    // Password of the PBE key; the salt is the device's ANDROID_ID
    public static char[] psd;

    public SecurePrefs(Context context){

        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;

    }


    public  String getString(String key) {
        // A missing key reads as the empty string, and a value that fails to decrypt comes back as
        // stored.
        return this.decrypt(this.prefs.getString(key, ""));
    }

    public  void putString(String key, String value) {

        String e = this.encrypt(value);
        this.prefs.edit().putString(key, e).apply();

    }

    public  boolean getBoolean(String key, boolean value)
    {
        return  this.prefs.getBoolean(key,value);
    }



    public  void putBoolean(String key, boolean value)
    {
        this.prefs.edit().putBoolean(key,value).apply();
    }




    public String encrypt(String valueToEnc) {
        try {
            // Null input is encrypted as zero bytes.
            byte[] value = ( valueToEnc != null ? valueToEnc.getBytes("UTF-8") : new byte[0]);
            SecretKey sk = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(psd));
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(Cipher.ENCRYPT_MODE, sk, new PBEParameterSpec(Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("UTF-8"), 20));
            byte[] resultArray = cipher.doFinal(value);
            // Base64 flag 2 is NO_WRAP, so the stored string has no line breaks.
            return new String(Base64.encode(resultArray, 2),"UTF-8");

        } catch (Exception e2) {
            // Any failure, from an unavailable algorithm to a null device id, is rethrown
            // unchecked, so putString fails instead of storing anything.
            throw new RuntimeException(e2);
        }

    }

    public  String decrypt(String valueToDecrypt) {

        try {
            // Flag 0 is DEFAULT, which also reads the NO_WRAP text from encrypt.
            byte[] value = valueToDecrypt != null ? Base64.decode(valueToDecrypt, 0) : new byte[0];
            SecretKey sk = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(psd));
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(Cipher.DECRYPT_MODE, sk, new PBEParameterSpec(Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("UTF-8"), 20));
            byte[] resultArray = cipher.doFinal(value);
            return new String(resultArray, "UTF-8");

        } catch (Exception e) {
            Log.e(SecurePrefs.class.getName(), "Warning, could not decrypt the value.  It may be stored in plaintext.  " + e.getMessage());
            // On any failure the input is returned as given, so callers cannot tell a failed
            // decrypt from a stored value by the result alone.
            return valueToDecrypt;
        }

    }


}
