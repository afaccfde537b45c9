package com.peldatia.android.linedeco.widget.clockdata;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery widget data. The gauge and the charging state are read from the sticky battery
 * broadcast each time they are asked for.
 */
public class BatteryWidgetData extends BaseWidgetData<BatteryObject> {

    public BatteryWidgetData() {
        type = "battery";
        version = 1;
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * [level, scale] of the last battery broadcast, or null before one has been sent.
     */
    public int[] getBatteryGauage() {
        Intent battery = readBatteryState();
        if (battery == null) {
            return null;
        }
        return new int[] { battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) };
    }

    public boolean isBatteryCharging() {
        Intent battery = readBatteryState();
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private Intent readBatteryState() {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
