/*
 * Renders a letter-grouped city list for a ListView, showing a header above the first city of each
 * initial letter. getView recycles rows through a ViewHolder kept in the view's tag and asks
 * getFirstLetterPosition(int) whether a row starts its group. The public String overload lets
 * callers look up a letter's first row, getting -1 when there is none.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.login.model.CityEntity;
import com.velvetro.tangmimi.util.ChineseToEnglish;

import java.util.List;

public class CityAdapter extends BasicAdapter<CityEntity> {
    private class ViewHolder {
        TextView tvCity;
        TextView tvTitle;
    }

    public CityAdapter(Context context, List<CityEntity> cities) {
        this.context = context;
        // Cities are copied into the inherited list, so the caller's list can change without
        // affecting the adapter.
        list.addAll(cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_city, null);
            holder.tvCity = view.findViewById(R.id.contact_name);
            holder.tvTitle = view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A null city name is shown as an empty string rather than passed through.
        holder.tvCity.setText(list.get(position).getTvCity() != null ? list.get(position).getTvCity() : "");
        // Entries whose letter is "@" never get a header, even when they open their group.
        if (position == getFirstLetterPosition(position) && !list.get(position).getLetter().equals("@")) {  //如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该分类的第一个位置
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(list.get(position).getLetter().toUpperCase());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        return view;
    }

    private int getFirstLetterPosition(int position) {
        int size=  list.size();
        // The row's letter is uppercased and converted through getCnAscii, then compared with the
        // raw first character of each entry's letter. The scan starts at 0, so the first match is
        // the group start. With letters a, a, b, row 1 matches index 0, so it gets no header. No
        // match returns -1, which no position equals, so that row gets no header.
        int key = ChineseToEnglish.getCnAscii(list.get(position).getLetter().toUpperCase().charAt(0));
        for (int i = 0; i < size; i++) {
            if (key == list.get(i).getLetter().charAt(0)) {  //遍历之前所有的项，匹配上面获取的Char值，匹配成功说明找到了该Char首字母的位置，此位置即为该分类的第一个位置
                return i;  //返回首字母的第一次出现的位置
            }
        }
        return -1;
    }

    public int getFirstLetterPosition(String letter) {
        int size=  list.size();
        for (int i = 0; i < size; i++) {
            // Compares the first characters directly, without the getCnAscii conversion; an empty
            // letter throws.
            if (letter.charAt(0) == list.get(i).getLetter().charAt(0)) {  //遍历之前所有的项，匹配上面获取的Char值，匹配成功说明找到了该Char首字母的位置，此位置即为该分类的第一个位置
                return i;
            }
        }
        return -1;
    }
}
