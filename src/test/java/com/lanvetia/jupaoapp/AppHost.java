package com.lanvetia.jupaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.Backend;

/**
 * The host's part for the app under Robolectric: starts the backend replacement on a loopback
 * port, routes the app's HTTP to it (okgo.server), launches the app from its LAUNCHER intent,
 * follows the screens it opens, taps and types as a user would, and reads or draws the screen.
 */
public final class AppHost {

    private static Backend backend;
    private ActivityController<? extends Activity> current;
    private final Deque<ActivityController<? extends Activity>> behind = new ArrayDeque<>();
    private Toast lastToast;

    private AppHost() {
    }

    /** The backend of this test JVM, started once; the app's requests go to it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("okgo.server", "http://127.0.0.1:" + backend.port());
        return backend;
    }

    /** Starts the app as the launcher does: the activity that answers MAIN / LAUNCHER. */
    public static AppHost launch() {
        backend();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        AppHost host = new AppHost();
        host.current = start(intent);
        host.settle();
        return host;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return current.get();
    }

    /**
     * Runs the main looper until the app's requests have come back and it has been quiet for a
     * while (10 s at most), then moves to the screen the app opened last, if it opened one.
     */
    public AppHost settle() {
        okhttp3.Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600) {
            shadowOf(Looper.getMainLooper()).idle();
            if (http.runningCallsCount() + http.queuedCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = null;
        for (Intent i; (i = shadowOf(current.get()).getNextStartedActivity()) != null; ) {
            next = i;
        }
        if (next != null && next.getComponent() != null) {
            current.pause().stop();
            if (current.get().isFinishing()) {
                current.destroy();
            } else {
                behind.push(current);
            }
            current = start(next);
            return settle();
        }
        if (current.get().isFinishing() && !behind.isEmpty()) {
            // The screen closed by itself: the one behind it shows again.
            return back();
        }
        return this;
    }

    /** Taps the view with this id name, or else the first visible view showing this text. */
    public AppHost tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + idOrText + "\n" + texts());
        }
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof TabHost) {
                // Robolectric's TabHost keeps tab indicators without click handling: choose the
                // tab by its tag, as a tap on the indicator would.
                ((TabHost) v.getParent()).setCurrentTabByTag(idOrText);
                return settle();
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /**
     * The back key: it closes a pop-up or dialog over the screen, else the screen handles it, and
     * if the screen finishes, the one behind it shows.
     */
    public AppHost back() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean open = !current.get().isFinishing(); // a closing screen's windows go with it
        if (open && pop != null && pop.isShowing()) {
            pop.dismiss();
            return settle();
        } else if (open && dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
            return settle();
        } else if (!current.get().isFinishing()) {
            View decor = current.get().getWindow().getDecorView();
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        if (!current.get().isFinishing() || behind.isEmpty()) {
            return settle();
        }
        current.pause().stop().destroy();
        current = behind.pop();
        while (current.get().isFinishing() && !behind.isEmpty()) {
            current.destroy();
            current = behind.pop();
        }
        current.restart().resume();
        return settle();
    }

    public AppHost type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field " + idName + "\n" + texts());
        }
        ((EditText) view).setText(text);
        return this;
    }

    /** The windows over the screen that show now, top first: a pop-up, a dialog. */
    private List<View> overlays() {
        List<View> out = new ArrayList<>();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) {
            out.add(pop.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.add(dialog.getWindow().getDecorView());
        }
        return out;
    }

    private View find(String idOrText) {
        int id = current.get().getResources().getIdentifier(idOrText, "id", current.get().getPackageName());
        List<View> roots = overlays();
        roots.add(current.get().getWindow().getDecorView());
        for (View root : roots) {
            View found = id == 0 ? null : root.findViewById(id);
            found = found != null ? found : findText(root, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's name and the texts of its visible views, one a line. */
    public String texts() {
        StringBuilder out = new StringBuilder("[" + current.get().getClass().getSimpleName() + "]\n");
        collect(current.get().getWindow().getDecorView(), out);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (View overlay : overlays()) {
            out.append("[over the screen]\n");
            collect(overlay, out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('(').append(hint).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG (needs Robolectric's native graphics mode). */
    public File screenshot(File file) throws IOException {
        View root = current.get().getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
