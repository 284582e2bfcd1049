/*
 * Started service that refuses binding and passes each start intent to runFunction before
 * returning the base class's start mode.
 */
package com.android.tones.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {


    public NotificationService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        runFunction(intent);
        // The base Service returns a sticky mode, so a restart may deliver a null intent.
        return super.onStartCommand(intent, flags, startId);


    }

    private void runFunction(Intent intent) {
    }


}
