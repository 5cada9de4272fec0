// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): signs
// in with a phone credential when its code is the one PhoneAuthProvider sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Takes only phone credentials, whereas the library's method accepts any AuthCredential.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String sent = PhoneAuthProvider.SENT.get(credential.verificationId);
        if (sent == null || !sent.equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseException("The verification code is invalid."));
        }
        PhoneAuthProvider.SENT.remove(credential.verificationId);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
