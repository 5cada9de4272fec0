/*
 * Reports an app install to the rewards server when a broadcast carrying extras arrives. It reads
 * the referrer extra and ANDROID_ID and posts them to installs.php through myapi.addinstall.
 * goAsync keeps the receiver alive until the request completes, and the server's reply is not
 * read.
 */
package com.dalnetra.gsignapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class installreferrer extends BroadcastReceiver {
    /**
     * Retrofit requires a base URL ending in a slash; endpoint paths in myapi are resolved against
     * it.
     */
    private static final String url = "https://rewards-api.example/Api/";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String referr = extras.getString("referrer");


            String deviceid = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            myapi myApi = retrofit.create(myapi.class);
            // Concatenation gives "32klt15", which is sent as the firecode field.
            String mess = "32klt" + 15;
            Call<model> call = myApi.addinstall(mess, referr, deviceid);
            // Keeps the process alive until the report is done
            final PendingResult pending = goAsync();
            call.enqueue(new Callback<model>() {
                @Override
                public void onResponse(Call<model> call, Response<model> response) {
                    // finish must run on both success and failure, or the pending broadcast is
                    // held until the system times it out.
                    pending.finish();
                }

                @Override
                public void onFailure(Call<model> call, Throwable t) {
                    pending.finish();
                }
            });

        }
    }




}
