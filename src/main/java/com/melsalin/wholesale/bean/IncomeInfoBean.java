/*
 * Holds a balance, a total withdrawn amount and a card count, all primitives that read as zero
 * until set; the class does not relate the balance to the withdrawal total.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

public class IncomeInfoBean implements Serializable {
    private double balance;
    private double totalWithdraw;
    private int cardCount;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(double totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }
}
