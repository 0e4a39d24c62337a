package com.velvetro.tangmimi.ui.home.model;

/**
 * One title and value pair of the profile grid; built on the client.
 */
public class UserDataEntity {
    private String content;
    private String title;

    public UserDataEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
