/*
 * Draws a battery indicator from a charge level and charging flag read from its BatteryWidgetData.
 * Both are refreshed whenever widget data is set, including in the constructor. When drawing an
 * image, a charging image is tried first. Otherwise the level picks a range image whose resource
 * key matches a gauge label, or the object falls back to the base drawing when no battery type is
 * set. Text equal to the gauge placeholder is replaced by the level as a percentage.
 */
package com.peldatia.android.linedeco.widget.clockdata;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Iterator;

public class BatteryObject extends BaseObject<BatteryWidgetData> {
    private static final String RESOURCE_KEYNAME_CHARGING = "charging";
    public BatteryType batteryType;
    private transient boolean isCharging = false;

    public transient int maxGauage = 100;
    public transient int currentGauage = 0;

    public BatteryObject(BatteryWidgetData data){
        version = 1;
        // Done after version is set because setWidgetData also pulls the gauge and charging state.
        setWidgetData(data);
    }

    @Override
    public void setWidgetData(BatteryWidgetData data) {
        super.setWidgetData(data);
        setBatteryGauage(data);
    }

    public void setCurrentGauage(int currentGauage) {
        this.currentGauage = currentGauage;
    }

    public void setBatteryGauage(BatteryWidgetData data) {
        int[] gauage = data.getBatteryGauage();
        // The array must hold the current level then the maximum. Any other shape leaves the
        // previous values, by default 0 and 100.
        if(gauage != null && gauage.length == 2) {
            this.currentGauage = gauage[0];
            this.maxGauage = gauage[1];
        }

        isCharging = data.isBatteryCharging();
    }

    /**
     * Maps the level to the smallest bucket that holds it, so 42 gives P50 and 90 gives P90.
     * Negative levels and levels above 100 both land on P15.
     */
    private Gauge getGauge(){
        if(currentGauage <= 15){
            return Gauge.P15;
        }else if(currentGauage > 15 && currentGauage <= 30){
            return Gauge.P30;
        }else if(currentGauage > 30 && currentGauage <= 50){
            return Gauge.P50;
        }else if(currentGauage > 50 && currentGauage <= 70){
            return Gauge.P70;
        }else if(currentGauage > 70 && currentGauage <= 90){
            return Gauge.P90;
        }else if(currentGauage > 90 && currentGauage <= 100){
            return Gauge.P100;
        }else{
            return Gauge.P15;
        }
    }

    @Override
    protected void drawImage(Canvas canvas) {
        if(type == ObjectType.image){
            if(isCharging){
                Iterator<String> it = resources.keySet().iterator();
                while(it.hasNext()){
                    String key = it.next();
                    // The key matches when it is a prefix of "charging". The exact key "charging"
                    // matches, and so does a shorter key such as "char". The first match in the
                    // map's iteration order wins.
                    if(RESOURCE_KEYNAME_CHARGING.startsWith(key)){
                        Bitmap bitmap = widgetData.getImage(resources.get(key));
                        if(bitmap == null){
                            // A resource that fails to decode draws nothing and also skips the
                            // gauge image.
                            return;
                        }

                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        drawObject(canvas, new Pair<Rect, Bitmap>(srcRect, bitmap));
                        return;
                    }
                }
            }

            // Reached while charging only if no key matched; then the gauge image is drawn
            // instead. If batteryType is set but no key matches the gauge label, nothing is drawn.
            if(batteryType == BatteryType.image_per_guage){
                Gauge gauge = getGauge();
                Iterator<String> it = resources.keySet().iterator();
                while(it.hasNext()){
                    String key = it.next();
                    // Same prefix test as for charging, with the gauge label as the full string,
                    // for example "%50" for P50.
                    if(gauge.getValue().startsWith(key)){
                        Bitmap bitmap = widgetData.getImage(resources.get(key));
                        if(bitmap == null){
                            return;
                        }

                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        drawObject(canvas, new Pair<Rect, Bitmap>(srcRect, bitmap));
                        return;
                    }
                }
            }else{
                super.drawImage(canvas);
            }
        }
    }

    @Override
    protected String getFormattedText(String text) {
        if(text == null)
            return null;

        String str = getTextAdjustTextType(text);
        // The whole adjusted text must equal the placeholder, ignoring case, so a level of 73
        // turns "[GUAGE]" into "73%". Text that only contains the placeholder among other words is
        // left unchanged.
        if(!TextUtils.isEmpty(str) && str.toLowerCase().contentEquals("[guage]"))
            str = currentGauage + "%";
        return str;
    }

    public enum BatteryType {
        image_per_guage
    }

    public enum Gauge {
        /**
         * The labels are matched against resource keys in drawImage, so renaming them changes
         * which images are found.
         */
        P15("%15"),
        P30("%30"),
        P50("%50"),
        P70("%70"),
        P90("%90"),
        P100("%100");

        Gauge(String value) {
            this.val = value;
        }

        String val;

        public String getValue(){
            return val;
        }
    }
}
