// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth): the signed-in account,
// named by its email.
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        // A name-based UUID of the email, not the Google account id the library gives.
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** No ID token was requested. */
    public String getIdToken() {
        return null;
    }
}
