package com.peldevo.taskcenter.fragment;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.peldevo.taskcenter.constant.ConstantTask;

/**
 * Started when the user clicks an install-task ad: waits for the advertised app to be installed,
 * then tells the task screens which package it was (ConstantTask.updateInstallPkg, extra "pkg").
 */
public class MyService extends Service {

    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() == null) {
                return;
            }
            Intent update = new Intent(ConstantTask.updateInstallPkg);
            update.putExtra("pkg", intent.getData().getSchemeSpecificPart());
            sendBroadcast(update);
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
