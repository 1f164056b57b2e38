// Stand-in for the full-screen ad page of the ad SDKs (Kuaishou, Pangle, GDT, Klevin reward and
// full-screen videos), for this project: a plain placeholder screen that plays nothing. It opens
// over the app's screen, gives the ad's callbacks and closes, so the screen below pauses and
// resumes as with a real ad.
package adscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdScreenActivity extends Activity {
    private static final Queue<Runnable> OPENING = new ArrayDeque<>();
    private Runnable callbacks;

    /** Opens the placeholder; the ad's callbacks run once it shows, and then it closes. */
    public static void open(Context context, Runnable callbacks) {
        OPENING.add(callbacks);
        Intent intent = new Intent(context, AdScreenActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("广告");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF333333);
        view.setTextColor(0xFFFFFFFF);
        setContentView(view);
        callbacks = OPENING.poll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().post(() -> {
            if (callbacks != null) {
                callbacks.run();
                callbacks = null;
            }
            finish();
        });
    }
}
