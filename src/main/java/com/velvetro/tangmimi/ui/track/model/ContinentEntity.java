package com.velvetro.tangmimi.ui.track.model;

/**
 * A continent of the destination picker; choose marks the one shown.
 */
public class ContinentEntity {
    private boolean choose;
    private String name;

    public ContinentEntity(boolean choose, String name) {
        this.choose = choose;
        this.name = name;
    }

    public ContinentEntity(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }
}
