/*
 * Response holding a total payment amount for each of two currencies, one double for JPY and one
 * for USD, each defaulting to 0.0 when never set.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseTotalPayment extends BaseResponse {

    public BaseTotalPayment() {

    }

    private static final long serialVersionUID = 1911372126220822584L;
    /**
     *  {"USD":0,"JPY":0}
     */

    double JPY;
    double USD;

    public double getJPY() {
        return JPY;
    }

    public void setJPY(double JPY) {
        this.JPY = JPY;
    }

    public double getUSD() {
        return USD;
    }

    public void setUSD(double USD) {
        this.USD = USD;
    }
}
