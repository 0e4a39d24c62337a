package com.velvetro.tangmimi.ui.home.model;

/**
 * TODO
 */
public class RecommendModel {
}
