package com.velvetro.tangmimi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.MyLocationListener;
import com.velvetro.tangmimi.ui.login.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the libraries once, keeps the app-wide state the screens share (visitor
 * control answers, the gift list, the region lists) and the list of open activities.
 */
public class App extends Application {

    private static App instance;

    /** Open chat screens. */
    public static List<Activity> activityList = new ArrayList<>();

    /** Visitor-control answers: type "2" (launch), "4" (home overlays) and the VIP login check. */
    public MsgS msgS;
    public MsgS msgS4;
    public MsgS msgSVipLogin;

    public List<GiftModel> listGift = new ArrayList<>();
    public List<String> listLetters = new ArrayList<>();

    /** Provinces, and for each province its city names and city ids, read from citys.json. */
    public List<CityInfo> options1Items = new ArrayList<>();
    public List<ArrayList<String>> options2Items = new ArrayList<>();
    public List<ArrayList<Integer>> options2ItemsInt = new ArrayList<>();

    private final List<Activity> openActivities = new ArrayList<>();
    private static LocationClient locationClient;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkGoBase.initBaseInfo(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                openActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                openActivities.remove(activity);
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Starts the location client; its first fix is stored through ReturnUtil.sharedPreferencesMap.
     * May be called on any App object (OkGoBase calls it on a new one), so it works on the
     * running application.
     */
    public void initMap() {
        Context context = instance != null ? instance : this;
        if (locationClient == null) {
            SDKInitializer.initialize(context);
            SDKInitializer.setCoordType(CoordType.BD09LL);
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(new MyLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(openActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity, which closes the app. */
    public void exit() {
        for (Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }
}
