/*
 * Builds a full-screen popup from the pop_appeal layout, fills its list through AppealPopAdapter,
 * and dims the host activity while it is open. showAtLocation lowers the activity window's alpha
 * to 0.5. Every close path goes through dismiss, which restores the alpha to 1: the confirm,
 * cancel and top-area clicks. Confirm reads the adapter's current position and passes it to the
 * listener set with setiListener.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AppealPopAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom popup listing appeal reasons with one checked at a time (the first at start). Confirm
 * reports the checked position and closes; cancel or a tap above the list just closes.
 */
public class AppealPopWindow extends PopupWindow {
    /**
     * The activity is kept so the popup can change its window's alpha when it opens and closes.
     */
    private final Activity mContext;
    private IListener iListener;

    public interface IListener {
        void onSelect(int position);
    }

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public AppealPopWindow(Activity context, String[] reasons) {
        super(context);
        this.mContext = context;
        View popWindow = LayoutInflater.from(context).inflate(R.layout.pop_appeal, null);
        setContentView(popWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The background is fully transparent, so the only dimming comes from darkenBackground.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);

        RecyclerView recyclerView = popWindow.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The fixed-size list from Arrays.asList is copied into an ArrayList, so the adapter gets
        // a list it can change.
        AppealPopAdapter adapter = new AppealPopAdapter(R.layout.item_appeal_pop, new ArrayList<>(Arrays.asList(reasons)));
        recyclerView.setAdapter(adapter);

        popWindow.findViewById(R.id.view_top).setOnClickListener(v -> dismiss());
        popWindow.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        popWindow.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // With no reasons there is no position to report, but the popup still closes.
            if (iListener != null && reasons.length > 0) {
                iListener.onSelect(adapter.getPosition());
            }
            dismiss();
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darkenBackground(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because each button and the top area call dismiss, the activity's brightness is restored
        // however the popup is closed.
        darkenBackground(1f);
    }

    private void darkenBackground(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }
}
