/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvetro.tangmimi.widget;

public class TryOutPopup {
}
