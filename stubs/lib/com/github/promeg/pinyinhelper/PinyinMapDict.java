package com.github.promeg.pinyinhelper;

/**
 * Stand-in for TinyPinyin 2.0.3: a {@link PinyinDict} given as a map; subclasses supply mapping().
 */
public abstract class PinyinMapDict implements PinyinDict {
}
