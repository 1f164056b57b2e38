/*
 * Fragment base that subscribes to RxBus MessageEvent objects in onCreate, passes each one to
 * initEvent, registers the Disposable with RxSubscriptions and removes it in onDestroy.
 */
package com.lanvetia.jupaoapp.app;

import android.os.Bundle;

import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.bus.RxSubscriptions;

import io.reactivex.disposables.Disposable;

public abstract class EventFragment extends BaseFragment implements IActivity{
    private Disposable mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // The subscription lasts from onCreate to onDestroy, longer than the view, so initEvent
        // can run while no view is bound: before onCreateView or after onDestroyView.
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
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeRxBus();
    }
}
