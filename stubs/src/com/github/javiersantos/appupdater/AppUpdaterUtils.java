// Stand-in for the app-update checker com.github.javiersantos:AppUpdater, which no registry here
// serves. There is no store to ask, so it reports that no newer version exists: onSuccess gets an
// Update holding the installed version and isUpdateAvailable false.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {
    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener == null) {
            return;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailed(AppUpdaterError.VERSION_NOT_FOUND);
            return;
        }
        // The listener is called at once on the caller's thread, whereas the library answers
        // later, after fetching the store listing in the background.
        listener.onSuccess(new Update(info.versionName, info.versionCode, "", null), false);
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
