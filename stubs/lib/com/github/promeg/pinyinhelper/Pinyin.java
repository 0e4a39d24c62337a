package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TinyPinyin 2.0.3, backed by pinyin4j: converts Chinese text to upper-case pinyin
 * without tones, one piece per character (non-Chinese characters stay as they are), joined by a
 * separator. Words of the configured dictionaries take their own spellings (longest match first).
 */
public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Config config = new Config();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the dictionaries in use. */
    public static void init(Config newConfig) {
        config = newConfig == null ? new Config() : newConfig;
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (Map<String, String[]> map : config.dicts) {
                for (Map.Entry<String, String[]> e : map.entrySet()) {
                    String key = e.getKey();
                    if (key.length() > wordLength && str.startsWith(key, i)) {
                        word = e.getValue();
                        wordLength = key.length();
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    append(sb, syllable, separator);
                }
                i += wordLength;
            } else {
                append(sb, charToPinyin(str.charAt(i)), separator);
                i++;
            }
        }
        return sb.toString();
    }

    /** The upper-case pinyin of a Chinese character (its first reading), else the character itself. */
    private static String charToPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid combination
        }
        return String.valueOf(c);
    }

    private static void append(StringBuilder sb, String piece, String separator) {
        if (sb.length() > 0 && separator != null) {
            sb.append(separator);
        }
        sb.append(piece);
    }

    /** The dictionaries to use. */
    public static final class Config {
        final List<Map<String, String[]>> dicts = new ArrayList<>();

        Config() {
        }

        public Config with(PinyinDict dict) {
            Map<String, String[]> map = dict == null ? null : dict.mapping();
            if (map != null) {
                dicts.add(map);
            }
            return this;
        }
    }
}
