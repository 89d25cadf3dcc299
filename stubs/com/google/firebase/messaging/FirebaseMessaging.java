// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not served.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    // This install's registration token, made once per process.
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // The task is already complete, unlike Firebase's, which may wait on its servers for the
        // token.
        return Tasks.forResult(token);
    }
}
