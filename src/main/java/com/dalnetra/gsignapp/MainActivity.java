/*
 * Sign-in runs in two asynchronous hops. The button opens Google's sign-in screen, and
 * onActivityResult receives its answer. register then sends the email, device model, ANDROID_ID
 * and refer code to the server through RetroInstance. The refer code is read once in onCreate and
 * kept in a field until register uses it. The move to phoneverification happens only inside the
 * Retrofit callback, after the server has answered.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.dalnetra.gsignapp.apis.RetroInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. After a Google sign-in it registers the user with the refer code it was opened
 * with, then goes on to phone verification.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Ties the launch in onClick to the check in onActivityResult; a result with any other request
     * code is ignored there.
     */
    private static final int RC_SIGN_IN = 100;
    GoogleSignInClient googleSignInClient;
    String refercode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getStringExtra gives null when the opening intent has no ReferCode extra, and that null
        // is passed on to the server as it is.
        refercode = getIntent().getStringExtra("ReferCode");

        // requestEmail is what makes account.getEmail() carry an address in onActivityResult.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        Button btnsignin = findViewById(R.id.btnsignin);
        btnsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            // getResult throws ApiException when the user backs out or sign-in fails, so register
            // is reached only with a signed-in account.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            register(account.getEmail());
        } catch (ApiException e) {
            Toast.makeText(getApplicationContext(), "Sign in failed", Toast.LENGTH_SHORT).show();
        }
    }

    private void register(String email) {
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        myapi api = RetroInstance.getRetroClient().create(myapi.class);
        // "32klt" + 15 is string concatenation and gives the text "32klt15", not a sum.
        Call<model> call = api.addGaid("32klt" + 15, "", email, Build.MODEL, android_id, refercode, "");
        call.enqueue(new Callback<model>() {
            @Override
            public void onResponse(Call<model> call, Response<model> response) {
                // Any reply moves on and finishes this screen, whatever its HTTP status; only
                // onFailure, where the call got no reply, keeps the user here.
                startActivity(new Intent(MainActivity.this, phoneverification.class));
                finish();
            }

            @Override
            public void onFailure(Call<model> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "failed : " + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
