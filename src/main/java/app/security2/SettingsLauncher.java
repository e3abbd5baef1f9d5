/*
 * Opens the system security settings screen from the given context.
 */
package app.security2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingsLauncher {

    public static void openSecuritySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
