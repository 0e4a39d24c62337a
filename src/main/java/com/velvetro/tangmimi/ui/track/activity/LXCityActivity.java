/*
 * Shows a two-pane destination chooser read from lycitys.json through GetJsonDataUtil: the left
 * list has one entry per parsed record, the right list shows the cities of the chosen record.
 * Tapping a city, or the save action with a fixed text, goes to navToNext, which acts on the type
 * extra: type 1 returns the choice to the caller, type 2 opens TourReleaseActivity and any other
 * value opens InviteReleaseActivity. The screen closes in every case.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteReleaseActivity;
import com.velvetro.tangmimi.ui.rush.activity.TourReleaseActivity;
import com.velvetro.tangmimi.ui.rush.model.LyCityInfo;
import com.velvetro.tangmimi.ui.track.adapter.ContinentAdapter;
import com.velvetro.tangmimi.ui.track.adapter.ContinentCityAdapter;
import com.velvetro.tangmimi.ui.track.model.ContinentEntity;
import com.velvetro.tangmimi.util.GetJsonDataUtil;
import com.velvetro.tangmimi.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择城市
 */
public class LXCityActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    ContinentAdapter adapter;
    ContinentCityAdapter continentCityAdapter;
    /**
     * Mode from the type extra: 1 returns a result, 2 opens the tour release flow, anything else
     * the invite release flow; 0 when the extra is absent.
     */
    private int type = 0;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_lx_city;
    }

    /**
     * Type 1 starts with request code 2000 so the caller gets the "des" result set in navToNext;
     * other types start normally and get no result back.
     */
    public static void startActivity(Activity activity, Class<? extends BaseActivity> clazz,int type) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("type",type);
        if (type == 1) activity.startActivityForResult(intent, 2000);
        else activity.startActivity(intent);
    }

    /**
     * Always opens this screen; travelType is read only in navToNext when type is 2.
     */
    public static void startActivity(Context mContext, int type, String travelType) {
        Intent intent = new Intent(mContext, LXCityActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("travelType",travelType);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        type = getIntent().getIntExtra("type",0);
        if (type == 2) title.setTVTitle("发布他乡偶遇");
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(mContext, "lycitys.json");
        ArrayList<LyCityInfo> items = parseLyCityInfoData(JsonData);
        List<ContinentEntity> continentEntities = new ArrayList<>();
        // strings[i] holds the city list of items[i], so a left-list position indexes straight
        // into it; only the first entry starts chosen, matching the initial city list
        // strings.get(0).
        List<List> strings = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            strings.add(items.get(i).getData());
            if (i == 0) continentEntities.add(new ContinentEntity(true, items.get(i).getCountry()));
            else continentEntities.add(new ContinentEntity(items.get(i).getCountry()));
        }
        adapter = new ContinentAdapter(continentEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Marks only the tapped entry as chosen, redraws the left list and swaps the right list to
        // that entry's cities.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e(TAG, "onCreateViewAfter: ");
            for (int i = 0; i < continentEntities.size(); i++) {
                if (i == position) continentEntities.get(i).setChoose(true);
                else continentEntities.get(i).setChoose(false);
            }
            adapter.notifyDataSetChanged();
            continentCityAdapter.setNewData(strings.get(position));
        });
        // Each city tap hands its text to navToNext.
        continentCityAdapter = new ContinentCityAdapter(strings.get(0),s -> navToNext(s));
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(continentCityAdapter);

    }


    @Override
    protected void save(View view) {
        // Save skips the city list and sends a fixed text down the same route as a city tap.
        navToNext("商议后决定");
    }

    /**
     * finish() runs after every branch; for type 1 the result is set first so the caller receives
     * it.
     */
    private void navToNext(String s){
        if (type == 1){
            Intent intent = new Intent();
            intent.putExtra("des",s);
            setResult(RESULT_OK,intent);
        } else if (type == 2){
            TourReleaseActivity.startActivity(mContext,getIntent().getStringExtra("travelType"),s);
        } else InviteReleaseActivity.startActivity(mContext, s,0);
        finish();
    }
    /**
     * Converts each element of a JSON array to LyCityInfo with Gson. Any exception, including one
     * from a malformed string or a non-object element, ends the loop and returns the entries
     * parsed so far, so the result may be partial or empty but is never null.
     */
    public static ArrayList<LyCityInfo> parseLyCityInfoData(String result) {//Gson 解析
        ArrayList<LyCityInfo> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LyCityInfo entity = gson.fromJson(data.optJSONObject(i).toString(), LyCityInfo.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


}
