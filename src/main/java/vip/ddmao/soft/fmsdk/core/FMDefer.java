/*
 * Runs one task off the calling thread and delivers its outcome back through a Handler. The caller
 * chains prepare, when, failed and done, then calls start: prepare runs on the calling thread,
 * when runs on a worker thread created in the constructor, and its return value or exception is
 * reported to done or failed on the Handler's thread.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 异步回调链
 *
 */
public class FMDefer {

    private Context context = null;
    private Handler handler = null;
    private Thread workThread = null;

    private PrepareListener prepareListener = null;
    private WhenListener whenListener = null;
    private ErrorListener errorListener = null;
    private DoneListener doneListener = null;
    private Object whenData = null;

    public FMDefer(Context context) {
        this.context = context;
        initHandler();
        initThread();
    }

    private void initHandler() {
        // Handler(Callback) binds to the constructing thread's Looper, so the object must be built
        // on a thread that has one, and done and failed run there.
        handler = new Handler(message -> {
            switch (message.what) {
                case 200:
                    if (doneListener != null)
                        doneListener.onAction(context, whenData);
                    break;
                case 500:
                    Exception err = (Exception) message.obj;
                    if (errorListener != null)
                        errorListener.onAction(context, err);
                    break;
            }
            return true;
        });
    }

    private void initThread() {
        // The worker posts 500 with the exception if when throws, otherwise 200; with no when
        // listener it still posts 200 and done receives null.
        workThread = new Thread(() -> {
            try {
                if (whenListener != null)
                    whenData = whenListener.onAction(context);
            } catch (Exception e) {
                Message message = new Message();
                message.what = 500;
                message.obj = e;
                handler.sendMessage(message);
                return;
            }
            handler.sendEmptyMessage(200);
        });
    }

    public FMDefer prepare(PrepareListener listener) {
        this.prepareListener = listener;
        return this;
    }

    public FMDefer when(WhenListener listener) {
        this.whenListener = listener;
        return this;
    }

    public FMDefer failed(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public FMDefer done(DoneListener listener) {
        this.doneListener = listener;
        return this;
    }

    public void start() {
        if (this.prepareListener != null)
            this.prepareListener.onAction(context);
        // The thread exists once per instance, so a second start throws
        // IllegalThreadStateException; listeners must be set before this call.
        workThread.start();
    }


    public interface PrepareListener {
        void onAction(Context context);
    }

    public interface WhenListener {
        Object onAction(Context context);
    }

    public interface ErrorListener {
        void onAction(Context context, Exception err);
    }

    public interface DoneListener {
        void onAction(Context context, Object data);
    }
}
