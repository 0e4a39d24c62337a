package com.velvetro.tangmimi.ui.home.model;

/**
 * One report reason on the report screen, ticked or not.
 */
public class UserReportModel {
    private String content;
    private boolean choose;

    public String getContent() {
        return content;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
