package com.velvetro.tangmimi.ui.news.model;

/**
 * Reply of the notice categories with their unread counts.
 */
public class SystemInfo {
}
