package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * One fixed withdrawal amount (whole yuan) on the wallet screen, ticked or not.
 */
public class WithdrawMoneyItemBean {
    private int money;
    private boolean checked;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
