/*
 * Small replacement of the BannerLayout library view for this project: a ViewPager of images
 * loaded with Glide (rounded corners), page dots, auto play and item clicks. While the pager is
 * dragged, the SwipeRefreshLayout passed in is disabled so it does not take the gesture.
 */
package cn.studyou.library.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUrls = new ArrayList<>();
    private int mDefaultImage;
    private OnBannerItemClickListener mListener;
    private boolean mAutoPlay;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size(), true);
            }
            mHandler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
    }

    /** Shows one page per url. The refresh layout, if given, is disabled while a page is dragged. */
    public void setFilletViewUrls(List<String> urls, final SwipeRefreshLayout swipeRefreshLayout) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        mDots.removeAllViews();
        for (int i = 0; mUrls.size() > 1 && i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        updateDots(0);
        startAutoPlay();
    }

    public void setDefaultImage(int defaultImage) {
        this.mDefaultImage = defaultImage;
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.mListener = listener;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(8)));
            if (mDefaultImage != 0) {
                options = options.placeholder(mDefaultImage).error(mDefaultImage);
            }
            Glide.with(container.getContext()).load(mUrls.get(position)).apply(options).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
