/*
 * Stand-in for Firebase Authentication's credential (see FirebaseAuth in this folder): it holds a
 * Google ID token, a JWT whose claims carry the account's email and name.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    FirebaseUser toUser() {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("The ID token is not a JWT");
        }
        // Reads the claims without checking the token's signature or expiry, which Firebase
        // Authentication's servers verify.
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            return new FirebaseUser(claims.getString("email"), claims.optString("name", null));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalArgumentException("The ID token's claims are not readable", e);
        }
    }
}
