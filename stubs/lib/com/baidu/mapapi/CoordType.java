package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate systems.
 */
public enum CoordType {
    BD09LL
}
