/*
 * Event that carries a list of joke strings, set in the constructor and read through getJoke.
 */
package com.tencent.qcloud.tim.uikit.other;

import java.util.List;

public class IMJokeResultEvent {
    List<String> jokeList;

    public List<String> getJoke() {
        return jokeList;
    }

    public IMJokeResultEvent(List<String> jokeList) {
        this.jokeList = jokeList;
    }
}
