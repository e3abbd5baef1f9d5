/*
 * Reports whether the mobile or Wi-Fi network is connected and keeps the answer in a shared static
 * flag. checkNetworkConnection requests the network-state permission through PermissionHelper.
 * Once the permission is granted, the callback reads both network types and writes the flag
 * through setNetworkConnected, and callers receive the flag's value at the moment the method
 * returns.
 */
package app.network.connectivity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import com.master.permissionhelper.PermissionHelper;

public class ConnectivityCheck {

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setNetworkConnected(boolean isNetworkConnected) {
        ConnectivityCheck.isNetworkConnected = isNetworkConnected;
    return ConnectivityCheck.isNetworkConnected;
    }

    public static boolean isNetworkConnected;
    public static boolean checkNetworkConnection(Context context){

    // The context is cast to Activity, so callers must pass an Activity; any other Context throws
    // ClassCastException here.
    new PermissionHelper((Activity) context, new String[]{"android.permission.ACCESS_NETWORK_STATE"}, 100)
        .request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Log.d("Permission","onPermissionGranted() called");

                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
                // Either network type may be unsupported on the device, in which case its info is null
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // True if either type reports CONNECTED: for example, mobile info null and Wi-Fi
                // CONNECTED gives true.
                if((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                        || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)){
                    setNetworkConnected(true);
                }else {
                    setNetworkConnected(false);
                }

            }
        });


        // Returns the flag as it stands now, which reflects this check only if the callback has
        // already run; otherwise it holds an earlier result, or false if none exists.
        return isNetworkConnected;
    }
}
