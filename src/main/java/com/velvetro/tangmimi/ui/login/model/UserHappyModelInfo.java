package com.velvetro.tangmimi.ui.login.model;

/**
 * One entertainment choice of a user; contains is true when it is picked.
 */
public class UserHappyModelInfo {
    private boolean contains;
    private String content;

    public UserHappyModelInfo(String content) {
        this.content = content;
    }

    public boolean isContains() {
        return contains;
    }

    public void setContains(boolean contains) {
        this.contains = contains;
    }

    public String getContent() {
        return content;
    }
}
