/*
 * Holds one widget's settings, pixel size and drawable objects, and loads the fonts and images
 * those objects name. Fonts and images go into one shared resource map keyed by the name or path
 * asked for, so each file is loaded once per instance. Call setContext before getFont and
 * setWidgetPath before loading fonts or images, because both loaders build their lookup from those
 * transient fields. The remaining methods walk the object list to gather resource file names and
 * custom options across all objects.
 */
package com.peldatia.android.linedeco.widget.clockdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseWidgetData<T extends BaseObject> {
    protected int version = 1;

    protected ArrayList<T> objects = new ArrayList<T>();
    /**width pixel*/
    public int width;
    /**height pixel*/
    public int height;
    public String title;
    public String customColor;
    public String customFont;
    public float customOpacity = 1; // 1 : 100%
    protected String type;
    protected transient Context context;
    transient String widgetPath;
    public transient String[] tempWidgetSize;
    public transient String tempBackground;
    public transient String tempGuideColor;
    protected transient HashMap<String, Object> resources = new HashMap<String, Object>();

    /**
     * Builds the info text from the version field, not from getVersion, so subclasses must set
     * that field for the text to report their minimum version.
     */
    public String getInfoIni() {
        return "# Widget file Info\n" + "type=" + type + "\n" + "min_widget_version=" + version;
    }

    public abstract int getVersion();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ArrayList<T> getObjectList() {
        return objects;
    }

    public void addObject(T obj){
        objects.add(obj);
    }

    public void setWidgetPath(String path) {
        widgetPath = path;
    }
   
    public String getWidgetPath() {
        return widgetPath;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Checks the cache first. On a miss it tries the app asset "font/<name>", and if that throws
     * it loads the same name from the widget directory. Whichever font results is cached under the
     * bare font name.
     */
    public Typeface getFont(String fontName) {
        Typeface font = (Typeface) resources.get(fontName);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
            } catch (Exception e) {
                font = Typeface.createFromFile(getWidgetPath() + "/" + fontName);
            }
            resources.put(fontName, font);
        }
        return font;
    }

    /**
     * Null or empty paths return null without touching the cache. The path is resolved against the
     * widget directory. A failed decode stores null, so the next call tries to decode again.
     */
    public Bitmap getImage(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }

        Bitmap image = (Bitmap) resources.get(imagePath);
        if (image == null) {
            image = BitmapFactory.decodeFile(getWidgetPath() + "/" + imagePath);
            resources.put(imagePath, image);
        }

        return image;
    }

    /**
     * The sample size shrinks the decode, so 4 gives a quarter of the width and height. The cache
     * key is only the path, so a bitmap already cached by getImage or an earlier call is returned
     * at whatever size it was loaded.
     */
    public Bitmap getImageForSmallSize(String imagePath, int sampleSize) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = sampleSize;

        Bitmap image = (Bitmap) resources.get(imagePath);
        if (image == null) {
            image = BitmapFactory.decodeFile(getWidgetPath() + "/" + imagePath, option);
            resources.put(imagePath, image);
        }
        return image;
    }

    /**
     * Only String values in each object's resource map are collected. Duplicates across objects
     * are kept, in object order.
     */
    public ArrayList<String> getAllResourceFileList() {
        ArrayList<String> fileList = new ArrayList<String>();
        for(BaseObject object: objects){
            for(Object value : object.getResources().values()){
                if(value instanceof String){
                    fileList.add((String) value);
                }
            }
        }
        return fileList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * get first custom color in objects' custom option
     */
    public String getDefaultCustomColor() {
        Iterator<T> it = getObjectList().iterator();
        while(it.hasNext()) {
            BaseObject obj = it.next();
            if (obj.custom != null) {
                for (int i = 0; i < obj.custom.length; i++) {
                    // An object whose options include color but whose color is empty is skipped,
                    // and the search moves on to later objects.
                    if (obj.custom[i].equals(BaseObject.Custom.color) && !TextUtils.isEmpty(obj.color))
                        return obj.color;
                }
            }
        }
        // Fallback in ARGB form with zero alpha, which is fully transparent white.
        return "#00FFFFFF";
    }

    /**
     * get custom option list
     */
    public ArrayList<BaseObject.Custom> getCustomOptionList() {
        // A list is used instead of a set so options keep the order in which they first appear
        // across the objects, while the contains check drops repeats.
        ArrayList<BaseObject.Custom> customOptionList = new ArrayList<BaseObject.Custom>();
        Iterator<T> it = getObjectList().iterator();
        while(it.hasNext()) {
            BaseObject obj = it.next();
            if (obj.custom != null) {
                for (int i = 0; i < obj.custom.length; i++) {
                    if (!customOptionList.contains(obj.custom[i]))
                        customOptionList.add(obj.custom[i]);
                }
            }
        }
        return customOptionList;
    }
}
