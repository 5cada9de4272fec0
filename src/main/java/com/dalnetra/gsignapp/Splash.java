/*
 * Decides where the user goes after launch. A Firebase dynamic link that carries a referral code
 * sends the user straight to MainActivity with that code; otherwise a silent Google sign-in
 * chooses the route. If sign-in fails, the user reaches MainActivity after one second. If it
 * succeeds, the screen waits one second, posts the email, device ID and Android release to the
 * service, and uses the comma-separated settings in the reply to choose between signuptask and
 * NewMainActivity.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash extends AppCompatActivity {

    private static final String url = "https://spin-service.example/Api/";
    /**
     * refercode holds the six characters cut from a dynamic link, or null; it is handed to
     * MainActivity when sign-in fails.
     */
    String refercode,emailtk,device,pk,advertiseI,imei,adsid;
    // onCreate and onStart both sign in silently; only the first result routes.
    boolean signInHandled;
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on the client built in onCreate, which runs before onStart, so googleSignInClient
        // is already set.
        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
        task.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                handleSignInResult(task);
            }
        });

    }

    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    private FirebaseAuth auth;
    TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // The link lookup runs alongside the sign-in started below, and either one can start an
        // activity.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Null when the launch intent carried no dynamic link, leaving navigation
                        // to the sign-in path.
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            refercode = deepLink.toString();
                            try {
                                // Keeps characters 43 to 48; a link shorter than 49 characters
                                // throws, and the catch resets refercode to null without
                                // navigating.
                                refercode = refercode.substring(43, 49);
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                i.putExtra("ReferCode", refercode);
                                startActivity(i);
                                finish();
                            }
                            catch (Exception e)
                            {
                                refercode = null;
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("ContentValues", "getDynamicLink:onFailure", e);
                    }
                });

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);


        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
        task.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                handleSignInResult(task);
            }
        });

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        if (signInHandled) {
            return;
        }
        // The flag is set before the outcome is known, so a failed first attempt is not retried by
        // the second.
        signInHandled = true;
        try {
            // getResult rethrows a sign-in failure as ApiException, which moves control to the
            // catch branch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            account.getIdToken();

            String personName = account.getId();
            String email = account.getEmail();
            // emailtk stores the account ID, not the email.
            emailtk = personName;
            // The Handler is created on the main thread, so the request and all navigation below
            // run there after a one-second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    String release = Build.VERSION.RELEASE;
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(url)
                            .addConverterFactory(GsonConverterFactory.create()).build();
                    myapi api = retrofit.create(myapi.class);
                    // The first argument joins the key text with the Android release string; the
                    // email may be null if the account exposes none.
                    Call<model> call = api.addtask("API_KEY_PLACEHOLDER" + release, email, android_id,"p");
                    call.enqueue(new Callback<model>() {
                        @Override
                        public void onResponse(Call<model> call, Response<model> response) {
                            model myresponsetask = response.body();
                            // An error status, or a message short of 12 fields, goes home as a failure does
                            if (myresponsetask == null || myresponsetask.getMessage() == null
                                    || myresponsetask.getMessage().split(",", -1).length < 12) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            String s = myresponsetask.getMessage();
                            // The server message is a comma-separated list of settings
                            String[] array = s.split(",", -1);
                            String value = array[0];
                            String pack = array[1];
                            String minvisit = array[2];
                            String curvisit = array[3];
                            String applink = array[4];
                            String appimage = array[5];
                            String apptitle = array[6];
                            String appsubtext = array[7];
                            String appredtext = array[8];
                            String swit = array[9];
                            String aptxtbig = array[10];
                            String state = array[11];
                            // curvisit and minvisit must be integer text, because the route
                            // compares them.
                            int cur = Integer.parseInt(curvisit);
                            int min = Integer.parseInt(minvisit);

                            if (value != null) {


                                // Only one combination leads to signuptask: more visits than the
                                // minimum, swit not "stop", state not "installed", and package
                                // pack not installed. Example: curvisit 5, minvisit 3, swit "run",
                                // state "new", no such package.
                                if (cur > min) {
                                    if (!swit.equals("stop")) {
                                        if (!state.equals("installed")) {
                                            if (appInstalledOrNot(pack)) {
                                                Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                                                i.putExtra("Email", email);

                                                startActivity(i);
                                                // finishAffinity also closes the activities below
                                                // this one in the task, while the signuptask branch
                                                // only calls finish.
                                                finishAffinity();

                                            } //If Package Not Installed
                                            else {
                                                Intent i = new Intent(getApplicationContext(), signuptask.class);
                                                i.putExtra("Email", email);

                                                startActivity(i);
                                                finish();
                                            }
                                        }
                                        else {
                                            Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                                            i.putExtra("Email", email);

                                            startActivity(i);
                                            finishAffinity();
                                        }
                                    } //If App is Stopped
                                    else {
                                        Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                                        i.putExtra("Email", email);

                                        startActivity(i);
                                        finishAffinity();
                                    }
                                }
                                else {
                                    Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                                    i.putExtra("Email", email);

                                    startActivity(i);
                                    finishAffinity();
                                }
                            } else {

                                Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                                i.putExtra("Email", email);
                                startActivity(i);
                                finishAffinity();
                            }


                        }



                        @Override
                        public void onFailure(Call<model> call, Throwable t) {
                            // Network errors and rejected replies still take the user to the main
                            // screen with the email.
                            Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                            i.putExtra("Email", email);
                            startActivity(i);
                            finishAffinity();
                        }
                    });
                }
            }, 1000);
        } catch (ApiException e) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // refercode may be null here when no link arrived or the cut failed.
                    Intent i=new Intent(Splash.this,MainActivity.class);
                    i.putExtra("ReferCode",refercode);
                    startActivity(i);
                    finish();

                }
            },1000);

        }
    }
    /**
     * The argument is a package name; getPackageInfo throws NameNotFoundException when the package
     * is not found, which maps to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri,PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }
}
