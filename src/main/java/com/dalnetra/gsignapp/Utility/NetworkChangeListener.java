/*
 * Each broadcast reads the active network. When connected, it closes and forgets any open notice;
 * when not connected, it opens one only if none is held, so repeated offline broadcasts never
 * stack dialogs.
 */
package com.dalnetra.gsignapp.Utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalnetra.gsignapp.R;

/**
 * Registered for CONNECTIVITY_ACTION by the screen that owns it. While the connection is gone it
 * shows a notice on that screen, and the notice stays until the connection is back.
 */
public class NetworkChangeListener extends BroadcastReceiver {
    /**
     * Held per receiver instance; null means no notice is showing.
     */
    Dialog notice;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (notice != null) {
                notice.dismiss();
                notice = null;
            }
        } else if (notice == null) {
            // setCancelable(false) means back and outside taps can't close the notice; only a
            // later connected broadcast to this same receiver instance does.
            notice = new AlertDialog.Builder(context)
                    .setMessage(R.string.no_connection)
                    .setCancelable(false)
                    .create();
            notice.show();
        }
    }
}
