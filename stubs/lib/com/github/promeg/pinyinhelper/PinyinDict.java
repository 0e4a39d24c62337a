package com.github.promeg.pinyinhelper;

import java.util.Map;

/**
 * Stand-in for TinyPinyin 2.0.3: a dictionary of words with their own spellings (upper-case
 * syllables), used before the per-character conversion.
 */
public interface PinyinDict {

    Map<String, String[]> mapping();
}
