/*
 * Activity base that, after BaseActivity has built the view, subscribes to the RxBus stream of
 * MessageEvent objects and forwards each one to initEvent from IActivity. The Disposable is
 * registered with RxSubscriptions and removed again in onDestroy, after BaseActivity's own cleanup
 * has run.
 */
package com.lanvetia.jupaoapp.app;

import android.os.Bundle;

import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.bus.RxSubscriptions;

import io.reactivex.disposables.Disposable;

public abstract class EventActivity extends BaseActivity implements IActivity {
    private Disposable mSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 绑定RxBus
     */
    public void registerRxBus() {
        mSubscription = RxBus.getDefault().toObservable(MessageEvent.class)
                .subscribe(messageEvent -> {
                    initEvent(messageEvent);
                });
        //将所有的Disposable放入管理,dispose方法。
        RxSubscriptions.add(mSubscription);
    }

    /**
     * 解除RxBus
     */
    public void removeRxBus() {
        RxSubscriptions.remove(mSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeRxBus();
    }
}
