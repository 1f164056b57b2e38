/*
 * Wraps an AMap location client that starts a high-accuracy request with address details as soon
 * as it is constructed. Results arrive later in mLocationListener, which on success passes
 * province, city and city code to the registered IListener and then stops the client; startAMap
 * starts it again for another fix. Callers construct it and then call setiListener, and that call
 * must happen before the first successful fix arrives, because the callback calls the listener
 * without a null check.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationUtils {

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private String evenType;
    private IListener iListener;

    /**
     * 位置获取成功回调
     */
    public interface IListener {

        void getLocation(String province, String city, String cityCode);
    }

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    private Context context;

    public LocationUtils(Context context) {
        // Runs before context is stored; mLocationListener is already set at this point because
        // field initializers run before the constructor body.
        initLoacation(context);
        this.context = context;
    }

    /**
     * 初始化定位
     */
    public void initLoacation(Context context) {
        //初始化client

        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address lookup must stay on, since the listener receives province, city and city code.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {

                // Error code 0 means success; any other code is only logged and the listener is
                // not called, so the caller gets no result for that attempt.
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();//可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    KLog.e("======获取精度信息=====location=" + aMapLocation.getLocationType() + "=====" + aMapLocation.getLatitude()+"==="+aMapLocation.getLongitude()+"=="+aMapLocation.getAccuracy());
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间

                    aMapLocation.getAddress(); //地址信息
                    aMapLocation.getCountry(); //国家信息
                    aMapLocation.getProvince(); //省信息
                    aMapLocation.getCity(); //城市信息
                    aMapLocation.getDistrict(); //城区信息
                    aMapLocation.getStreet(); //街道信息
                    aMapLocation.getStreetNum(); //获取街道门牌号信息
                    aMapLocation.getCityCode(); //城市编码
                    aMapLocation.getAdCode(); //地区编码
                    aMapLocation.getBuildingId();
                    KLog.e("location", aMapLocation.getBuildingId() + "==" + aMapLocation.getAdCode() + aMapLocation.getCity() + "===" + aMapLocation.getDistrict() + "====" + aMapLocation.getStreet() + "===" + aMapLocation.getStreetNum());

                    // Concatenating with "" turns a null province or city into the text "null",
                    // while the city code is passed as returned, without that conversion.
                    iListener.getLocation("" + aMapLocation.getProvince(), "" + aMapLocation.getCity(), aMapLocation.getCityCode());

                    // Stopping after the first good fix keeps the client from reporting again
                    // until startAMap is called.
                    mLocationClient.stopLocation();

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Restarts the client configured in initLoacation, so the listener fires again on the next
     * fix; it does nothing if the client was never created.
     */
    public void startAMap() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

}
