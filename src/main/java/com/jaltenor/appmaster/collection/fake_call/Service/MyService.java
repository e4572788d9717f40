/*
 * Waits duration milliseconds after the service is created, then opens CallNow in a new task and
 * stops itself. duration is a static field the caller sets before startService. onCreate reads it
 * only once, so a new value applies only to a newly created instance. Binding is not supported,
 * since onBind returns null.
 */
package com.jaltenor.appmaster.collection.fake_call.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.jaltenor.appmaster.collection.fake_call.Activities_Call.CallNow;

public class MyService extends Service {
    public Context context;
    public static int duration;

    @Override
    public IBinder onBind( Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {

            }
            @SuppressLint("WrongConstant")
            public void onFinish() {
                Intent intent = new Intent(context, CallNow.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                stopSelf();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
