// Stand-in for Firebase Authentication's AuthResult: a completed sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
