/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service that
 * is not served here. Signing in with a Google credential completes at once and makes the current
 * user from the account the credential carries. The Tasks are the real play-services-tasks ones.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Gives an already finished Task of the user; Firebase's gives a Task<AuthResult> that
     * finishes once its server answers.
     */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        try {
            currentUser = credential.toUser();
            return Tasks.forResult(currentUser);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
