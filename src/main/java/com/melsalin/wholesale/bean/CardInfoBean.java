/*
 * Groups three card values (a deadline, a password and a number), all kept as strings whose
 * snake_case names carry over into the accessor names.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

public class CardInfoBean implements Serializable {

    /**
     * Stored as text, so no date parsing or format check happens in this class.
     */
    private String card_deadline;
    private String card_pwd;
    private String card_number;

    public String getCard_deadline() {
        return card_deadline;
    }

    public void setCard_deadline(String card_deadline) {
        this.card_deadline = card_deadline;
    }

    public String getCard_pwd() {
        return card_pwd;
    }

    public void setCard_pwd(String card_pwd) {
        this.card_pwd = card_pwd;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
}
