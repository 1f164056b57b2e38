/*
 * Base class for a floating withdraw icon. It intercepts every touch aimed at its children, tells
 * taps from drags using the system touch slop, moves itself while dragging when draggable, and
 * when dockable slides to the nearer screen edge with an OverScroller driven through
 * computeScroll. On attach it registers with EventBus, lets the subclass bind its views once, and
 * fetches the user's coin; coin events trigger a refetch or a refresh. Subclasses supply
 * bindViews, refreshCoin, getPixelHeight and optionally performTap, while openWithdraw chooses
 * between the exchange screen, the built-in withdraw screen and a third-party withdraw hook.
 */
package com.vallavan.lib.leto.api.mgc;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.mgc.ExchangeActivity;
import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.vallavan.lib.leto.mgc.thirdparty.WithdrawRequest;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.event.GetCoinEvent;
import com.pelnefen.game.base.event.UserCoinUpdatedEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWithdrawIconView extends FrameLayout {
    public int styleId;
    /**
     * Set after the first bindViews call so that reattaching does not bind again.
     */
    public boolean initialized;
    public OverScroller scroller;
    public boolean draggable = false, dockable = false, dragging = false;
    // 吸附时距屏幕左右边缘的距离，以屏幕宽度的比例表示
    public RectF edgeBounds = new RectF();
    /**
     * Holds the ACTION_DOWN position in view-local coordinates.
     */
    public PointF downPoint;
    public float touchSlop;

    public BaseWithdrawIconView(Context context) {
        super(context);
        initTouchState(context);
    }

    public BaseWithdrawIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchState(context);
    }

    public BaseWithdrawIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchState(context);
    }

    /**
     * Moves the view through setX and setY, which change its translation, not its layout position.
     * Because the view follows the finger, later event coordinates fall back near downPoint, so
     * each move delta is the step since the last move.
     */
    private void moveBy(float x, float y, float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    private void initTouchState(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        scroller = new OverScroller(context);
        downPoint = new PointF();
    }

    public void performTap() {
        performClick();
    }

    /**
     * Docks horizontally on the side of the screen centre the view is on. Example: screen 1080 px,
     * edge ratios 0.05, width 100: x=300 goes to 54, x=700 goes to 1080-54-100=926, over 800 ms
     * with no vertical change.
     */
    public void dockToEdge() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float x = getX();
        float middle = getResources().getDisplayMetrics().widthPixels / 2.0f;
        float toX = x < middle ? screenWidth * edgeBounds.left : (screenWidth - (screenWidth * edgeBounds.right) - getWidth());

        scroller.startScroll((int) getX(), (int) getY(), (int) (toX - getX()), 0, 800);
        // invalidate schedules a redraw, which calls computeScroll to step the scroller.
        invalidate();
    }

    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller is running, each frame applies its current position and invalidates
        // again to get the next frame.
        if (scroller.computeScrollOffset()) {
            setX(scroller.getCurrX());
            setY(scroller.getCurrY());
            invalidate();
        }
    }

    public boolean isDockable() {
        return dockable;
    }

    // Binds child views; called once on first attach
    public void bindViews() {
    }

    public void refreshCoin() {
    }

    public void removeSelf() {
        if (getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.removeView(this);
        }
    }

    public int getPixelHeight() {
        return 0;
    }

    public int getStyleId() {
        return styleId;
    }

    /**
     * Requests the user's coin balance over HTTP and passes a successful decoded result to
     * handleUserCoin.
     */
    public void fetchUserCoin() {
        Context context = getContext();
        MGCApiUtil.getUserCoin(context, new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                handleUserCoin(data);
            }
        });
    }

    private void handleUserCoin(GetUserCoinResultBean data) {
    }

    public void openWithdraw() {
        Context context = getContext();
        // An exchange type of 2 always wins; the third-party hook is used only when its flag is
        // set and a hook is registered, otherwise the built-in withdraw screen opens.
        if (MGCSharedModel.coinExchageType == 2) {
            ExchangeActivity.start(context);
            return;
        }

        IWithdraw withdraw = LetoEvents.getThirdpartyWithdraw();
        if (!MGCSharedModel.thirdpartyWithdraw || withdraw == null) {
            WithdrawActivity.start(getContext());
        } else {
            withdraw.requestWithdraw(context, new WithdrawRequest(context));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on every attach is paired with unregistration on every detach.
        EventBus.getDefault().register(this);
        if (!initialized) {
            bindViews();
            initialized = true;
        }

        // The coin is fetched on every attach, not only the first.
        fetchUserCoin();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoinEvent(GetCoinEvent event) {
        // Update coin after every getting coin task finished
        fetchUserCoin();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true routes the whole gesture to onTouchEvent, so children never see touches
        // and clicks arrive only through performTap.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on ACTION_DOWN is needed to receive the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggable) {
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    double sqrt = Math.sqrt(dx * dx + dy * dy);
                    // Any one test past the slop starts a drag; with slop 8, dx=6 and dy=6 give a
                    // distance of about 8.49, which counts as a drag.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop || sqrt > touchSlop) {
                        dragging = true;
                        moveBy(event.getX(), event.getY(), dx, dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A tap needs ACTION_UP within the slop; a cancel without a drag does nothing,
                // while the end of a drag, by up or cancel, clears the flag and docks if enabled.
                if (!dragging) {
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    double sqrt = Math.sqrt(dx * dx + dy * dy);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop && sqrt <= touchSlop)
                        performTap();
                } else {
                    dragging = false;
                    if (this.dockable) {
                        dockToEdge();
                    }
                }
            }
            return true;
            default:
                return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCoinUpdated(UserCoinUpdatedEvent event) {
        refreshCoin();
    }

    public void setDockable(boolean dockable) {
        this.dockable = dockable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * The ratios are copied into edgeBounds, so later changes to the caller's RectF have no
     * effect.
     */
    public void setEdgeRatio(RectF ratio) {
        edgeBounds.set(ratio);
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
}
