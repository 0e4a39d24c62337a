package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener base: receives each location fix.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
