/*
 * Two age tiers, each pairing a minimum age with the amount shown in the overcharge warning. The
 * int constructor argument is widened to long.
 */
package com.peldatia.android.linedeco.ui.dialog;

public enum OverchargeLimit {
    
    OVER_13_YEARS(13, 5_000),
    
    OVER_18_YEARS(18, 10_000);
    
    
    private int age;
    private long amount;
    
    
    OverchargeLimit(int age, int amount) {
        this.age = age;
        this.amount = amount;
    }
    
    public int getAge() {
        return age;
    }

    public long getAmount() {
        return amount;
    }
    
}
