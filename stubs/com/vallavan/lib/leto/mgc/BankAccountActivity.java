// Stand-in for the Leto game SDK's bank account screen (its game server is not available here): it
// shows that binding a bank account is not available.
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import android.app.Activity;

public class BankAccountActivity extends Activity {

    /** Opens the bank account screen. */
    public static void a(Context context) {
        Intent intent = new Intent(context, BankAccountActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("银行卡绑定暂不可用");
        setContentView(text);
    }
}
