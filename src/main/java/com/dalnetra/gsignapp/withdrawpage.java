/*
 * Collects payout details for one withdrawal option and submits the request. On create it reads
 * the device's ANDROID_ID, the last signed-in Google account's email, and the option fields that
 * WithdrawListAdapter passes as extras. It then shows a dialog that cannot be cancelled, holding
 * one text field and one button. Pressing the button closes the dialog, opens the Withdraw screen
 * and finishes this activity before it sends the request with Retrofit. Only failures are
 * reported, by toast and log.
 */
package com.dalnetra.gsignapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dalnetra.gsignapp.adapters.WithdrawListAdapter;
import com.dalnetra.gsignapp.apis.APIServices;
import com.dalnetra.gsignapp.apis.RetroInstance;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.WithdrawListViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class withdrawpage extends AppCompatActivity {

    Button btnwithdraw;
    WithdrawListAdapter adapter;
    String deviceid;
    List<MovieModel> withdrawlist;
    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    WithdrawListViewModel listViewModel;
    String Email;
    EditText txtenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_withdrawpage);

        // The device id is sent with the email to identify the requester.
        deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(withdrawpage.this);
        // With no signed-in account, Email stays null and is passed to the request as null.
        if (signInAccount != null) {
            Email = signInAccount.getEmail();
        }


        Intent intent = getIntent();
        // Keys match those put by WithdrawListAdapter, and a missing extra reads as null.
        String btntext = intent.getStringExtra("btntext");
        String hint = intent.getStringExtra("hint");
        String mainPoints = intent.getStringExtra("mainPoints");
        String minpointsint = intent.getStringExtra("minpointsint");
        String withdrawname =  intent.getStringExtra("withdrawname");
        String textmin = intent.getStringExtra("textmin");
        String withdrawtypeimage = intent.getStringExtra("withdrawtypeimage");
        String withdrawType = intent.getStringExtra("withdrawType");
        String textavail = intent.getStringExtra("textavail");


        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.withdrawdet, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogLayout);
        // Back presses do not close the dialog, so its button is the only way forward.
        dialog.setCancelable(false);

        // dialog.findViewById finds these views only because setContentView was called first.
        txtenter = dialog.findViewById(R.id.edtdetails);
        btnwithdraw = dialog.findViewById(R.id.btnsub);
        // Sizes are in pixels, not dp.
        txtenter.setHeight(150);
        txtenter.setWidth(1000);
        txtenter.setHint(hint);
        btnwithdraw.setText(btntext);

        btnwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read before dismiss and is not checked, so an empty string is sent
                // as is.
                String det = txtenter.getText().toString();
                dialog.dismiss();
                // The user is sent to Withdraw and this activity finishes before the request is
                // queued. enqueue runs asynchronously, so the callback fires after the screen is
                // gone.
                Intent intent1 = new Intent(getApplicationContext(), Withdraw.class);
                startActivity(intent1);
                finish();
                APIServices apiServices = RetroInstance.getRetroClient().create(APIServices.class);
                // Arguments are positional and must stay in the order getMovieList declares. The
                // first one is a fixed string passed unchanged.
                Call<MovieModel> call = apiServices.getMovieList("32klt",Email,deviceid,mainPoints,minpointsint,det,withdrawname,textmin,withdrawtypeimage,withdrawType,textavail);
                call.enqueue(new Callback<MovieModel>() {

                    @Override
                    public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                        // A response with no body is passed to onFailure as an HttpException so
                        // that both cases report the same way. A response with a body shows
                        // nothing.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                        }
                    }

                    // The screen is gone by now, so the user is told by a toast
                    @Override
                    public void onFailure(Call<MovieModel> call, Throwable t) {

                        Toast.makeText(getApplicationContext(), "Withdrawal not sent: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        // String.valueOf turns a null message into the text "null" for the log.
                        Log.e("Error :", String.valueOf(t.getMessage()));
                    }
                });


            }
        });
        // Shown only after the button listener is attached, so no press can be missed.
        dialog.show();



    }

}
