/*
 * onCreate starts phone verification, and a credential can then come by one of two routes. Either
 * Firebase completes verification on its own and signIn runs at once, or onCodeSent stores an id
 * that the verify button pairs with the typed code. Both routes end in signIn, which moves to
 * NewMainActivity on success and shows a toast on failure. verificationId is the only state shared
 * between the callbacks and the button.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/**
 * Sends a code to the number from phoneverification ("mobile") and checks the code typed back.
 */
public class manageotp extends AppCompatActivity {
    EditText edtotp;
    Button btnverify;
    /**
     * Null until onCodeSent runs; the button refuses to build a credential before then.
     */
    String verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageotp);
        edtotp = findViewById(R.id.edtotp);
        btnverify = findViewById(R.id.btnverify);
        String mobile = getIntent().getStringExtra("mobile");

        // Passing this activity scopes the callbacks to its lifecycle; 60 seconds is the
        // auto-retrieval timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mobile, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        signIn(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // Only Firebase's message is shown and nothing more happens; the user
                        // stays here with no id to verify against.
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId = id;
                    }
                });

        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edtotp.getText().toString().trim();
                // The text is trimmed, so a code typed as " 123456 " is sent as "123456"; an empty
                // code or a missing id only shows the enter_code toast.
                if (code.isEmpty() || verificationId == null) {
                    Toast.makeText(getApplicationContext(), R.string.enter_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                signIn(PhoneAuthProvider.getCredential(verificationId, code));
            }
        });
    }

    private void signIn(PhoneAuthCredential credential) {
        // The listener is tied to this activity, so it is dropped if the activity stops before
        // sign-in finishes.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    startActivity(new Intent(manageotp.this, NewMainActivity.class));
                    // finishAffinity closes this screen and the ones beneath it in the task, so
                    // back from NewMainActivity does not return to sign-in.
                    finishAffinity();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.wrong_code, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
