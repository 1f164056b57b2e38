/*
 * Shows the act_demo layout and attaches a click listener to each of four buttons: btn_splash,
 * btn_chaping, btn_ysbanner and btn_rewardvideo. All of the work happens once, in onCreate, when
 * the activity is created.
 */
package com.peldevo.walkadsdk.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peldevo.walkadsdk.R;

public class DemoAct extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, because before it they
        // return null and setOnClickListener would throw a NullPointerException.
        setContentView(R.layout.act_demo);
        findViewById(R.id.btn_splash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.btn_chaping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.btn_ysbanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.btn_rewardvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
