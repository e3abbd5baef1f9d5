/*
 * Reads profile values from SecurePrefs by fixed key, one getter per key, and writes nothing. Each
 * getter returns whatever SecurePrefs.getString gives for its key.
 */
package app.user;

import android.content.Context;

import app.security.SecurePrefs;

/**
 * Read access to the signed-in user's profile, stored in {@link SecurePrefs} at login or sign-up
 * (keys user_name, user_email, uniq_id, gender, dob, user_mobile).
 */
public class UserPrefs {

    private final SecurePrefs prefs;

    /**
     * Each instance builds its own SecurePrefs from the context it is given.
     */
    public UserPrefs(Context context) {
        this.prefs = new SecurePrefs(context);
    }

    /**
     * Returns the value stored under uniq_id.
     */
    public String getUniqueId() {
        return prefs.getString("uniq_id");
    }

    /** Kotlin callers read the same value as {@code uniq_id}. */
    public String getUniq_id() {
        // Delegates, so both names read the same uniq_id value.
        return getUniqueId();
    }

    public String getUserName() {
        return prefs.getString("user_name");
    }

    public String getUserMobile() {
        return prefs.getString("user_mobile");
    }

    public String getUserEmail() {
        return prefs.getString("user_email");
    }

    public String getDob() {
        return prefs.getString("dob");
    }

    public String getGender() {
        return prefs.getString("gender");
    }

    /** The stored user record's name, which is set only while a user is signed in (empty otherwise). */
    public String getUserData() {
        // Reads the same user_name key as getUserName.
        return prefs.getString("user_name");
    }
}
