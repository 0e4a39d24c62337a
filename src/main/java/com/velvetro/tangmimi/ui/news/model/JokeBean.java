package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply whose data is a list of short texts.
 */
public class JokeBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
