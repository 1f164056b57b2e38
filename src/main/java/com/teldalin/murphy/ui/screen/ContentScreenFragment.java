/*
 * Shows a fragment whose collapsible header holds weather (current conditions, a row of forecast
 * days with max/min charts, an indices link) and an optional game-center entry, above a tab strip
 * and a ViewPager of FeedFragment pages, one per news channel. onCreate starts an asynchronous
 * channel load. The pager is built by updateViewPage, either in initView when channels already
 * arrived or in the load callback once the view exists. Outside callers push weather data in
 * through setCityText, updateWeatherHeader, showWeatherForecasts and setIndicesUrl, and those URLs
 * are later read by the click handlers that open WebEmbActivity. Header scroll callbacks shift the
 * tab strip's top margin.
 */
package com.teldalin.murphy.ui.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldalin.murphy.R;
import com.teldalin.murphy.config.AppConfig;
import com.teldalin.murphy.util.AppLogger;
import com.teldalin.murphy.util.EventTracker;
import com.teldalin.murphy.util.FragmentTagBuilder;
import com.teldalin.murphy.util.NewsChannelLoader;
import com.teldalin.murphy.util.WeatherBackgroundHelper;
import com.teldalin.murphy.util.WeatherUrlBuilder;
import com.teldalin.murphy.util.WeekDateFormatter;
import com.teldalin.murphy.http.model.news.ChannelInfo;
import com.teldalin.murphy.http.model.weather.WeatherForecastsInfo;
import com.teldalin.murphy.http.model.weather.WeatherTemperature;
import com.teldalin.murphy.sdk.content.NewsChannelCallBack;
import com.teldalin.murphy.ui.base.BaseFragment;
import com.teldalin.murphy.ui.details.web.WebEmbActivity;
import com.teldalin.murphy.ui.feed.FeedFragment;
import com.teldalin.murphy.widget.WeatherChartView;
import com.teldalin.murphy.widget.headerpager.HeaderViewPager;
import com.teldalin.murphy.widget.indicator.TabPagerIndicator;
import com.vallavan.lib.leto.Leto;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContentScreenFragment extends BaseFragment
        implements HeaderViewPager.HeaderScrollerListener, View.OnClickListener {

    /**
     * Pixel margin read from the px_80 dimension in onCreate. initView applies it to the first
     * view below the header, and onHeaderScrolled uses it as the largest tab margin.
     */
    private int headerMargin;
    /**
     * Selected tab index. It is kept across adapter rebuilds so updateViewPage reselects it, and
     * onUserVisibility uses it.
     */
    private int currentPage = 0;
    private FragmentsAdapter adapter;
    private List<ChannelInfo> channels;
    /**
     * Pending channel load; set to null once the callback runs or onDestroy cancels it.
     */
    private Call channelCall;

    private HeaderViewPager headerPager;
    private View headerBg;
    private View weatherBg;
    private View weatherLayout;
    private ImageView weatherIcon;
    private TextView weatherStatus;
    private TextView cityText;
    private TextView indicesView;
    private View gameEnter;
    private TabPagerIndicator tabs;
    private ViewPager pager;

    /**
     * Set by updateWeatherHeader and setIndicesUrl and read in onClick; a click before they are
     * set passes a null URL.
     */
    private String dayUrl, indicesUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.lock_fragment_content_screen;
    }

    /**
     * Builds a drawable name from the code, so "07" looks up lock_weather_icon_07. getIdentifier
     * returns 0 when no such drawable exists, so the generic icon is used. Needs an attached
     * activity.
     */
    private int getWeatherIconRes(String iv) {
        int resId = getResources().getIdentifier("lock_weather_icon_" + iv, "drawable", getActivity().getPackageName());
        if (resId <= 0) {
            resId = R.drawable.lock_weather_icon_other;
        }
        return resId;
    }

    /**
     * Applies the margin to the first view below the header: the game entry when it is enabled,
     * otherwise the tabs.
     */
    private void setContentTopMargin(int topMargin) {
        if (AppConfig.showGameCenter) {
            ViewGroup.MarginLayoutParams imLp = (ViewGroup.MarginLayoutParams) gameEnter.getLayoutParams();
            imLp.topMargin = topMargin;
            gameEnter.setLayoutParams(imLp);
        } else {
            ViewGroup.MarginLayoutParams imLp = (ViewGroup.MarginLayoutParams) tabs.getLayoutParams();
            imLp.topMargin = topMargin;
            tabs.setLayoutParams(imLp);
        }
    }
    @Override
    public void onHeaderScrolled(int y, int h) {
        // With neither the game entry nor the weather block showing, the tabs keep their current
        // margin.
        if (gameEnter.getVisibility() != View.VISIBLE && weatherLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // distance is h minus y. Only the band where it drops below headerMargin moves the tabs.
        // Example: headerMargin 80, h 500, y 450 gives distance 50 and a tab margin of 30. y == 0
        // forces a margin of 0 and y == h forces 80, so a fast scroll that skips the band still
        // settles at an end value.
        int distance = h - y;
        if (distance < headerMargin || y == h || y == 0) {
            if (y == 0) {
                distance = headerMargin;
            } else if(y == h) {
                distance = 0;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabs.getLayoutParams();
            lp.topMargin = headerMargin - distance;
            tabs.setLayoutParams(lp);
        }
    }

    /**
     * Guarded because callers may run before initView; the city and district are joined by two
     * spaces.
     */
    public void setCityText(String cityText, String district) {
        if (this.cityText != null) {
            this.cityText.setText(cityText + "  " + district);
        }
    }

    /**
     * The URL is stored even when the views are absent. Code "00" keeps the current header
     * background; any other code switches to bg4 and lets the helper paint weatherBg.
     */
    public void updateWeatherHeader(String weatherCode, String weatherStatus, final String url) {
        dayUrl = url;
        if (!TextUtils.equals(weatherCode, "00") && headerBg != null) {
            headerBg.setBackgroundResource(R.drawable.lock_weather_header_bg4);
            WeatherBackgroundHelper.setWeatherBackground(weatherCode, weatherBg);
        }
        if (weatherIcon != null && this.weatherStatus != null) {
            weatherIcon.setImageResource(getWeatherIconRes(weatherCode));
            this.weatherStatus.setText(weatherStatus);
        }
    }

    /**
     * Builds one row per usable forecast item, skipping items without a day source or both
     * temperatures. The day label uses the list index i, not the row count, so a skipped item also
     * skips its date. The charts get max and min values in row order, truncated by the int cast,
     * so 23.7 becomes 23.
     */
    public void showWeatherForecasts(List<WeatherForecastsInfo.ForecastsItem> forecasts, String cityCode) {
        if (weatherLayout == null) {
            return;
        }
        final String finalCityCode = cityCode;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item's MobileLink; when it is null the tag is not a String and
                // the click does nothing.
                if (v.getTag() instanceof String) {
                    EventTracker.onEvent("button_010");
                    String url = WeatherUrlBuilder.buildUrl((String) v.getTag(), finalCityCode);
                    Bundle bundle = new Bundle();
                    bundle.putString("loadingUrl", url);
                    openNextPage(WebEmbActivity.class, bundle, 0, 0);
                }
            }
        };
        weatherLayout.setVisibility(View.VISIBLE);
        // The weather block now sits above the content, so the extra margin set in initView is
        // removed.
        setContentTopMargin(0);
        LinearLayout itemLayout = (LinearLayout) weatherLayout.findViewById(R.id.lock_content_weather_item_layout);
        // Clearing first lets repeated calls replace the rows instead of appending.
        itemLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<Integer> maxValues = new ArrayList<>();
        List<Integer> minValues = new ArrayList<>();
        for (int i = 0; i < forecasts.size(); i++) {
            WeatherForecastsInfo.ForecastsItem item = forecasts.get(i);
            if (item == null || item.Day == null || item.Day.LocalSource == null) {
                continue;
            }
            WeatherTemperature temperature = item.Temperature;
            if (temperature == null || temperature.Maximum == null || temperature.Minimum == null) {
                continue;
            }
            View weatherView = inflater.inflate(R.layout.lock_weather_item_layout, itemLayout, false);
            String[] dateArray = WeekDateFormatter.getDateAndWeek(i);
            ((TextView) weatherView.findViewById(R.id.content_weather_forecasts_week)).setText(dateArray[1]);
            ((TextView) weatherView.findViewById(R.id.content_weather_forecasts_data)).setText(dateArray[0]);
            ((ImageView) weatherView.findViewById(R.id.content_weather_forecasts_icon)).setImageResource(getWeatherIconRes(item.Day.LocalSource.WeatherCode));
            maxValues.add((int) item.Temperature.Maximum.Value);
            minValues.add((int) item.Temperature.Minimum.Value);
            // Only the list's last index hides its divider, so if that item was skipped, the last
            // shown row keeps one.
            if (i == forecasts.size() - 1) {
                View v = weatherView.findViewById(R.id.content_weather_divider);
                v.setVisibility(View.GONE);
            }
            itemLayout.addView(weatherView);
            weatherView.setTag(item.MobileLink);
            weatherView.setOnClickListener(listener);
            // The origin view links to the first item only when index 0 itself passed the checks.
            if (i == 0) {
                View originView = weatherLayout.findViewById(R.id.lock_content_weather_origin);
                originView.setTag(item.MobileLink);
                originView.setOnClickListener(listener);
            }
        }
        WeatherChartView maxChartView = (WeatherChartView) weatherLayout.findViewById(R.id.lock_content_max_weather_chart);
        maxChartView.setData(maxValues);
        WeatherChartView minChartView = (WeatherChartView) weatherLayout.findViewById(R.id.lock_content_min_weather_chart);
        minChartView.setData(minValues);
    }

    /**
     * A null or empty URL hides the indices link.
     */
    public void setIndicesUrl(String url) {
        indicesUrl = url;
        if (indicesView != null) {
            indicesView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initView(View contentView) {
        headerPager = (HeaderViewPager) contentView;
        headerPager.setHeaderScrollerListener(this);
        View topLayout = contentView.findViewById(R.id.lock_content_top_layout);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        // A negative top margin of px_160 pulls the top layout upward.
        marginLayoutParams.topMargin = -(int) getResources().getDimension(R.dimen.px_160);
        topLayout.setLayoutParams(marginLayoutParams);
        headerBg = contentView.findViewById(R.id.lock_content_header_bg);
        weatherBg = contentView.findViewById(R.id.lock_content_weather_bg);
        headerBg.setBackgroundResource(WeatherBackgroundHelper.getHeaderBackground());
        weatherLayout = contentView.findViewById(R.id.lock_content_weather_layout);
        weatherIcon = (ImageView) weatherLayout.findViewById(R.id.lock_content_weather_icon_day);
        weatherStatus = (TextView) weatherLayout.findViewById(R.id.lock_content_weather_status_day);
        cityText = (TextView) weatherLayout.findViewById(R.id.lock_content_weather_city_day);
        indicesView = (TextView) contentView.findViewById(R.id.lock_content_weather_indices);
        indicesView.setOnClickListener(this);
        View weatherLayout2 = contentView.findViewById(R.id.lock_content_weather_day_layout);
        weatherLayout2.setOnClickListener(this);
        gameEnter = contentView.findViewById(R.id.lock_content_game_enter);
        gameEnter.setVisibility(AppConfig.showGameCenter ? View.VISIBLE : View.GONE);
        gameEnter.setOnClickListener(this);
        tabs = (TabPagerIndicator) contentView.findViewById(R.id.lock_content_tabs);
        pager = (ViewPager) contentView.findViewById(R.id.lock_content_pager);
        tabs.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Header scrolling is disabled while a swipe is between pages and re-enabled once
                // the offset returns to 0.
                headerPager.setForbidHeaderScroll(positionOffset > 0);
            }

            @Override
            public void onPageSelected(int position) {
                if (position != currentPage) {
                    currentPage = position;
                }
                // getItem creates the page's fragment on demand. Then the header's scroll target
                // is switched to the newly selected page.
                if (adapter.getItem(position) != null) {
                    // When the header is not at its top, the page is first told to skip its list's
                    // first item.
                    if (!headerPager.isHeaderTop()) {
                        adapter.getItem(position).skipPtrListFirstItem();
                    }
                    headerPager.setScrollableView(adapter.getItem(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // Covers channels that arrived before the view existed; later arrivals are handled in the
        // load callback.
        updateViewPage();
        // Applies the initial offset; showWeatherForecasts resets it to 0 when weather appears.
        setContentTopMargin(headerMargin);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_content_game_enter) {
            EventTracker.onEvent("lock_008");
           Leto.getInstance().startGameCenter(getActivity());
        } else if (v.getId() == R.id.lock_content_weather_day_layout || v.getId() == R.id.lock_content_weather_indices) {
            EventTracker.onEvent("button_010");
            // The day layout opens the URL from updateWeatherHeader, and the indices link opens
            // the one from setIndicesUrl.
            String url = v.getId() == R.id.lock_content_weather_day_layout ? dayUrl : indicesUrl;
            Bundle bundle = new Bundle();
            bundle.putString("loadingUrl", url);
            openNextPage(WebEmbActivity.class, bundle, 0, 0);
        }
    }

    @Override
    protected void onUserVisibility(boolean visible) {
        // Uses getCachedFragment so that a visibility change never creates a page fragment.
        if (adapter != null && adapter.getCachedFragment(currentPage) != null) {
            adapter.getCachedFragment(currentPage).setUserVisibleHint(visible);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so it is ready before initView and onHeaderScrolled use it.
        headerMargin = (int) getResources().getDimension(R.dimen.px_80);
        channelCall = NewsChannelLoader.loadChannels(getContext(), new NewsChannelCallBack() {
            @Override
            public void onUpdateChannel(List<ChannelInfo> channelList) {
                AppLogger.log("contentScreen: 锁屏信息流频道更新" + (channelList == null ? 0: channelList.size()));
                channelCall = null;
                channels = channelList;
                // Only the first delivery after the view exists builds the pager; once an adapter
                // exists, a later channel list is stored but no new adapter is built.
                if (mParentView != null && adapter == null) {
                    updateViewPage();
                }
            }
        });
        // Logs the count at this moment, which stays 0 unless the callback has already run.
        AppLogger.log("contentScreen: 锁屏信息流频道" + (channels == null ? 0 : channels.size()));
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    public void onDestroy() {
        // Cancels a load still pending when the fragment goes away (a view rebuilt from the back
        // stack still gets its channels). Clearing it marks that nothing is in flight.
        if (channelCall != null) {
            // Cancelling here keeps the callback from touching a destroyed fragment.
            channelCall.cancel();
            channelCall = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing for a null or empty list. Otherwise it binds a fresh adapter on the child
     * fragment manager, reselects currentPage, and makes page 0's fragment the header's scroll
     * target.
     */
    protected void updateViewPage() {
        if (channels != null && channels.size() > 0) {
            adapter = new FragmentsAdapter(getChildFragmentManager());
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            tabs.setCurrentItem(currentPage);
            if (adapter.getItem(0) != null) {
                headerPager.setScrollableView(adapter.getItem(0));
            }
        }
    }

    /**
     * Caches one FeedFragment per channel in an array sized to the channel count when the adapter
     * is built.
     */
    protected class FragmentsAdapter extends FragmentPagerAdapter {

        private FeedFragment[] fragments;

        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
            fragments = new FeedFragment[getCount()];
            // Reuse fragments already restored by the fragment manager
            for (int i = 0; i < fragments.length; i++) {
                // Looks up fragments the manager already holds, under the tag built from the pager
                // id and item id. Entries left null are created later in getItem. pager must
                // already be set.
                fragments[i] = (FeedFragment) fm.findFragmentByTag(FragmentTagBuilder.makeFragmentName(pager.getId(), getItemId(i)));
            }
        }

        @Override
        public FeedFragment getItem(int position) {
            if (fragments[position] == null) {
                ChannelInfo channel = channels.get(position);
                // Each page is built from its own ChannelInfo; the same number is passed to every
                // page.
                fragments[position] = FeedFragment.newInstance(1610612738, channel);
            }
            return fragments[position];
        }

        public FeedFragment getCachedFragment(int position) {
            // Never creates a fragment; positions past the array end give null.
            return fragments != null && fragments.length > position ? fragments[position] : null;
        }
        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Known fragments keep their index. Any other object gets POSITION_NONE, which tells
            // ViewPager to drop it.
            for (int i = 0; i < fragments.length; i++) {
                if (object == fragments[i]) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from each channel's name.
            return channels.get(position).name;
        }
    }
}
