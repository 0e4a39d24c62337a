package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo 2.x: the cache modes. Only NO_CACHE is used, and the stand-in caches nothing.
 */
public enum CacheMode {
    NO_CACHE
}
