/*
 * Small replacement of CityPicker for this project: a full-screen dialog with the located city
 * (tap to locate, or to pick it once located), the hot cities and the list of DBManager's
 * cities. A pick or cancel goes to the OnPickListener; locateComplete updates the open picker.
 */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    /** The locate state that locateComplete treats as a success. */
    public static final int LOCATE_SUCCESS = LocateState.SUCCESS;

    private static WeakReference<Picker> sShowing = new WeakReference<>(null);

    private final FragmentActivity mActivity;
    private boolean mEnableAnim;
    private int mAnimStyle;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.mEnableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.mHotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        Picker picker = new Picker(mActivity);
        if (mEnableAnim && mAnimStyle != 0 && picker.getWindow() != null) {
            picker.getWindow().setWindowAnimations(mAnimStyle);
        }
        sShowing = new WeakReference<>(picker);
        picker.show();
    }

    /** Shows the located city in the open picker. */
    public void locateComplete(LocatedCity location, int state) {
        // The open picker is found through a static weak reference to the last one shown, so any
        // CityPicker instance reaches it; the library instead looks up its dialog fragment by tag.
        Picker picker = sShowing.get();
        if (picker != null && picker.isShowing()) {
            picker.setLocation(location, state);
        }
    }

    /**
     * Unlike the library's picker, a DialogFragment with a search box and a letter index bar, this
     * stub is a plain Dialog with neither; it lists only the cities DBManager holds in code.
     */
    private class Picker extends Dialog {
        private final TextView mLocated;
        private LocatedCity mLocatedCity;
        private boolean mPicked;

        Picker(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setPadding(padding, padding, padding, padding);
            cancel.setOnClickListener(v -> cancel());
            root.addView(cancel);

            mLocated = new TextView(context);
            mLocated.setPadding(padding, padding, padding, padding);
            mLocated.setOnClickListener(v -> {
                if (mLocatedCity != null) {
                    pick(0, mLocatedCity);
                } else if (mOnPickListener != null) {
                    mLocated.setText("正在定位...");
                    mOnPickListener.onLocate();
                }
            });
            root.addView(mLocated);
            setLocation(mLocation, mLocation == null ? 0 : LOCATE_SUCCESS);

            // With no hot cities this stub shows no hot row, whereas the library fills in its own
            // default list of hot cities.
            if (mHotCities != null && !mHotCities.isEmpty()) {
                LinearLayout hot = new LinearLayout(context);
                for (int i = 0; i < mHotCities.size(); i++) {
                    final int position = i;
                    TextView item = new TextView(context);
                    item.setText(mHotCities.get(i).getName());
                    item.setPadding(padding, padding, padding, padding);
                    item.setOnClickListener(v -> pick(position, mHotCities.get(position)));
                    hot.addView(item);
                }
                root.addView(hot);
            }

            final List<City> cities = new DBManager(context).getAllCities();
            List<String> names = new ArrayList<>();
            for (City city : cities) {
                names.add(city.getName());
            }
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(position, cities.get(position));
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            if (getWindow() != null) {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getWindow().setGravity(Gravity.BOTTOM);
            }
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!mPicked && mOnPickListener != null) {
                        mOnPickListener.onCancel();
                    }
                }
            });
        }

        void setLocation(LocatedCity location, int state) {
            boolean located = location != null && state == LOCATE_SUCCESS;
            mLocatedCity = located ? location : null;
            mLocated.setText("当前定位：" + (located ? location.getName() : "点击定位"));
        }

        private void pick(int position, City city) {
            mPicked = true;
            if (mOnPickListener != null) {
                mOnPickListener.onPick(position, city);
            }
            dismiss();
        }
    }
}
