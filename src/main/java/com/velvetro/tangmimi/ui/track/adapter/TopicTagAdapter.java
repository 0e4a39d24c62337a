/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.velvetro.tangmimi.ui.track.adapter;

public class TopicTagAdapter {
}
