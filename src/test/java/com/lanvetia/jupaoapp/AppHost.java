package com.lanvetia.jupaoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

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
    /** The start of each screen that the app opened, with its request code (-1 without one). */
    private final Map<Activity, IntentForResult> requests = new HashMap<>();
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
        System.setProperty("ox.server", "http://127.0.0.1:" + backend.port());
        return backend;
    }

    /** Stops the backend of this test JVM: the next one starts again from the seed. */
    public static synchronized void reseed() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Starts the app as the launcher does: the activity that answers MAIN / LAUNCHER. */
    public static AppHost launch() {
        backend();
        WeChatHost.install();
        // The device's data network has a name, as a phone's does (Robolectric's default has none).
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo(), "mTypeName", "MOBILE");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Robolectric.setupContentProvider(HostGallery.class, "media");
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
     * Runs the main looper, the app's clock going on with the real one, until the work that the
     * step started is done: no request in flight, no thread of the app's code at work and nothing
     * due on the main looper, seen on a few checks in a row. Then it moves to the screen the app
     * opened last, if it opened one, or back from a screen that closed itself. Only a hung app
     * keeps a step going for HUNG_MILLIS.
     */
    public AppHost settle() {
        return run(0);
    }

    /** The app's clock runs on for this many seconds: delayed posts and count-downs run. */
    public AppHost waitSeconds(int seconds) {
        return run(seconds * 1000L);
    }

    private static final long HUNG_MILLIS = 120_000;
    private static final int QUIET_CHECKS = 3;

    private AppHost run(long millis) {
        okhttp3.Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long last = start;
        int quiet = 0;
        for (long now = start; quiet < QUIET_CHECKS && now - start < millis + HUNG_MILLIS; now = System.currentTimeMillis()) {
            main.idleFor(Duration.ofMillis(now - last));
            last = now;
            // In this order: an answer or a thread's result is posted to the main looper before
            // its request or thread stops counting as at work.
            boolean busy = http.runningCallsCount() + http.queuedCallsCount() > 0 || appAtWork() || !main.isIdle();
            quiet = busy || now - start < millis ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        }
        main.idle();
        // A screen behind that the app closed is destroyed, as Android does soon after.
        behind.removeIf(screen -> screen.get().isFinishing() && screen.destroy() != null);
        IntentForResult next = null;
        for (IntentForResult i; (i = shadowOf(current.get()).getNextStartedActivityForResult()) != null; ) {
            next = WeChatHost.receive(i.intent) ? next : i;
        }
        while (shadowOf(current.get()).getNextStartedActivity() != null) {
            // drained: the same starts, listed without their request codes
        }
        if (next != null && next.intent.getComponent() != null) {
            open(next);
            return settle();
        }
        if (current.get().isFinishing() && !behind.isEmpty()) {
            return close();
        }
        return this;
    }

    /** The packages of the app's code and of its stand-ins (the backend replacement is the server's). */
    private static Set<String> appPackages;

    /**
     * A thread other than the main one runs the app's code, or is just starting: as the one-key
     * SDK's (org.ox) threads, whose requests do not go through OkGo, or a thread that the app
     * started for its work. Threads that sleep or wait count as idle.
     */
    private static boolean appAtWork() {
        if (appPackages == null) {
            appPackages = new HashSet<>();
            for (String dir : new String[]{"src/main/java", "stubs"}) {
                try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                    files.filter(f -> f.toString().endsWith(".java") && !f.startsWith(Paths.get(dir, "backend")))
                            .forEach(f -> appPackages.add(Paths.get(dir).relativize(f.getParent()).toString().replace(File.separatorChar, '.')));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = t.getKey().getState();
            if (t.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) {
                continue;
            }
            if (t.getValue().length == 0 && !t.getKey().isDaemon()) {
                return true;
            }
            for (StackTraceElement frame : t.getValue()) {
                String name = frame.getClassName();
                if (appPackages.contains(name.substring(0, Math.max(0, name.lastIndexOf('.'))))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the screen the app started, as Android does: a singleTask screen that runs already
     * comes to the front with the new intent (the screens above it close), else a new one opens
     * over the current one.
     */
    private void open(IntentForResult next) {
        ActivityController<? extends Activity> running = null;
        if (launchMode(next.intent) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> c : behind) {
                boolean same = c.get().getClass().getName().equals(next.intent.getComponent().getClassName());
                running = same && !c.get().isFinishing() ? c : running;
            }
            if (current.get().getClass().getName().equals(next.intent.getComponent().getClassName())) {
                current.newIntent(next.intent);
                return;
            }
        }
        current.pause().stop();
        if (current.get().isFinishing() || running != null) {
            current.destroy();
        } else {
            behind.push(current);
        }
        if (running == null) {
            current = start(next.intent);
            requests.put(current.get(), next);
            return;
        }
        while (behind.peek() != running) {
            behind.pop().destroy();
        }
        current = behind.pop();
        current.newIntent(next.intent).restart().resume();
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE; // not in the manifest: the host starts it as before
        }
    }

    /**
     * The current screen has finished: it closes, the one behind it shows again and gets its
     * result if it asked for one.
     */
    private AppHost close() {
        Activity done = current.get();
        current.pause().stop().destroy();
        current = behind.pop();
        while (current.get().isFinishing() && !behind.isEmpty()) {
            current.destroy();
            current = behind.pop();
        }
        current.restart();
        IntentForResult request = requests.remove(done);
        if (request != null && request.requestCode >= 0) {
            shadowOf(current.get()).receiveResult(request.intent, shadowOf(done).getResultCode(),
                    shadowOf(done).getResultIntent());
        }
        current.resume();
        return settle();
    }

    /**
     * Taps the view with this id name, or else the first visible view showing this text
     * (ID-OR-TEXT@N: the N-th visible one, as for list rows). The tap goes to the nearest
     * clickable view around it; on a row of a list with a row listener it goes through the list.
     * A disabled view takes the tap and does nothing. With nothing clickable around it (a button's
     * word, under or over its ImageView) the tap goes to the clickable view at its centre, as a
     * finger's would.
     */
    public AppHost tap(String idOrText) {
        View found = find(idOrText);
        View view = found;
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView && ((AdapterView<?>) view.getParent()).getOnItemClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = (View) view.getParent();
        }
        if (!view.isClickable()) {
            int[] at = new int[2];
            found.getLocationInWindow(at);
            view = under(found.getRootView(), at[0] + found.getWidth() / 2, at[1] + found.getHeight() / 2);
        }
        if (view != null && view.isEnabled()) {
            view.performClick();
        }
        return settle();
    }

    /** The topmost shown clickable view at this point of the window, or null. */
    private static View under(View view, int x, int y) {
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = under(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        boolean over = x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
        return over && view.isShown() && view.isClickable() ? view : null;
    }

    /** A long press on the view with this id name or text, or the nearest one around it that takes it. */
    public AppHost longTap(String idOrText) {
        View view = find(idOrText);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performLongClick();
        }
        return settle();
    }

    /** Scrolls the list with this id name to the row at this position. */
    public AppHost scroll(String idName, int position) {
        View list = find(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        } else if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(position);
        } else {
            throw new IllegalArgumentException("no list " + idName + "\n" + texts());
        }
        return settle();
    }

    /** The user allows these permissions (android.permission.* by their short names). */
    public AppHost grant(String... permissions) {
        for (String permission : permissions) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(permission.contains(".") ? permission : "android.permission." + permission);
        }
        return this;
    }

    /** The device's gallery holds these photos too: the app's photo picker lists them to pick from. */
    public AppHost pick(String... files) {
        for (String file : files) {
            HostGallery.add(new File(file));
        }
        return this;
    }

    /** The device's step counter (steps since boot) reads this now. */
    public AppHost walk(long steps) {
        Object sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ((HostShadows.SensorManagerShadow) Shadow.extract(sensors)).walk(steps);
        return settle();
    }

    /**
     * The back key: it closes the pop-up or dialog on top of the screen, else the screen handles
     * it, and if the screen finishes, the one behind it shows.
     */
    public AppHost back() {
        List<Object> over = overlays();
        if (!over.isEmpty() && over.get(0) instanceof PopupWindow) {
            ((PopupWindow) over.get(0)).dismiss();
        } else if (!over.isEmpty()) {
            ((Dialog) over.get(0)).onBackPressed();
        } else if (!current.get().isFinishing()) {
            View decor = current.get().getWindow().getDecorView();
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        return settle();
    }

    public AppHost type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field " + idName + "\n" + texts());
        }
        ((EditText) view).setText(text);
        return settle();
    }

    /**
     * The pop-up and the dialogs showing over the current screen, top first. Those of a screen that
     * has finished are gone with it.
     */
    private List<Object> overlays() {
        List<Object> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == current.get()) {
                out.add(0, dialog);
            }
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing() && activityOf(pop.getContentView().getContext()) == current.get()) {
            out.add(0, pop);
        }
        return out;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static View viewOf(Object overlay) {
        return overlay instanceof PopupWindow ? ((PopupWindow) overlay).getContentView()
                : ((Dialog) overlay).getWindow().getDecorView();
    }

    private View find(String idOrText) {
        Matcher nth = Pattern.compile("(.+)@(\\d+)").matcher(idOrText);
        String text = nth.matches() ? nth.group(1) : idOrText;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        int id = current.get().getResources().getIdentifier(text, "id", current.get().getPackageName());
        List<View> roots = new ArrayList<>();
        for (Object overlay : overlays()) {
            roots.add(viewOf(overlay));
        }
        roots.add(current.get().getWindow().getDecorView());
        for (View root : roots) {
            View found = id == 0 || nth.matches() ? null : root.findViewById(id);
            if (found != null) {
                return found;
            }
            List<View> matches = new ArrayList<>();
            findText(root, text, id, matches);
            if (matches.size() >= n) {
                return matches.get(n - 1);
            }
            n -= matches.size();
        }
        throw new IllegalArgumentException("nothing found: " + idOrText + "\n" + texts());
    }

    /** The visible views with this id or showing this text, in the order of the screen. */
    private static void findText(View view, String text, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((id != 0 && view.getId() == id) || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findText(group.getChildAt(i), text, id, out);
            }
        }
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
        for (Object overlay : overlays()) {
            out.append("[over the screen]\n");
            collect(viewOf(overlay), out);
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

    /**
     * Draws a dialog or pop-up over the screen as its window shows it: dimmed behind, at the
     * width its window asks for, at the bottom or in the middle as its gravity says.
     */
    private static void drawOver(Canvas canvas, Object overlay, int width, int height) {
        View view = viewOf(overlay);
        int gravity = Gravity.CENTER;
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        boolean fit = view.getWidth() == 0;
        if (overlay instanceof Dialog) {
            WindowManager.LayoutParams attrs = ((Dialog) overlay).getWindow().getAttributes();
            gravity = attrs.gravity;
            if (attrs.width == WindowManager.LayoutParams.MATCH_PARENT) {
                w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            } else if (attrs.width == WindowManager.LayoutParams.WRAP_CONTENT) {
                // A dialog that wraps its content shows at the preferred dialog width, as on a
                // phone with a line of text in it: here Chinese text measures next to nothing
                // wide, so Robolectric lays such a dialog out at its narrowest.
                Resources system = Resources.getSystem();
                int preferred = (int) system.getDimension(system.getIdentifier("config_prefDialogWidth", "dimen", "android"));
                w = View.MeasureSpec.makeMeasureSpec(Math.min(width, preferred), View.MeasureSpec.EXACTLY);
                fit = true;
            }
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
        } else if (((PopupWindow) overlay).getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        }
        if (fit) {
            view.measure(w, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? height - view.getHeight()
                : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (height - view.getHeight()) / 2;
        canvas.save();
        canvas.translate((width - view.getWidth()) / 2f, top);
        view.draw(canvas);
        canvas.restore();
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
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<Object> over = overlays();
        for (int i = over.size() - 1; i >= 0; i--) {
            drawOver(canvas, over.get(i), width, height);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
