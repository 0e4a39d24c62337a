/*
 * Lets the user pick cities from a two-level province and city list read from the citys.json
 * asset, starting from a selection passed in as slash-separated names and codes. It returns the
 * new selection as slash-separated strings. onReceiveRequestIntent fills selectCity, then
 * onCreateViewAfter calls initJsonData, which parses the asset, highlights one province and builds
 * the lists. The left list picks a province, the right list shows its cities, and the bottom grid
 * shows selectCity as removable chips. All adapters and click handlers share spOne, spTwo,
 * selectCity and twoDateList, and each list redraws by rebinding after these change.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvetro.tangmimi.ui.login.model.CityInfo;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.login.view.CommonAdapter;
import com.velvetro.tangmimi.ui.login.view.ViewHolder;
import com.velvetro.tangmimi.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class CityEditSelectActivity extends BaseActivity {


    @BindView(R.id.rl_multi)
    RecyclerView rlMulti;
    @BindView(R.id.rl_multi2)
    RecyclerView rlMulti2;
    @BindView(R.id.rv_xiamian)
    RecyclerView rvXiamian;
    @BindView(R.id.tv_queren)
    TextView tvQueren;

    /**
     * Maps a row position in rlMulti to whether that province is highlighted; a click resets every
     * entry before setting one.
     */
    private SparseBooleanArray spOne = new SparseBooleanArray();
    /**
     * Maps a row position in rlMulti2 to whether that city is marked; it is refilled with false
     * for each province shown and then set from selectCity during binding.
     */
    private SparseBooleanArray spTwo = new SparseBooleanArray();
    /**
     * Provinces parsed from the asset; parseData returns a partial or empty list if parsing fails.
     */
    List<CityInfo> jsonBean;
    /**
     * The chosen cities; the bottom grid adapter is built directly on this list, so changes show
     * after a notify.
     */
    private List<CityInfo.CBeanX> selectCity = new ArrayList<>();
    /**
     * Cities of the highlighted province; rlMulti2's adapter is built directly on this list.
     */
    private List<CityInfo.CBeanX> twoDateList = new ArrayList<>();
    /**
     * Entry i of cityName pairs with entry i of cityCode.
     */
    String [] cityName;
    String [] cityCode;
     /**
      * Selects the result code used in onViewClicked.
      */
     String type;

    /**
     * Names and ids collected from selectCity when the confirm button is pressed.
     */
    private ArrayList<String> stringListdd=new ArrayList();
    private ArrayList<Integer> selectionList=new ArrayList();
 
 
 
  
    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();


       // The bundle must carry cityName and cityCode, or the split calls below fail.
       type  = bundle.getString("type");
       
        String cityNamedd  = bundle.getString("cityName");
        String cityCodedd  = bundle.getString("cityCode");

       // For example names "A/B" with codes "11/12" give two entries: id 11 named A and id 12
       // named B. Each code must parse as an integer, and cityCode needs at least as many parts as
       // cityName or the indexing throws.
       cityName =  cityNamedd.split("/");
       cityCode =  cityCodedd.split("/");
      for (int i = 0; i <cityName.length ; i++) {
          CityInfo.CBeanX citiesmonth = new CityInfo.CBeanX();
          citiesmonth.setId(Integer.valueOf(cityCode[i]));
          citiesmonth.setN(cityName[i]);
          selectCity.add(citiesmonth);

      }

    }
    
    

    @Override
    protected void onCreateViewAfter(Bundle bundle) {
        super.onCreateViewAfter(bundle);

        setNavigationCenter("常驻地选择");

        // Parses the data and builds all three lists, so it must run after the views are bound.
        initJsonData();

       

    
    }

    /**
     * Left and right lists are single columns and the bottom grid has four columns. rlMulti2 gets
     * no adapter here: one is created while the highlighted province row binds.
     */
    private void initView() {

        rlMulti.setLayoutManager(new LinearLayoutManager(CityEditSelectActivity.this));
        rlMulti2.setLayoutManager(new LinearLayoutManager(CityEditSelectActivity.this));
        rvXiamian.setLayoutManager(new GridLayoutManager(CityEditSelectActivity.this, 4));
        initBottomRv();
        rlMulti.setAdapter(new CommonAdapter<CityInfo>(CityEditSelectActivity.this, R.layout.item_multi_1, jsonBean) {
            @Override
            protected void convert(ViewHolder holder, CityInfo cityInfo, final int position) {

                holder.setText(R.id.tv_item_text_multi_1, cityInfo.getN());


                // Runs every time the highlighted row binds, rebuilding the right-hand adapter
                // with this province's cities and all marks cleared.
                if (spOne.get(position)) {

                    holder.setBackgroundColor(R.id.ll_item_multi, Color.parseColor("#8588D7"));
                   
                    holder.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#ffffff"));
                    spTwo.clear();

                    for (int i = 0; i < cityInfo.getC().size(); i++) {
                        spTwo.append(i, false);
                    }
                    twoDateList.clear();
                    twoDateList.addAll(cityInfo.getC());

                    rlMulti2.setAdapter(new CommonAdapter<CityInfo.CBeanX>(CityEditSelectActivity.this, R.layout.item_multi_1, twoDateList) {
                        @Override
                        protected void convert(final ViewHolder holder2, final CityInfo.CBeanX cBeanX, final int positionTwo) {
                            holder2.setText(R.id.tv_item_text_multi_1, cBeanX.getN());


                            // Marks a city row when its id matches any selected city; this only
                            // ever sets true, so the clearing above is what unmarks rows.
                            if (selectCity.size() != 0) {
                                for (int k = 0; k < selectCity.size(); k++) {
                                    if (selectCity.get(k).getId() == cBeanX.getId()) {


                                        spTwo.append(positionTwo, true);


                                    }


                                }
                            }


                            if (spTwo.get(positionTwo)) {

                                holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#8588D7"));
                            } else {
                                holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#333333"));
                            }


                            // An already marked city is unmarked and removed; an unmarked one is
                            // added only while fewer than four are selected.
                            holder2.setOnClickListener(R.id.ll_item_multi, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    if (spTwo.get(positionTwo)) {

                                        spTwo.append(positionTwo, !spTwo.get(positionTwo));

                                        if (spTwo.get(positionTwo)) {
                                            holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#8588D7"));
                                            selectCity.add(cBeanX);

                                        } else {
                                            holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#333333"));

                                            // Matching by id also finds entries built in
                                            // onReceiveRequestIntent, which are separate objects
                                            // from the rows listed here.
                                            removeD(cBeanX.getId());
                                        }

                                        // The grid is rebuilt so the removed chip disappears.
                                        initBottomRv();

                                    } else {

                                        // A size above 3 means four cities are already chosen, so
                                        // the tap is refused with a toast.
                                        if (selectCity.size() > 3) {

                                            showToast("最多选择4个");


                                        } else {
                                            spTwo.append(positionTwo, !spTwo.get(positionTwo));

                                            if (spTwo.get(positionTwo)) {
                                                selectCity.add(cBeanX);
                                                holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#8588D7"));
                                            } else {
                                                selectCity.remove(cBeanX);
                                                holder2.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#333333"));
                                            }

                                            // Rebinding re-derives each row's mark from
                                            // selectCity, keeping colours consistent with the
                                            // list.
                                            rlMulti2.getAdapter().notifyDataSetChanged();


                                            initBottomRv();
                                        }
                                    }
                                    
                                    
                                }
                            });
                        }
                    });

                    rlMulti2.getAdapter().notifyDataSetChanged();

                } else {
                    holder.setBackgroundColor(R.id.ll_item_multi, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#333333"));
                }


                holder.setOnClickListener(R.id.ll_item_multi, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the reset this position's entry is false, so the toggle below
                        // always sets it true; tapping a highlighted province keeps it
                        // highlighted.
                        spOneReset();

                        spOne.append(position, !spOne.get(position));

                        if (spOne.get(position)) {
                            holder.setBackgroundColor(R.id.ll_item_multi, Color.parseColor("#8588D7"));
                           
                            holder.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#ffffff"));
                        } else {
                            holder.setBackgroundColor(R.id.ll_item_multi, Color.parseColor("#ffffff"));
                            holder.setTextColor(R.id.tv_item_text_multi_1, Color.parseColor("#333333"));
                        }

                        spTwo.clear();
                        for (int i = 0; i < cityInfo.getC().size(); i++) {
                            spTwo.append(i, false);
                        }
                        // Rebinding rlMulti makes the newly highlighted row rebuild rlMulti2
                        // through its convert.
                        rlMulti.getAdapter().notifyDataSetChanged();


                        twoDateList.clear();
                        twoDateList.addAll(cityInfo.getC());



                        //刷新右边数据
                        rlMulti2.getAdapter().notifyDataSetChanged();


                    }
                });

            }
        });


        rlMulti.getAdapter().notifyDataSetChanged();


        // Scrolls to the first highlighted province, which initJsonData set from the preloaded
        // selection.
        for (int i = 0; i < jsonBean.size(); i++) {

            if (spOne.get(i)) {
                rlMulti.scrollToPosition(i);
                break;
            }

        }

    }


    /**
     * Removes selected entries whose id equals the given one.
     */
    private void removeD(int id) {

        for (int i = 0; i < selectCity.size(); i++) {

            if (selectCity.get(i).getId() == id) {

                selectCity.remove(i);
            }
        }


    }

    /**
     * Builds a new grid adapter over selectCity on each call. Tapping a chip clears the matching
     * city mark in the current province and drops the chip.
     */
    private void initBottomRv() {
        rvXiamian.setAdapter(new CommonAdapter<CityInfo.CBeanX>(CityEditSelectActivity.this, R.layout.item_multi_xiamian, selectCity) {
            @Override
            protected void convert(ViewHolder holder, final CityInfo.CBeanX cBeanX, int position) {

                holder.setText(R.id.item_multi_xiamian, cBeanX.getN());

                holder.setOnClickListener(R.id.item_multi_xiamian, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < twoDateList.size(); i++) {

                            if (twoDateList.get(i).getId() == cBeanX.getId()) {


                                // Matched by id because the chip's object may not be the one held
                                // in twoDateList.
                                spTwo.append(i, false);


                            }
                        }
                        // The chip's item comes from selectCity itself, so removing by object
                        // finds it.
                        selectCity.remove(cBeanX);
                        rvXiamian.getAdapter().notifyDataSetChanged();
                        // Redrawing the right list lets remaining selections set their marks again
                        // while the removed city stays unmarked.
                        rlMulti2.getAdapter().notifyDataSetChanged();
                    }
                });

            }
        });

        rvXiamian.getAdapter().notifyDataSetChanged();
    }


    /**
     * Sets every province index in spOne to false.
     */
    private void spOneReset() {
        for (int i = 0; i < jsonBean.size(); i++) {
            spOne.append(i, false);
        }
    }

    /**
     * Highlights only the first province, in file order, that contains any preselected city; the
     * early return stops the search there. With no match, the lists are built with nothing
     * highlighted.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil util=new GetJsonDataUtil();
        String JsonData=util.getJson(this,"citys.json");//获取json文件数据

        jsonBean=parseData(JsonData);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {

            for (int j = 0; j < jsonBean.get(i).getC().size(); j++) {

                for (int k = 0; k < selectCity.size(); k++) {

                    if (selectCity.get(k).getId() == jsonBean.get(i).getC().get(j).getId()) {

                        spOne.append(i, true);

                        initBottomRv();
                        initView();
                        return;

                    }
                }
            }
        }

        initBottomRv();
        initView();
    }


    /**
     * Any exception, such as invalid JSON or a non-object element, is printed and the entries
     * parsed so far are returned.
     */
    public static List<CityInfo> parseData(String result) {//Gson 解析
        List<CityInfo> cityInfo=new ArrayList<>();
        try {
            JSONArray data=new JSONArray(result);
            Gson gson=new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityInfo entity=gson.fromJson(data.optJSONObject(i).toString(),CityInfo.class);
                cityInfo.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityInfo;
    }




    /**
     * Only the types Editing and GoddessEditing return a result; any other type ignores the tap.
     * An empty selection shows a toast and the screen stays open.
     */
    @OnClick(R.id.tv_queren)
    public void onViewClicked() {

      if("Editing".equals(type)){
          
          if (selectCity.size() > 0 && selectCity != null) {

              for (int i = 0; i < selectCity.size(); i++) {
                  stringListdd.add(selectCity.get(i).getN());
                  selectionList.add(selectCity.get(i).getId());
              }

              Intent intent = new Intent();
              // For example ids [11, 12] print as "[11, 12]", lose spaces and brackets to give
              // "11,12", then become "11/12". A space or comma inside a city name is likewise
              // removed or turned into a slash.
              intent.putExtra("cityCode", selectionList.toString().replaceAll(" ", "").replace("]", "").replace("[", "").replaceAll(",", "/"));
              intent.putExtra("cityName", stringListdd.toString().replaceAll(" ", "").replace("]", "").replace("[", "").replaceAll(",", "/"));
             
              // Each type returns its own result code, so the caller can tell which flow finished.
              setResult(30566, intent);
              finish();
          } else {
              showToast("常驻地不能为空");
          }
      }else if("GoddessEditing".equals(type)){

          if (selectCity.size() > 0 && selectCity != null) {

              for (int i = 0; i < selectCity.size(); i++) {
                  stringListdd.add(selectCity.get(i).getN());
                  selectionList.add(selectCity.get(i).getId());
              }

              Intent intent = new Intent();
              intent.putExtra("cityCode", selectionList.toString().replaceAll(" ", "").replace("]", "").replace("[", "").replaceAll(",", "/"));
              intent.putExtra("cityName", stringListdd.toString().replaceAll(" ", "").replace("]", "").replace("[", "").replaceAll(",", "/"));

              setResult(17510, intent);
              finish();
          } else {
              showToast("常驻地不能为空");
          }

      }

               
        }
        
    


    /**
     * Keeps the first occurrence of each string in order, because Set.add returns false for
     * repeats; for example [a, b, a] becomes [a, b].
     */
    private static List<String> getRemoveList(List<String> list) {
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }


    /**
     * Keeps the first occurrence of each integer in order, as getRemoveList does for strings.
     */
    private static List<Integer> getRemoveLists(List<Integer> list) {
        Set<Integer> set = new HashSet<>();
        List<Integer> newList = new ArrayList<>();
        for (Integer cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }


    
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_city_edit_select;
    }


}
