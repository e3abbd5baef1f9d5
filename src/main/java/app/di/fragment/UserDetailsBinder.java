/*
 * Stores the given UserPrefs in the fragment's userDetails field, replacing any earlier value.
 */
package app.di.fragment;

import app.user.UserPrefs;

public final class UserDetailsBinder {
    public static void bindUserDetails(MyCardsFragment fragment, UserPrefs prefs) {
        fragment.userDetails = prefs;
    }
}
