/*
 * Integer event codes written as hex literals, all distinct except L, which is assigned J and so
 * equals 0X888898; a handler cannot tell those two apart.
 */
package com.velvetro.tangmimi.eventbus;

public class
EventCode {

    /**
     * A through G repeat one hex digit six times, 0X111111 to 0X777777.
     */
    public final static int A = 0X111111;

    public final static int B = 0X222222;

    public final static int C = 0X333333;

    public final static int D = 0X444444;

    public final static int E = 0X555555;

    public final static int F = 0X666666;

    public final static int G = 0X777777;

    //首页角标
    public final static int H = 0X888888;

    //首页
    public final static int I = 0X888889;

    public final static int J = 0X888898;

    public final static int K = 0X888899;

    //伴你去
    public final static int L = J;

    //弹幕
    public final static int M = 0X888998;

    public final static int N = 0X889998;

    public final static int Y = 0X999998;

    public final static int Z = 0X999999;

}
