package com.peldatia.android.linedeco.feature;

/**
 * The signed-in user's coins, as SessionManager.applyCoinBalance stores them through
 * SocialAccount.setBirthDate: year holds the free coins, month the paid coins, day the total.
 */
public class SessionUser {
    private int year;
    private int month;
    private int day;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getFreeCoin() {
        return year;
    }

    public int getTotalCoin() {
        return day;
    }

    public int getCoinBalance() {
        return day;
    }

    public int getCoinCount() {
        return day;
    }

    public int getCoin() {
        return day;
    }
}
