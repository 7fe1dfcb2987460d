// Stand-in for Firebase's FirebaseInstanceIdService, not the real library: a plain Service with
// no binding; no instance id is ever issued here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Lacks the library's onTokenRefresh callback.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
