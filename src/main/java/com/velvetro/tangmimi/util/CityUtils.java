/*
 * Flattens grouped CityInfo records into one sorted list of CityEntity, tagging each city with an
 * uppercase pinyin key and an index letter. getCityList calls getPingYin for each city name,
 * appends each new leading character to the shared App listLetters, then sorts both that letter
 * list and the cities (using CompareSortCity). The built list is kept in a static field and
 * returned on every later call, whatever input is passed. If the input yields no cities the cache
 * stays empty, so the next call builds again and appends "!" and "#" to listLetters once more.
 */
package com.velvetro.tangmimi.util;

import android.text.TextUtils;

import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.ui.login.model.CityEntity;
import com.velvetro.tangmimi.ui.login.model.CityInfo;
import com.velvetro.tangmimi.ui.login.model.CompareLetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CityUtils {
    /**
     * Cache filled by getCityList; callers receive this same instance, so changes they make alter
     * the cached list.
     */
    private static List<CityEntity> list = new ArrayList<>();
    private static List<CityEntity> lbslist = new ArrayList<>();

    public static List<CityEntity> getCityList(ArrayList<CityInfo> result) {
        if (list.size() > 0) {
            return list;
        }

        // Both markers are non-letters, so the letter sort below orders them by character code:
        // "!" before "#", and both before "A".
        App.getInstance().listLetters.add("!");
        App.getInstance().listLetters.add("#");
        long start = System.currentTimeMillis();
        for (CityInfo item : result) {
            for (int i = 0; i < item.getC().size(); i++) {
                CityEntity cityEntity = new CityEntity(item.getC().get(i).getN(), item.getC().get(i).getId());
                list.add(cityEntity);
                // The pinyin is already uppercase, so its first character is a capital letter for
                // any Chinese or Latin name.
                String pingyin = getPingYin(cityEntity.getTvCity());

                String first ="#";
                if (!TextUtils.isEmpty(pingyin)) {
                    // A leading digit or symbol, such as "1" in "1HAO4", is added to listLetters
                    // as it stands, while the city's own letter becomes "#".
                    first = pingyin.substring(0, 1);
                    if (!App.getInstance().listLetters.contains(first)) {
                        App.getInstance().listLetters.add(first);
                    }
                    if (!first.matches("[A-Z]")) {
                        first = "#";
                    }
                }
                // When the pinyin is empty, first is still "#", which was added above, so this
                // check and the next change nothing in that case.
                if (!App.getInstance().listLetters.contains(first)) {
                    App.getInstance().listLetters.add(first);
                }
                if (!first.matches("[A-Z]")) {
                    first = "#";
                }
                cityEntity.setLetter(first);
                cityEntity.setAll(pingyin);
            }
        }
        // Non-letter entries come first, ordered among themselves by character code; letters
        // follow in A to Z order. For example, "B", "#", "1", "A", "!" become "!", "#", "1", "A",
        // "B".
        Collections.sort(App.getInstance().listLetters, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (!o1.matches("[A-z]+")) {
                    return o2.matches("[A-z]+") ? -1 : o1.compareTo(o2);
                } else if (!o2.matches("[A-z]+")) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        Collections.sort(list, new CompareSortCity());
        return list;
    }

    /**
     * 根据inputString获取拼音
     *
     * @param inputString
     * @return output
     */
    public static String getPingYin(String inputString) {
        // Lowercase output with tone digits and "v" for ü; the digits stay in the key and take
        // part in the sort, so "NING2" sorts after "NING1".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // Only characters in the CJK range U+4E00 to U+9FA5 are converted, each to its
                // first listed reading; letters, digits and punctuation are kept but uppercased.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with no reading adds nothing, so the key can be shorter than the
                    // name or empty.
                    if (temp != null && temp.length > 0) {
                        output += temp[0].toUpperCase();
                    }
                } else {
                    output += java.lang.Character.toString(curchar).toUpperCase();
                }
            }
            // 解决中文“重”、“长”多音字的问题
            if (inputString.length() > 0 && inputString.substring(0, 1).equals("长")) {
                // replace touches every occurrence in the key, not only the first syllable.
                output = output.replace("ZHANG3", "CHANG2");
            }
            if (inputString.length() > 0 && inputString.substring(0, 1).equals("重")) {
                output = output.replace("ZHONG4", "CHONG2");
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Any pinyin already built is still returned.
            e.printStackTrace();
        }
        return output;
    }


    /**
     * Sorts cities with a letter group ahead of those whose letter is "#". This is the opposite of
     * the letter list, where "#" comes first.
     */
    public static class CompareSortCity implements Comparator<CompareLetter> {

        @Override
        public int compare(CompareLetter o1, CompareLetter o2) {
            int rt = 1;
            if (!o1.getLetter().matches("[A-z]+")) {
                // Two "#" cities are ordered by their pinyin keys; a "#" city placed against a
                // lettered city returns 1, so it goes after.
                rt = o2.getLetter().matches("[A-z]+") ? 1 : o1.getAll().compareTo(o2.getAll());
            } else if (!o2.getLetter().matches("[A-z]+")) {
                rt = -1;
            } else {
                String name1 = o1.getAll();
                String name2 = o2.getAll();
                int m = name1.length();
                int n = name2.length();
                int temm = m > n ? n : m;
                // equal common prefix: the longer one sorts after
                rt = m > n ? 1 : (m < n ? -1 : 0);
                // Compares one character at a time, like String.compareTo; for example "NING2"
                // against "NING2BO1" matches for five characters, so the length rule gives -1.
                for (int i = 0; i < temm; i++) {
                    String str1 = name1.substring(i, i + 1);
                    String str2 = name2.substring(i, i + 1);
                    if (str1.compareTo(str2) != 0) {
                        rt = str1.compareTo(str2);
                        break;
                    }
                }
            }
            return rt;
        }
    }

}
