package com.velvetro.tangmimi.ui.home.model;

/**
 * Reply telling whether the viewer may play a user's verification video.
 */
public class ModelUserDetailVideo {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
