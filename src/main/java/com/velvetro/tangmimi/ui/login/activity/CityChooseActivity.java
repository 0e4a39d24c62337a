/*
 * Shows a city picker and returns the chosen city's name and code to the caller as an activity
 * result. The list is built from the bundled citys.json asset and has two header rows above it:
 * the located city and the hot cities. The side letter bar scrolls the list, offsetting each
 * adapter index by those two headers. Once the permission check passes, a Baidu LocationClient is
 * started, and only its first callback per start fills the located-city header. Taps on the
 * headers and taps on list rows both end in goBack, which sets the result and closes the screen.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.login.adapter.CityAdapter;
import com.velvetro.tangmimi.ui.login.model.CityEntity;
import com.velvetro.tangmimi.ui.login.model.CityInfo;
import com.velvetro.tangmimi.util.CityUtils;
import com.velvetro.tangmimi.util.GetJsonDataUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.SideIndexBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityChooseActivity extends BaseActivity {

    @BindView(R.id.sidebarview)
    SideIndexBar sideIndexBar;

    CityAdapter adapter;
    private ListView mListview;
    private TextView mTip;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private boolean isFirstLoc = true;

    TextView dwCity,rmCity1,rmCity2,rmCity3,rmCity4,rmCity5,rmCity6,rmCity7,rmCity8;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Inflated with no parent because the view is attached later as a ListView header, not as
        // part of the content layout.
        View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.list_header_city_dw, null);
        dwCity = mHeaderView.findViewById(R.id.dwCity);
        dwCity.setOnClickListener(this::onClick);

        View hotcity = LayoutInflater.from(mContext).inflate(R.layout.list_header_city_rm, null);
        rmCity1 = hotcity.findViewById(R.id.rmCity1);
        rmCity2 = hotcity.findViewById(R.id.rmCity2);
        rmCity3 = hotcity.findViewById(R.id.rmCity3);
        rmCity4 = hotcity.findViewById(R.id.rmCity4);
        rmCity5 = hotcity.findViewById(R.id.rmCity5);
        rmCity6 = hotcity.findViewById(R.id.rmCity6);
        rmCity7 = hotcity.findViewById(R.id.rmCity7);
        rmCity8 = hotcity.findViewById(R.id.rmCity8);

        rmCity1.setOnClickListener(this::onClick);
        rmCity2.setOnClickListener(this::onClick);
        rmCity3.setOnClickListener(this::onClick);
        rmCity4.setOnClickListener(this::onClick);
        rmCity5.setOnClickListener(this::onClick);
        rmCity6.setOnClickListener(this::onClick);
        rmCity7.setOnClickListener(this::onClick);
        rmCity8.setOnClickListener(this::onClick);

        // Collects every header city label so the one whose text matches the incoming "content"
        // extra can be highlighted and the rest restyled. With no such extra, the labels keep
        // their layout styling.
        List<TextView> list = new ArrayList<>();
        list.add(dwCity);
        list.add(rmCity1);
        list.add(rmCity2);
        list.add(rmCity3);
        list.add(rmCity4);
        list.add(rmCity5);
        list.add(rmCity6);
        list.add(rmCity7);
        list.add(rmCity8);
        if (getIntent().getExtras()!=null && !TextUtils.isEmpty(getIntent().getExtras().getString("content"))){
            for (TextView textView : list){
                if (textView.getText().equals(getIntent().getStringExtra("content"))){
                    textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.req_item_2));
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                }else {
                    textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.req_item_1));
                    textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d8d8d));
                }
            }
        }

        mTip = (TextView) findViewById(R.id.tip);
        mListview = (ListView) findViewById(R.id.contact_listview);

        // These two headers occupy list positions 0 and 1. The item click handler and
        // setListviewPosition both subtract or add 2 on that basis, so adding or removing a header
        // must change those offsets too.
        mListview.addHeaderView(mHeaderView);
        mListview.addHeaderView(hotcity);
        adapter = new CityAdapter(mContext, initJsonData());
        mListview.setAdapter(adapter);
        sideIndexBar.setOnLetterSelectListen(listener);

        //列表的监听
        mListview.setOnItemClickListener((parent, view, position, id)->{
            // Item positions include header rows. For example, position 5 maps to adapter item 3.
            // Taps at positions 0 and 1 do nothing here because the header labels have their own
            // click listeners.
            if (mListview.getHeaderViewsCount() == 0){
                CityEntity entity = adapter.getItem(position);
                goBack(entity.getTvCity(), entity.getId()+"");
            }else {
                if ((position == 0) || (position == 1)){
                }else {
                    CityEntity entity = adapter.getItem(position - 2);
                    goBack(entity.getTvCity(), entity.getId() + "");
                }
            }
        });
        getLocation();
    }

    private void getLocation() {
        // Without permission, only the settings popup is shown and no LocationClient is created,
        // so stopLocation later finds it null.
        if (!ProjectUtils.checkPermission(mContext)) {
            requestPhotoPermission();
        } else {
            mapInit();
            // Re-arms the first-result gate so that a retry from the located-city label updates
            // the header again.
            isFirstLoc = true;
        }
    }

    /**
     * 打开权限设置弹窗
     */
    private void requestPhotoPermission() {
        openPopupWindowSetting(getContentView());
    }

    public void mapInit(){
        SDKInitializer.initialize(mContext);
        //使用BD09LL坐标系
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // Stops and unregisters any earlier client first, so repeated calls, such as a retry tap,
        // leave no second client running.
        stopLocation();
        mLocationClient = new LocationClient(mContext);
        //注册定位监听器，用来接收回调
        mLocationClient.registerLocationListener(myListener);

        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        mOption.setIsNeedAddress(true);
        // Asks for periodic results every 6000 ms. Later results are ignored by the isFirstLoc
        // gate, but the client keeps running until onDestroy calls stopLocation.
        mOption.setScanSpan(6000);
        mOption.setOpenGps(true);
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(false);
        mOption.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        mOption.setWifiCacheTimeOut(5 * 60 * 1000);
        mOption.setEnableSimulateGps(false);

        mLocationClient.setLocOption(mOption);
        //开始定位
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    private void stopLocation() {
        // The client is null when mapInit never ran, for example after a failed permission check.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //只处理首次定位结果
            if (isFirstLoc) {
                isFirstLoc = false;
                // The coordinates are narrowed to float before they are logged and saved.
                float mLatitudeDegree = (float) bdLocation.getLatitude();
                float mLongtitudeDegree = (float) bdLocation.getLongitude();
                float mCurrentAccracy = bdLocation.getRadius();
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    dwCity.setText(bdLocation.getCity());
                    // The city code is stored as the view tag, and onClick later reads it back as
                    // the code passed to goBack.
                    dwCity.setTag(bdLocation.getCityCode());
                } else {
                    // This exact text is what onClick checks to decide whether a tap should retry
                    // locating instead of returning a city.
                    dwCity.setText("定位失败，重新获取");
                }

                //保存定位信息
                ReturnUtil.sharedPreferencesMap(mContext,mLongtitudeDegree, mLatitudeDegree, bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getAddress().address);

                String coorType = bdLocation.getCoorType();
                int locType = bdLocation.getLocType();
                Log.e("onReceiveLocshuaxin", mLongtitudeDegree + "~"+ mLatitudeDegree + "~~" + bdLocation.getProvince() + "~~~" + bdLocation.getAddrStr() + "~~~" + locType);

            }
        }
    }

    /**
     * For the located-city label, the failure text or "定位" triggers a new location attempt, and
     * any other text returns that city. Every other label returns its text together with its tag.
     * Because the tag goes through string concatenation, a missing tag becomes the string "null".
     */
    private void onClick(View v) {
        if (v instanceof TextView) {
            if (v.getId() == R.id.dwCity) {
                TextView city = (TextView) v;
                if ("定位失败，重新获取".equals(city.getText().toString()) || "定位".equals(city.getText().toString())) {
                    getLocation();
                } else {
                    goBack(city.getText().toString(), v.getTag() + "");
                }
            } else {
                goBack(((TextView) v).getText().toString(), v.getTag() + "");
            }
        }
    }

    /**
     * The caller reads the "city" and "code" extras from the RESULT_OK intent. The activity
     * finishes immediately afterwards.
     */
    private void goBack(String name, String code) {
        LogUtils.e("---城市选择---", name + " ----- " + code);
        Intent intent = new Intent();
        intent.putExtra("city",name);
        intent.putExtra("code",code);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //触摸监听
    SideIndexBar.LetterSelectListener listener = new SideIndexBar.LetterSelectListener() {
        @Override
        public void onLetterSelected(String str) {
            setListviewPosition(str);
            mTip.setText(str);
            mTip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLetterChanged(String str) {
            setListviewPosition(str);
            mTip.setText(str);
        }

        @Override
        public void onLetterReleased(String str) {
            mTip.setVisibility(View.GONE);
        }
    };

    /**
     * 滚动列表
     */
    private void setListviewPosition(String str) {
        // getFirstLetterPosition gives an adapter index, or -1 when no city matches. An index of
        // 10 becomes row 12 after skipping the two headers. "!" jumps to the located header at row
        // 0 and "#" to the hot cities at row 1. Any other unmatched letter leaves the list where
        // it is.
        int position = adapter.getFirstLetterPosition(str);
        Log.e(TAG, "position: ---  " + position);
        if (position != -1) {
            mListview.setSelection(position + 2);
        } else if (str.equals("!")) {
            mListview.setSelection(0);
        } else if (str.equals("#")) {
            mListview.setSelection(1);
        }
    }

    private List<CityEntity> initJsonData() {//解析数据
        // Reads the JSON text from the assets folder. Gson parses it into CityInfo objects, and
        // then CityUtils turns them into the list entities the adapter shows.
        String JsonData = new GetJsonDataUtil().getJson(this, "citys.json");//获取assets目录下的json文件数据
        List<CityEntity> list = CityUtils.getCityList(parseData(JsonData));//用Gson 转成实体
        return list;
    }


    public static ArrayList<CityInfo> parseData(String result) {//Gson 解析
        ArrayList<CityInfo> detail = new ArrayList<>();
        // Any parse exception is printed and swallowed, so the method returns the empty list it
        // started with instead of throwing.
        try {
            Type listType = new TypeToken<List<CityInfo>>(){}.getType();
            detail =  new Gson().fromJson(result, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
