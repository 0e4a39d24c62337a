/*
 * Plain bean holding two strings, All and Letter, which are read and written through getters and
 * setters with no checks applied.
 */
package com.velvetro.tangmimi.ui.login.model;

public class CompareLetter {
    private String All;
    private String Letter;

    public String getAll() {
        return All;
    }

    public void setAll(String all) {
        All = all;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }
}
