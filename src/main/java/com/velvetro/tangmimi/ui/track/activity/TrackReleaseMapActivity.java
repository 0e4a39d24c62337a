/*
 * Hosts a map screen with a bottom sheet of six tabbed result lists, used to pick a point of
 * interest. The first location fix centers the map, records the city and starts a search. Typing a
 * keyword or selecting a tab starts further searches through search(), which shares the city,
 * keyWord, tag and isONeSearch fields. Results are split into an all list and five category lists
 * and pushed into the six fragments by index. An empty or failed search falls back once to a
 * suggestion search that retries in the suggested city. Tapping a row posts the chosen MapPoiInfo
 * on the EventBus and closes the screen.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.track.model.MapPoiInfo;
import com.velvetro.tangmimi.widget.NoScrollViewPager;
import com.velvetro.tangmimi.widget.XBottomSheetBehavior;
import com.velvetro.tangmimi.widget.searchview.EditTextClear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrackReleaseMapActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditTextClear et_search;

    @BindView(R.id.tl_news)
    SlidingTabLayout tl_news;
    @BindView(R.id.vp_news)
    NoScrollViewPager vp_news;

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;

    LocationClient mLocationClient;
    PoiSearch mPoiSearch;
    SuggestionSearch mSuggestionSearch;

    private List<MapDataFragment> listFragment;
    private XBottomSheetBehavior<View> behavior;
    private View bottomSheet;

    /**
     * Comma-separated filter of all five category tags. It is used when tab 0 is selected and as
     * the keyword of the first search after a location fix.
     */
    private String tagAll = "景点,美食,购物,酒店,娱乐";
    /**
     * Current category filter passed to search(). Tab selection replaces it with one title from
     * R.array.array_map_tag, or with tagAll for tab 0.
     */
    String tag = "景点,美食,购物,酒店,娱乐";
    /**
     * Search city until a location fix reports a non-empty city name.
     */
    private String city = "北京";
    /**
     * Last keyword confirmed with Enter. While it is empty, tab selection searches by the tag
     * instead.
     */
    private String keyWord = "";
    /**
     * Allows one suggestion fallback per search. search() sets it true, and the suggestion
     * listener sets it false right after its retry, so a retry that also fails does not start
     * another round.
     */
    private boolean isONeSearch = true;

    /**
     * Handles city search results and detail results. Both build the same six lists and give
     * fragment i the list with index i.
     */
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            Log.e(TAG, "onGetPoiResult: " + poiResult.toString());
            // Any error code, including an empty result, counts as a miss and triggers the
            // suggestion fallback only on the first attempt.
            if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                // 异步搜索执行的搜索动作
                if (isONeSearch) {
                    searchSuggestion(keyWord);
                }
            } else {
                //获取POI检索结果
                List<PoiInfo> poiList = poiResult.getAllPoi();

                //获取城市检索结果
                poiResult.getSuggestCityList();

                // An empty result list is treated like an error.
                if (poiList == null || poiList.isEmpty()) {
                    if (isONeSearch) {
                        searchSuggestion(keyWord);
                    }
                    return;
                }

                if (poiList.size() > 0) {

                    List<MapPoiInfo> listData = new ArrayList<>();
                    List<MapPoiInfo> listData1 = new ArrayList<>();
                    List<MapPoiInfo> listData2 = new ArrayList<>();
                    List<MapPoiInfo> listData3 = new ArrayList<>();
                    List<MapPoiInfo> listData4 = new ArrayList<>();
                    List<MapPoiInfo> listData5 = new ArrayList<>();

                    // Each entry with detail info goes into listData and at most one category
                    // list, chosen by the first tag that matches. For example, a tag containing
                    // both 美食 and 酒店 lands only in listData and listData2, because the checks stop
                    // at 美食.
                    for (int i = 0; i < poiList.size(); i++) {
                        PoiInfo poiInfo = poiList.get(i);
                        if (poiInfo != null) {
                            if (poiInfo.getPoiDetailInfo() != null && poiInfo.getPoiDetailInfo().getTag() != null) {
                                MapPoiInfo mapPoiInfoB = new MapPoiInfo();
                                mapPoiInfoB.setName(poiInfo.getName());
                                mapPoiInfoB.setCity(poiInfo.getCity());
                                mapPoiInfoB.setAddress(poiInfo.getAddress());
                                mapPoiInfoB.setLocation(poiInfo.getLocation());
                                mapPoiInfoB.setTag(poiInfo.getPoiDetailInfo().getTag());
                                // This local tag shadows the field of the same name, so the search
                                // filter stays unchanged.
                                String tag = poiInfo.getPoiDetailInfo().getTag();

                                listData.add(mapPoiInfoB);
                                if (tag.contains("景点")) {
                                    listData1.add(mapPoiInfoB);
                                } else if (tag.contains("美食")) {
                                    listData2.add(mapPoiInfoB);
                                } else if (tag.contains("购物")) {
                                    listData3.add(mapPoiInfoB);
                                } else if (tag.contains("酒店")) {
                                    listData4.add(mapPoiInfoB);
                                } else if (tag.contains("娱乐")) {
                                    listData5.add(mapPoiInfoB);
                                }
                            } else {
                                // Without detail info the entry still appears in the all list with
                                // its basic tag, but in no category list.
                                MapPoiInfo mapPoiInfoB = new MapPoiInfo();
                                mapPoiInfoB.setName(poiInfo.getName());
                                mapPoiInfoB.setCity(poiInfo.getCity());
                                mapPoiInfoB.setAddress(poiInfo.getAddress());
                                mapPoiInfoB.setLocation(poiInfo.getLocation());
                                mapPoiInfoB.setTag(poiInfo.getTag());
                                listData.add(mapPoiInfoB);
                            }
                        }
                    }

                    // Fragment 0 gets every entry and fragments 1 to 5 get the categories in the
                    // same order as the checks above. refreshData drops the update for a page
                    // whose view is not built yet.
                    listFragment.get(0).refreshData(listData, keyWord);
                    listFragment.get(1).refreshData(listData1, keyWord);
                    listFragment.get(2).refreshData(listData2, keyWord);
                    listFragment.get(3).refreshData(listData3, keyWord);
                    listFragment.get(4).refreshData(listData4, keyWord);
                    listFragment.get(5).refreshData(listData5, keyWord);
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            // On an error or an empty result a toast is shown and the lists keep their previous
            // content.
            if (poiDetailSearchResult.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast("抱歉，未找到结果");
            } else {
                List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
                if (poiDetailInfoList == null || poiDetailInfoList.isEmpty()) {
                    showToast("抱歉，检索结果为空");
                    return;
                }

                if (poiDetailInfoList.size() > 0) {

                    List<MapPoiInfo> listData = new ArrayList<>();
                    List<MapPoiInfo> listData1 = new ArrayList<>();
                    List<MapPoiInfo> listData2 = new ArrayList<>();
                    List<MapPoiInfo> listData3 = new ArrayList<>();
                    List<MapPoiInfo> listData4 = new ArrayList<>();
                    List<MapPoiInfo> listData5 = new ArrayList<>();

                    for (int i = 0; i < poiDetailInfoList.size(); i++) {
                        PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                        // Unlike the city search handler, this one leaves out entries with no tag,
                        // or with a tag matching none of the five categories, from every list,
                        // including the all list.
                        if (poiDetailInfo != null && poiDetailInfo.getTag() != null) {
                            MapPoiInfo mapPoiInfoB = new MapPoiInfo();
                            mapPoiInfoB.setName(poiDetailInfo.getName());
                            mapPoiInfoB.setCity(poiDetailInfo.getCity());
                            mapPoiInfoB.setAddress(poiDetailInfo.getAddress());
                            mapPoiInfoB.setLocation(poiDetailInfo.getLocation());
                            mapPoiInfoB.setTag(poiDetailInfo.getTag());
                            if (poiDetailInfo.getTag().contains("景点")) {
                                listData.add(mapPoiInfoB);
                                listData1.add(mapPoiInfoB);
                            } else if (poiDetailInfo.getTag().contains("美食")) {
                                listData.add(mapPoiInfoB);
                                listData2.add(mapPoiInfoB);
                            } else if (poiDetailInfo.getTag().contains("购物")) {
                                listData.add(mapPoiInfoB);
                                listData3.add(mapPoiInfoB);
                            } else if (poiDetailInfo.getTag().contains("酒店")) {
                                listData.add(mapPoiInfoB);
                                listData4.add(mapPoiInfoB);
                            } else if (poiDetailInfo.getTag().contains("娱乐")) {
                                listData.add(mapPoiInfoB);
                                listData5.add(mapPoiInfoB);
                            }
                        }
                    }

                    listFragment.get(0).refreshData(listData, keyWord);
                    listFragment.get(1).refreshData(listData1, keyWord);
                    listFragment.get(2).refreshData(listData2, keyWord);
                    listFragment.get(3).refreshData(listData3, keyWord);
                    listFragment.get(4).refreshData(listData4, keyWord);
                    listFragment.get(5).refreshData(listData5, keyWord);
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    };

    /**
     * Takes the first suggestion with key, district and city all set, and reruns the city search
     * for the stored keyword in that suggestion's city. Later suggestions are ignored, and a
     * result with none usable does nothing.
     */
    OnGetSuggestionResultListener onGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                showToast("抱歉，未找到结果");
            } else {
                List<MapPoiInfo> listData = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    if (info.getKey() == null || info.getDistrict() == null || info.getCity() == null) {
                        continue;
                    } else {
                        // 用建议结果中的城市重新检索关键字
                        search(info.getCity(), keyWord);
                        // Must come after search(), which resets the flag to true. Clearing it
                        // afterwards stops a failed retry from requesting suggestions again.
                        isONeSearch = false;
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_track_release_map;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreateViewBefore() {
        super.onCreateViewBefore();
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        bottomSheet = findViewById(R.id.bottom_sheet);
        // The behavior is kept so tab selection can hand it the list of the active page.
        behavior = XBottomSheetBehavior.from(bottomSheet);
        setImmerseLayout();

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        //2、初始化
        initViewPager();
        // Both searchers are created with their listeners before initMap starts location updates,
        // whose first fix calls search().
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener);


        // Enter on key down with non-blank text hides the keyboard, stores the trimmed text as
        // keyWord and searches the current city. Blank input is ignored.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        hideSoftKeyboard(TrackReleaseMapActivity.this);
                        keyWord = et_search.getText().toString().trim();
                        search(city, keyWord);
                    }
                    // Returning false in every case leaves the key event to the view's own
                    // handling.
                    return false;
                } else {
                    return false;
                }
            }
        });

        // 实例化建议检索对象
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(onGetSuggestionResultListener);

        //地图
        initMap();

        bottomSheet = findViewById(R.id.bottom_sheet);
    }

    //定位
    boolean isFirstLocation = true;
    /**
     * Latitude and longitude of the latest fix. Both stay 0 until the first fix arrives.
     */
    private double lat = 0;
    private double lon = 0;

    /**
     * Enables the my-location layer and hides the built-in zoom buttons, so zooming goes through
     * zoomIn and zoomOut. It then sets BD09LL coordinates and starts a location client that
     * reports every 6000 ms (1000 * 6) with GPS on. Each report goes to
     * bdAbstractLocationListener.
     */
    public void initMap() {
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);

        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //定位初始化
        mLocationClient = new LocationClient(this);
        //注册定位监听
        mLocationClient.registerLocationListener(bdAbstractLocationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式：高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        option.setIsNeedAddress(true);
        //需要地址信息
        option.setScanSpan(1000 * 6);
        //发起定位请求的间隔，单位ms
        option.setOpenGps(true);
        //使用gps
        option.setLocationNotify(true);
        //GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        //设置是否收集Crash信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //wifi缓存超时时间，超出后重新扫描wifi再定位
        option.setEnableSimulateGps(false);
        //不过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        //发起定位请求
        mLocationClient.start();
    }

    /**
     * Requests details for one POI uid. The answer arrives in
     * onGetPoiDetailResult(PoiDetailSearchResult) and replaces all six lists.
     */
    public void searchInfoPoi(String uid) {
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption()
                .poiUids(uid));
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        // Only btn_back is bound here; it closes the screen without posting a selection.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
        }
    }

    /**
     * 开始搜索
     *
     * @param city
     * @param keyWord
     */
    private void search(String city, String keyWord) {
        // Each new search re-arms the one-time suggestion fallback.
        isONeSearch = true;
        // Searches beyond the city limits and asks for detail-level results, which fill the
        // getPoiDetailInfo read by the listener. Only page 0 with at most 50 results is fetched,
        // so at most 50 entries reach the lists.
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption()
                .city(city)
                .keyword(keyWord)
                //允许多区域检索：false；限制区域内检索：true
                .cityLimit(false)
                .pageCapacity(50)
                //要求范围
                //.scope(1) 基础信息；.scope(2)检索POI详细信息
                .scope(2)
                //要求页码
                .pageNum(0);

        // An empty tag sends no category filter.
        if (!TextUtils.isEmpty(tag)) {
            poiCitySearchOption.tag(tag);
        }

        mPoiSearch.searchInCity(poiCitySearchOption);
    }

    /**
     * 开始异步搜索
     *
     * @param keyWord
     */
    private void searchSuggestion(String keyWord) {
        // Uses the field city, which may differ from the city of the failed search, together with
        // the keyword passed in.
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(city)
                .keyword(keyWord));
    }

    /**
     * 设置adapter
     */
    private void initViewPager() {
        // Six pages: index 0 for all results and 1 to 5 for the categories, matching the lists
        // built by the result listeners.
        listFragment = new ArrayList<>();
        listFragment.add(MapDataFragment.newInstance());
        listFragment.add(MapDataFragment.newInstance());
        listFragment.add(MapDataFragment.newInstance());
        listFragment.add(MapDataFragment.newInstance());
        listFragment.add(MapDataFragment.newInstance());
        listFragment.add(MapDataFragment.newInstance());

        // Tab titles come from R.array.array_map_tag. The adapter counts pages by the title array,
        // so that array must not be longer than this list.
        MapTabAdapter mapTabAdapter = new MapTabAdapter(getSupportFragmentManager(), listFragment, getResources().getStringArray(R.array.array_map_tag));
        vp_news.setAdapter(mapTabAdapter);

        tl_news.setViewPager(vp_news);

        tl_news.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 searches with all five tags, and any other tab uses its own title as the
                // filter. While no keyword has been entered, the filter also serves as the
                // keyword.
                if (position == 0) {
                    tag = tagAll;
                } else {
                    tag = getResources().getStringArray(R.array.array_map_tag)[position];
                }
                search(city, TextUtils.isEmpty(keyWord) ? tag : keyWord);
                // Passes the selected page's list to the bottom sheet behavior. Reselecting a tab
                // does the same without searching again.
                behavior.setWeakReference(listFragment.get(position).mRecyclerView);
            }

            @Override
            public void onTabReselect(int position) {
                behavior.setWeakReference(listFragment.get(position).mRecyclerView);
            }

        });


        // A limit of 6 covers all six pages, so pages stay alive while switching tabs and keep
        // accepting refreshData.
        vp_news.setOffscreenPageLimit(6);
        //禁止左右滑动
        vp_news.setScrollable(false);
    }

    /**
     * 生命周期要与Activity绑定
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and releases both searchers. Then it turns off the location layer
        // before destroying the map view and dropping the reference.
        mLocationClient.stop();
        mSuggestionSearch.destroy();
        mPoiSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    // 设置定位数据
    public void setPosition2Center(BaiduMap map, BDLocation bdLocation, Boolean isZoomToCenter) {
        // Feeds the radius of the fix as accuracy, and its direction, into the location layer.
        // isZoomToCenter is unboxed, so it must not be null; with true the map animates to the fix
        // at zoom level 18.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        map.setMyLocationData(locData);
        if (isZoomToCenter) {
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));
        }
    }

    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.e("",
                    bdLocation.getTime()
                            + " " + bdLocation.getLocationID()
                            + " " + bdLocation.getLocType()
                            + " " + bdLocation.getLatitude()
                            + " " + bdLocation.getLongitude()
                            + " " + bdLocation.getRadius()
                            + " " + bdLocation.getAddrStr()
                            + " " + bdLocation.getCountry()
                            + " " + bdLocation.getCountryCode()
                            + " " + bdLocation.getCity()
                            + " " + bdLocation.getCityCode()
                            + " " + bdLocation.getDistrict()
                            + " " + bdLocation.getStreet()
                            + " " + bdLocation.getStreetNumber()
                            + " " + bdLocation.getLocationDescribe()
                            + " " + bdLocation.getPoiList()
                            + " " + bdLocation.getBuildingID()
                            + " " + bdLocation.getBuildingName()
                            + " " + bdLocation.getFloor()
                            + " ");

            // A fix without a city keeps the previous city, which starts at the default.
            if (!TextUtils.isEmpty(bdLocation.getCity())) {
                city = bdLocation.getCity();
            }

            lat = bdLocation.getLatitude();
            lon = bdLocation.getLongitude();
            // Only the first fix centers the map and starts a search, using tagAll as the keyword.
            // Later fixes, every 6 s, only update city and coordinates, so the map does not move
            // on its own afterwards.
            if (isFirstLocation) {
                isFirstLocation = false;
                // 设置定位数据
                setPosition2Center(mBaiduMap, bdLocation, true);
                search(city, tagAll);
            }
        }
    };

    /**
     * 地图放大缩小监听
     */
    @OnClick(R.id.zoomIn)
    public void zoomIn() {
        //地图放大
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * Each tap animates one zoom step out; zoomIn above animates one step in.
     */
    @OnClick(R.id.zoomOut)
    public void zoomOut() {
        //地图缩小
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    /**
     * ==========================
     * 数据显示的Adapter
     */
    public static class MapDataAdapter extends BaseQuickAdapter<MapPoiInfo, BaseViewHolder> {
        /**
         * Text to highlight in names and addresses. It is set through notifyDataSetChanged(String)
         * before the rows are rebound.
         */
        String keyWord = "";

        public MapDataAdapter(@Nullable List<MapPoiInfo> data) {
            super(R.layout.item_map_data_list, data);
        }

        /**
         * Stores the keyword, then rebinds every row, so the highlighting follows the latest
         * search.
         */
        public void notifyDataSetChanged(String keyWord) {
            this.keyWord = keyWord;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MapPoiInfo item) {
            TextView tvName = helper.getView(R.id.name);
            // Colors the first occurrence of keyWord with the highlight color and the text around
            // it with the base color. Example: name ABCDE with keyword BC gives index 1, so the
            // base color covers 0–1, the highlight 1–3 and the base color again 3–5. An empty
            // keyWord matches at 0 with length 0, so the whole name gets the base color.
            if (item.getName() != null && item.getName().contains(keyWord)) {
                int index = item.getName().indexOf(keyWord);
                SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5CA4C4"));
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#323232"));
                builder.setSpan(blackSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(yellowSpan, index, index + keyWord.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // CharacterStyle.wrap creates a separate span object. Setting blackSpan a second
                // time would move its earlier range instead of adding another one.
                builder.setSpan(CharacterStyle.wrap(blackSpan), index + keyWord.length(), item.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvName.setText(builder);
            } else {
                tvName.setText(item.getName());
            }

            TextView tvAddress = helper.getView(R.id.address);
            // Applies the same highlighting to the address, with the same empty-keyword behavior.
            if (item.getAddress() != null && item.getAddress().contains(keyWord)) {
                int index = item.getAddress().indexOf(keyWord);
                SpannableStringBuilder builder = new SpannableStringBuilder(item.getAddress());
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#5CA4C4"));
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#323232"));
                builder.setSpan(blackSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(yellowSpan, index, index + keyWord.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(CharacterStyle.wrap(blackSpan), index + keyWord.length(), item.getAddress().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvAddress.setText(builder);
            } else {
                tvAddress.setText(item.getAddress());
            }

            ImageView imageView = helper.getView(R.id.image);
            Log.e(TAG, "TAG数据: " + item.getTag());
            // The icon follows the first matching category, in the same order as the result
            // listeners. An empty or unmatched tag gets the default logo.
            if (TextUtils.isEmpty(item.getTag())) {
                imageView.setImageResource(R.mipmap.ic_logo);
            } else if (item.getTag().contains("景点")) {
                imageView.setImageResource(R.mipmap.ic_poi_jindi);
            } else if (item.getTag().contains("美食")) {
                imageView.setImageResource(R.mipmap.ic_poi_ms);
            } else if (item.getTag().contains("购物")) {
                imageView.setImageResource(R.mipmap.ic_poi_gw);
            } else if (item.getTag().contains("酒店")) {
                imageView.setImageResource(R.mipmap.ic_poi_jd);
            } else if (item.getTag().contains("娱乐")) {
                imageView.setImageResource(R.mipmap.ic_poi_yl);
            } else {
                imageView.setImageResource(R.mipmap.ic_logo);
            }

        }
    }

    /**
     * ==========================
     * viewpager和tablayout的Adapter
     */
    public class MapTabAdapter extends FragmentPagerAdapter {
        private String[] mTitles;
        private List<MapDataFragment> list;

        /**
         * Page i is list element i, and the title array sets the page count, so titles and
         * fragments must line up by index.
         */
        public MapTabAdapter(FragmentManager fm, List<MapDataFragment> list, String... titles) {
            super(fm);
            mTitles = titles;
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }

    /**
     * ==========================
     * 数据页面Fragment
     */
    @SuppressLint("ValidFragment")
    public static class MapDataFragment extends BaseFragment {

        @BindView(R.id.recyclerView)
        public RecyclerView mRecyclerView;

        @BindView(R.id.main_que)
        public LinearLayout main_que;

        /**
         * Backing list shared with mAdapter. refreshData changes it in place, so the adapter sees
         * the new rows without being replaced.
         */
        List<MapPoiInfo> mList = new ArrayList<>();
        MapDataAdapter mAdapter;

        /**
         * Every page gets an empty arguments bundle; the pages differ only in the data pushed into
         * them later.
         */
        public static MapDataFragment newInstance() {
            Bundle bundle = new Bundle();
            MapDataFragment fragment = new MapDataFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getRootViewLayout() {
            return R.layout.item_map_data;
        }

        @Override
        protected void initView(View view) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new MapDataAdapter(mList);
            // A tap posts the chosen MapPoiInfo to the default EventBus and finishes the host
            // activity. This is how a selection leaves the screen.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MapPoiInfo data = mAdapter.getItem(position);
                    EventBus.getDefault().post(data);
                    getActivity().finish();
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        protected void initData() {

        }

        /**
         * Ignores the update until initView has built the adapter and the view is bound. Otherwise
         * it replaces the rows, rebinds them with the keyword for highlighting, and shows main_que
         * only when the new list is empty.
         */
        public void refreshData(List<MapPoiInfo> list, String keyWord) {
            if (mAdapter != null && main_que != null) {
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged(keyWord);

                if (mList.size() == 0) {
                    main_que.setVisibility(View.VISIBLE);
                } else {
                    main_que.setVisibility(View.GONE);
                }
            }
        }
    }
}
