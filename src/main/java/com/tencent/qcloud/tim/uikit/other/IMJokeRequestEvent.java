/*
 * Empty event type that carries no data; only its class is meaningful.
 */
package com.tencent.qcloud.tim.uikit.other;

public class IMJokeRequestEvent {
}
