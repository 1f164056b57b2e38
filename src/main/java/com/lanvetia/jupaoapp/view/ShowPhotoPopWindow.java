/*
 * Pages through a list of image URLs in a full-screen popup, opening at a given index. The
 * constructor stores the list and the start index, sets up the window, then calls initView.
 * initView attaches a PagerAdapter to the layout's ViewPager. The adapter builds a Glide-loaded
 * PhotoView for each page on demand and removes it when ViewPager discards that page. A tap on any
 * page dismisses the whole popup. The list is kept by reference, not copied.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvetia.jupaoapp.R;

import java.util.List;

public class ShowPhotoPopWindow extends PopupWindow {

    private final Context mContext;

    private final View popWindow;

    private List<String> imageUrls;

    /**
     * Index of the page shown first; it is applied once, by setCurrentItem in initView.
     */
    private int position;

    public ShowPhotoPopWindow(Context context, List<String> imageUrls, int position) {
        super(context);
        this.mContext = context;
        this.imageUrls = imageUrls;
        this.position = position;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = inflater.inflate(R.layout.layout_show_photo,
                null);
        setContentView(popWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initView must run after the layout is inflated, because it looks up the ViewPager inside
        // popWindow.
        initView();
    }

    private void initView() {
        ViewPager viewPager = popWindow.findViewById(R.id.viewPager);
        // 设置适配器
        PagerAdapter adapter = new PagerAdapter() {
            // 获取页面总数
            @Override
            public int getCount() {
                // A null list gives zero pages, so the pager shows nothing instead of failing.
                return imageUrls != null ? imageUrls.size() : 0;
            }

            // 判断页面是否来自同一个对象
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page's key object is the PhotoView returned by instantiateItem, so an
                // identity comparison is enough.
                return arg0 == arg1;
            }

            // 实例化页面
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This parameter shadows the field of the same name: it is the page being built,
                // not the start index.
                String imageUrl = imageUrls.get(position);
                PhotoView imageView = new PhotoView(mContext);
                Glide.with(mContext).load(imageUrl).into(imageView);
                // The page view must be added to the container here, because ViewPager only keeps
                // the returned key and does not add the view itself.
                container.addView(imageView);
                imageView.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                return imageView;
            }

            // 销毁页面
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removes the same PhotoView that instantiateItem added, because the key object is
                // that view.
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(adapter);
        // This is set after the adapter, because the item count is zero until an adapter is
        // attached; ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
