/*
 * Starts MyNotiService whenever a broadcast arrives while the active network is available and
 * connected. With no active network, or one that is not connected, it does nothing.
 */
package com.torlaria.cppprowess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class MyNotiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnectedOrConnecting() && info.isAvailable() && info.isConnected()) {
                Intent nsi = new Intent(context, MyNotiService.class);
                context.startService(nsi);
                Log.d("Network Available ", "Flag No 1");
            }
        }
    }
}
