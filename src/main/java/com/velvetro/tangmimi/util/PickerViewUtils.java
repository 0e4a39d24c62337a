/*
 * Builds preconfigured picker dialogs from the bigkoo PickerView library and formats dates shifted
 * from today. The three create methods only build and return a picker with the app's title, text
 * and divider colors and sizes; none of them shows it, and the library reports the choice through
 * the listener passed in. The date picker expects yyyy-MM-dd strings, and the two date helpers
 * produce strings in that same form, so their results can be passed on as range bounds or as the
 * initial date.
 */
package com.velvetro.tangmimi.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.velvetro.tangmimi.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewUtils {


    /**
     * Parses the three yyyy-MM-dd strings into calendars: startDate and endDate bound the
     * selectable range and nowDate is the date initially selected.
     */
    public static TimePickerView createYMDPickerView(Context context,String title,String startDate,String endDate,String nowDate,OnTimeSelectListener listener) {
        //控制可选时间范围
        Calendar startcalendar = Calendar.getInstance();
        Calendar endcalendar = Calendar.getInstance();
        LogUtils.e(endDate);
        LogUtils.e("startDate>>"+startDate);
        LogUtils.e("endDate>>"+endDate);
        Date endtime = TimeUtils.string2Date(endDate, "yyyy-MM-dd");
        Date starttime = TimeUtils.string2Date(startDate, "yyyy-MM-dd");
        endcalendar.setTime(endtime);
        startcalendar.setTime(starttime);
        //默认选中的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(nowDate, "yyyy-MM-dd"));
        // The built view is returned unshown; the listener given here receives the picked date
        // from the library.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)

                .setTitleText(title)//标题名
                .setTitleColor(context.getResources().getColor(R.color.color_ffffff))
                .setTitleBgColor(context.getResources().getColor(R.color.color_main_new))
                .setCancelColor(context.getResources().getColor(R.color.white))
                .setSubmitColor(context.getResources().getColor(R.color.white))
//设置年月日时分的显示用boolean数组表示true显示false则不显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)//设置选中时间
                //设置可选时间的范围
                .setRangDate(startcalendar, endcalendar)
                .build();

        return pvTime;
    }




    /**
     * Preselects the first option equal to item; if none matches, current stays 0. With options
     * ["A","B","C"], item "B" selects row 1 and item "D" selects row 0.
     */
    public static OptionsPickerView createSinglePickerView(Context context,String title, List<String> options1Items, String item, OnOptionsSelectListener listener) {
        //定位到我当前的数据
        int current = 0;
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).equals(item)) {
                current = i;
                break;
            }
        }

        OptionsPickerView optionsPV = new OptionsPickerBuilder(context, listener)

                .setCancelColor(context.getResources().getColor(R.color.color_ffffff))

                .setSubmitColor(context.getResources().getColor(R.color.color_ffffff))

                .setTextColorCenter(context.getResources().getColor(R.color.color_333333))

                .setTextColorOut(context.getResources().getColor(R.color.color_8d8d8d))

                .setDividerColor(context.getResources().getColor(R.color.color_ccc))

                .setSubCalSize(15)

                .setTitleColor(context.getResources().getColor(R.color.color_ffffff))

                .setTitleBgColor(context.getResources().getColor(R.color.color_main_new))

                .setTitleText(title)

                .setContentTextSize(18)

                .setSelectOptions(current, 0, 0)

                .isCenterLabel(true) //是否只显示中间选中项的lable文字，否则每一项都显示lable

                .build();

        // Data is set after build; the second and third columns get null, so the picker has one
        // column.
        optionsPV.setNPicker(options1Items, null, null);
        return optionsPV;
    }



    /**
     * item and item2 are the initial row indexes of the two columns; the lists are raw so they can
     * hold either of the shapes needed below.
     */
    public static OptionsPickerView createTwoPickerView(Context context,String title,boolean isJoin, List options1Items,List options2Items, int item,int item2,OnOptionsSelectListener listener) {

        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener)
                .setCancelColor(context.getResources().getColor(R.color.color_ffffff))
                .setSubmitColor(context.getResources().getColor(R.color.color_ffffff))
                .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                .setTextColorOut(context.getResources().getColor(R.color.color_8d8d8d))
                .setDividerColor(context.getResources().getColor(R.color.color_ccc))
                .setSubCalSize(15)
                .setContentTextSize(18)
                .setTitleColor(context.getResources().getColor(R.color.color_ffffff))
                .setTitleText(title)
                .setTitleBgColor(context.getResources().getColor(R.color.color_main_new))
                .setSelectOptions(item, item2, 0)
                .isCenterLabel(true) //是否只显示中间选中项的lable文字，否则每一项都显示lable
                .build();
        // With isJoin, setPicker links the columns: options2Items must hold one sublist per entry
        // of options1Items, and the second column shows the sublist for the selected first row.
        // Otherwise setNPicker shows two independent lists.
        if (isJoin){
            pickerView.setPicker(options1Items, options2Items,null);
        }else {
            pickerView.setNPicker(options1Items, options2Items,null);
        }

        return pickerView;
    }



    /**
     * 在当前时间的基础上若是加上或减去指定的年。
     *
     * @param x 需要加上的年数
     * @return yyyy-MM-dd格式的日期
     */
    public static String addNowYear(int x) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//第一个月从0开始，所以得到月份＋1
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Only the year is taken from the shifted calendar; month and day were read from today
        // before the shift and are printed as they are, so on 2024-03-05 an x of -2 yields
        // "2022-03-05".
        calendar.set(Calendar.YEAR, year + x);

        StringBuilder sb = new StringBuilder();
        // Month and day below 10 get a leading zero, for example 3 becomes "03"; the year is
        // printed without padding.
        sb.append(calendar.get(Calendar.YEAR)).append("-")
                .append(month < 10 ? "0" + month : month).append("-")
                .append(day < 10 ? "0" + day : day);
        return sb.toString();
    }
    /**
     * 在当前时间的基础上对月分进行操作。x可以是负数也可是正数，正数是加，负数是减
     *
     * @param x 需要增加的月份数
     * @return yyyy-MM-dd格式的日期
     */
    public static String addMonth(int x){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // The day is read again after the month changes, since a shorter month clamps it.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.add carries an out-of-range month into the year. Month index 10
        // plus x=3 gives 13, which becomes index 1 of the next year and prints as "02".
        calendar.add(Calendar.MONTH, x);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        int aftermonth = calendar.get(Calendar.MONTH) + 1;//第一个月从0开始，所以得到月份＋1
        StringBuilder sb = new StringBuilder();
        // Example of the clamp: on 2024-01-31 with x=1 the calendar moves to 2024-02-29, so the
        // result is "2024-02-29".
        sb.append(calendar.get(Calendar.YEAR)).append("-")
                .append(aftermonth < 10 ? "0" + aftermonth : aftermonth).append("-")
                .append(day < 10 ? "0" + day : day);
        return sb.toString();
    }
}
