/*
 * Runs one promoted-app task step each time the screen is created or resumed. confirm posts to
 * signuptask.php with "p", splits the 12-field reply and fills the views. It then either leaves
 * for NewMainActivity or arms the button to open the app link. Leaving to install the app and
 * coming back triggers onResume, so confirm runs again, finds the package installed, reports
 * "installed" and moves on. On first start onCreate and onResume both run, so two requests go out.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Offers one promoted app described by the server. The user is sent on to NewMainActivity once the
 * task is done, stopped, not due or not to be had from the server.
 */
public class signuptask extends AppCompatActivity {
    TextView apptitle1, appsubtext1, apptxtbig;
    Button appred1;
    ImageView appimage1;
    /**
     * Holds the raw reply message of the latest fetch that passed the field-count check.
     */
    String out;
    private static final String url = "https://rewards-api.example/Api/";

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the check on return from the store or browser is how an install made there is
        // noticed.
        confirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signuptask);
        confirm();
    }

    /**
     * Looks up every view again on each call, so it works the same from onCreate and from
     * onResume.
     */
    private void confirm() {
        appimage1 = findViewById(R.id.imageView);
        apptitle1 = findViewById(R.id.titleView);
        appsubtext1 = findViewById(R.id.txtsub);
        appred1 = findViewById(R.id.btnpoints);
        apptxtbig = findViewById(R.id.txtbig);
        Intent intent = getIntent();
        // Email comes from the launching intent and is forwarded unchanged to the server and to
        // NewMainActivity; it is null if the extra was not set.
        String email = intent.getStringExtra("Email");
        String deviceid = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String release = Build.VERSION.RELEASE;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        myapi myApi = retrofit.create(myapi.class);


        // With release "13" the firecode is "32klt13", so the Android version is part of the value
        // sent.
        String mesg = "32klt" + release;
        Call<model> call = myApi.addtask(mesg, email, deviceid, "p");
        call.enqueue(new Callback<model>() {
            @Override
            public void onResponse(Call<model> call, Response<model> response) {
                // An error status, or a message with fewer than 12 comma-separated fields, goes on
                // as a failure does. No field may itself contain a comma.
                model reply = response.body();
                if (reply == null || reply.getMessage() == null || reply.getMessage().split(",", -1).length < 12) {
                    // Calling onFailure directly reuses its navigation to NewMainActivity for a
                    // bad reply.
                    onFailure(call, new HttpException(response));
                    return;
                }
                out = reply.getMessage();

                // The server answers with the task fields as one comma-separated message
                String[] parts = out.split(",", -1);
                String value = parts[0];
                String pack = parts[1];
                String minvisit = parts[2];
                String curvisit = parts[3];
                String applink = parts[4];
                String appimage = parts[5];
                String apptitle = parts[6];
                String appsubtext = parts[7];
                String appredtext = parts[8];
                String swit = parts[9];
                String aptxtbig = parts[10];
                String state = parts[11];

                apptxtbig.setText(aptxtbig);
                apptitle1.setText(apptitle);
                appsubtext1.setText(appsubtext);
                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(appimage).into(appimage1);
                appred1.setText(appredtext);

                // Both visit counts must be plain integers; text such as "3 " throws
                // NumberFormatException from this callback.
                int min = Integer.parseInt(minvisit);
                int cur = Integer.parseInt(curvisit);

                // The task is offered only while curvisit exceeds minvisit, swit is not "stop" and
                // state is not "installed". For example, minvisit "3" with curvisit "3" leaves for
                // the main screen. curvisit "4" with swit "go" and state "new" keeps the user
                // here.
                if (value == null || cur <= min || swit.equals("stop") || state.equals("installed")) {
                    Intent intent2 = new Intent(getApplicationContext(), NewMainActivity.class);
                    intent2.putExtra("Email", email);
                    startActivity(intent2);
                    finishAffinity();
                } else {

                    // The promoted app is already on the device, so the install is reported and
                    // the user moves on.
                    if (appInstalledOrNot(pack)) {
                        String release = Build.VERSION.RELEASE;
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(url)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        myapi myApi = retrofit.create(myapi.class);


                        String mesg = "32klt" + release;
                        // The report is sent and not waited on: both callbacks are empty and the
                        // activity navigates without waiting for the reply.
                        Call<model> installedCall = myApi.addtask(mesg, email, deviceid, "installed");
                        installedCall.enqueue(new Callback<model>() {
                            @Override
                            public void onResponse(Call<model> call, Response<model> response) {

                            }

                            @Override
                            public void onFailure(Call<model> call, Throwable t) {

                            }
                        });
                        Intent intent2 = new Intent(getApplicationContext(), NewMainActivity.class);
                        intent2.putExtra("Email", email);
                        startActivity(intent2);
                        // finishAffinity closes this activity and the ones below it with the same
                        // affinity, so Back does not return here.
                        finishAffinity();

                    } else {

                        // The button only opens the link; the install is detected later, when
                        // confirm runs again in onResume.
                        appred1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Uri uriUrl = Uri.parse(applink);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                                startActivity(intent);
                            }
                        });
                    }
                }


            }

            // Without the task the user goes on to the main screen
            @Override
            public void onFailure(Call<model> call, Throwable t) {
                Intent intent2 = new Intent(getApplicationContext(), NewMainActivity.class);
                intent2.putExtra("Email", email);
                startActivity(intent2);
                finishAffinity();
            }
        });
    }

    /**
     * Returns true when the package manager knows the package name; NameNotFoundException is the
     * not-installed signal.
     */
    private boolean appInstalledOrNot(String appName) {
        boolean app_installed;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
