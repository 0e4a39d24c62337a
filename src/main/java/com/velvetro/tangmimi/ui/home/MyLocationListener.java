package com.velvetro.tangmimi.ui.home;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.util.ReturnUtil;

/***
 * 实现定位回调监听类
 * **/
public class MyLocationListener extends BDAbstractLocationListener {

    /**
     * Stays false after the first successful fix, so every later location update is ignored for
     * the lifetime of this listener.
     */
    private boolean isFirstLoc = true;

    /**
     * 定位请求回调的方法，只处理第一次定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        int locType = location.getLocType();
        boolean validFix = locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
        if (isFirstLoc && validFix) {
            // 将第一次定位标识改成false
            isFirstLoc = false;

            //获取纬度信息
            float latitude = (float) location.getLatitude();
            //获取经度信息
            float longitude = (float) location.getLongitude();
            //获取定位精度
            float radius = location.getRadius();
            // Stores only the first fix through ReturnUtil; longitude is passed before latitude,
            // followed by province, city and the address text.
            ReturnUtil.sharedPreferencesMap(App.getInstance(), longitude, latitude,
                    location.getProvince(), location.getCity(), location.getAddress().address);
            //获取经纬度坐标类型
            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
        }
    }
}
