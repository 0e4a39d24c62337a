/*
 * Marker type required of every model that ModelFactory creates and caches.
 */
package com.velvetro.tangmimi.base;

public interface IMvpModel {
}
