/*
 * Holds the single memory-cleaner widget controller, which picks the renderer that draws the
 * widget and decides when a cleanup starts. loadWidgetData reads the widget package and preloads
 * animation frames and the progress and toast images. setState and setRenderer swap the current
 * renderer and call startDrawing, but do nothing while the current one is animating. refresh moves
 * an idle widget into cleanup unless handleBestCondition answers with a follow-up toast instead.
 * Renderers report back through the ControllerListener methods, and the bundle from showResult
 * feeds restoreState.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject.ObjectType;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.MemoryCleanerData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.MemoryCleanerObject;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnimationWidgetController implements ControllerListener {

    private static final String TAG = AnimationWidgetController.class.getSimpleName();
    /**
     * Created eagerly with loadData false, so widget data is loaded but no renderer exists until
     * setState or setRenderer supplies one.
     */
    private static AnimationWidgetController INSTANCE = new AnimationWidgetController(WidgetType.MEMORY_CLEANER, false);

    /**
     * Set from the result bundle; true when the last run reported memory already in good shape.
     */
    private boolean bestCondition; //show toast if click the cleaner before 5 sec since the last click 
    private long lastClickTime;
    private int bestConditionShowCount; //show toast 3 times, its mean, one time for first click + two times for after that
    /**
     * Divisor applied to widget width and height, and to frame images, when hasSmallSize is true.
     */
    public static int sampleSize = 2;

    private boolean hasSmallSize = false;
    private BaseWidgetData widgetData;
    private WidgetRenderer renderer; //this is the current renderer, null if nothing currently

    public static AnimationWidgetController getInstance() {
        return INSTANCE;
    }

    private AnimationWidgetController(WidgetType widgetType, boolean loadData) {
        loadWidgetData();

        if (loadData)
            setRenderer(createRenderer(widgetType));
    }

    /**
     * Only MEMORY_CLEANER yields a renderer; any other type gives null.
     */
    private WidgetRenderer createRenderer(WidgetType widgetType) {
        return widgetType == WidgetType.MEMORY_CLEANER ? new StaticWidgetRenderer() : null;
    }

    /**
     * On a failed load widgetData stays null and nothing else is prepared; startDrawing retries
     * while it is null.
     */
    private void loadWidgetData() {
        File dir = DecoFileUtil.getWidgetCurrentDirectory(WidgetType.MEMORY_CLEANER);
        widgetData = WidgetManager.loadWidgetData(LineDecoApplication.getAppContext(), dir, WidgetType.MEMORY_CLEANER.getWidgetDataType());

        if (widgetData == null)
            return;

        // True when the widget would be larger than the screen; renderers then work at
        // 1/sampleSize.
        hasSmallSize = WidgetUtils.isWidgetLargerThanScreen(LineDecoApplication.getAppContext(), widgetData);
        AppLog.debug(TAG, "hasSmallSize:" + hasSmallSize);

        //initialize data

        for (Object object : widgetData.getObjectList()) {
            // Entries that are not BaseObject are skipped; each recognised type preloads its own
            // resources into the data.
            if (!(object instanceof BaseObject))
                continue;
            if (((BaseObject) object).type == ObjectType.animation) {
                loadFrames((BaseObject) object);
            } else if (((BaseObject) object).type == ObjectType.progress_animation) {
                applyProgress((BaseObject) object);
            } else if (((BaseObject) object).type == ObjectType.toast) {
                applyToast((BaseObject) object);
            }
        }
    }

    /**
     * Loads the "toast_bg" and "icon" resources of a toast object into the data; the cast requires
     * a MemoryCleanerObject.
     */
    private void applyToast(BaseObject object) {
        ((MemoryCleanerData) widgetData).loadOtherImages(((MemoryCleanerObject) object).getResources().get("toast_bg"), ((MemoryCleanerObject) object).getResources().get("icon"));
    }

    /**
     * Loads the "progressBackground" and "progressForeground" resources of a progress object into
     * the data.
     */
    private void applyProgress(BaseObject object) {
        ((MemoryCleanerData) widgetData).loadImages(((MemoryCleanerObject) object).getResources().get("progressBackground"), ((MemoryCleanerObject) object).getResources().get("progressForeground"));
    }

    /**
     * Turns each named frame into a mutable ARGB_8888 copy, downsampled by sampleSize when
     * hasSmallSize is set, and stores the list in the data; a null frame list stores an empty
     * list.
     */
    private void loadFrames(BaseObject object) {
        MemoryCleanerObject animationObject = ((MemoryCleanerObject) object);
        List<String> frames = animationObject.frames;
        List<Bitmap> animtationBitmaps = new ArrayList<Bitmap>();


        if (frames != null) {
            for (String imageName : frames) {
                Bitmap imageBitmap = !hasSmallSize ? widgetData.getImage(imageName) : widgetData.getImageForSmallSize(imageName, sampleSize);
                animtationBitmaps.add(imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
            }

        }


        ((MemoryCleanerData) widgetData).setFrameBitmaps(animtationBitmaps);
    }

    /**
     * Starts a clean: with no renderer it first installs and draws the idle renderer through
     * setState(0, null); then, if the renderer is idle and no already-good toast was shown, it
     * asks the renderer to clean up. For StaticWidgetRenderer that starts the kill thread and
     * hands over an AnimatedWidgetRenderer.
     */
    public void refresh(Context context) {
        if (renderer == null) {
            setState(0, null);
        }

        if (!renderer.isAnimating() && !handleBestCondition(context)) {

            if (renderer != null)
                renderer.cleanup(context, this);
        }
    }

    /**
     * Returns true when a follow-up toast was due and the clean is skipped. After a run ending in
     * showResult(true) the count is 1: clicks within 5 s show toast b (count 2), then toast c
     * (count 3), and the next click resets to false and 0, so cleanup runs again. A click more
     * than 5 s after the last, or with the clock set back, also resets.
     */
    private boolean handleBestCondition(Context context) {
        long clickOffset = System.currentTimeMillis() - lastClickTime;

        if (clickOffset < 0 || clickOffset > TimeUnit.SECONDS.toMillis(5)) {
            AppLog.debug(TAG, "clickOffset:" + clickOffset);
            bestCondition = false;
            bestConditionShowCount = 0;
        }
        if (bestConditionShowCount > 2) {
            AppLog.debug(TAG, "bestConditionShowCount:" + bestConditionShowCount);
            bestCondition = false;
            bestConditionShowCount = 0;
        }

        // A count of 0 shows nothing but still advances the count.
        if (bestCondition) {
            switch (bestConditionShowCount) {
                case 1:
                    WidgetUtils.showToast(context.getString(R.string.android_widget_cleaner_alert_alreadygood_main_b), context.getString(R.string.android_widget_cleaner_alert_alreadygood_sub_b), ((MemoryCleanerData) widgetData).getFourthImage(), Toast.LENGTH_SHORT);
                    break;

                case 2:
                    WidgetUtils.showToast(context.getString(R.string.android_widget_cleaner_alert_alreadygood_main_c), context.getString(R.string.android_widget_cleaner_alert_alreadygood_sub_c), ((MemoryCleanerData) widgetData).getFourthImage(), Toast.LENGTH_SHORT);
                    break;
                case 0:
                default:
                    // do nothing...
                    break;
            }

            // Each pass restarts the 5 second window from now.
            lastClickTime = System.currentTimeMillis();
            bestConditionShowCount++;
        }

        return bestCondition;
    }


    @Override
    public void setRenderer(WidgetRenderer renderer) {
        // While the current renderer is animating the request is dropped, not queued.
        if (this.renderer == null || !this.renderer.isAnimating()) {
            this.renderer = renderer;
            startDrawing();
        }
    }

    @Override
    public void setState(int state, Bundle restoreBundle) {
        // Same guard as setRenderer: during an animation the state change and its bundle are both
        // ignored.
        if (this.renderer == null || !this.renderer.isAnimating()) {

            //overwrite 
            if (restoreBundle != null)
                restoreState(restoreBundle);

            // Unknown states keep the current renderer but still redraw it.
            switch (state) {
                case 0: // idle
                    this.renderer = new StaticWidgetRenderer();
                    break;
                case 1: // animating
                    this.renderer = new AnimatedWidgetRenderer(this, TaskManager.getInstance().getAvailableMemory());
                    break;
                default:
                    break;
            }

            startDrawing();
        }
    }

    private void restoreState(Bundle restoreBundle) {
        if (restoreBundle == null) {
            AppLog.debug(TAG, "bundle is NULL");
        } else {
            bestCondition = restoreBundle.getBoolean("bestCondition", false);
            lastClickTime = restoreBundle.getLong("lastClickTime", 0);
            // A bundle without a count starts at 1, so the next follow-up shows toast b.
            bestConditionShowCount = restoreBundle.getInt("bestConditionShowCount", 1);

            AppLog.debug(TAG, "bundle=================");
            AppLog.debug(TAG, "isBestCondition:" + bestCondition);
            AppLog.debug(TAG, "lastClickTime:" + lastClickTime);
            AppLog.debug(TAG, "showCount:" + bestConditionShowCount);
        }
    }

    /**
     * Reloads data if reset cleared it, then draws only a renderer that is not animating; a fresh
     * AnimatedWidgetRenderer still reports false here, so its draw runs and starts the animation.
     */
    private void startDrawing() {
        if (widgetData == null)
            loadWidgetData();

        if (!renderer.isAnimating()) {
            renderer.draw(LineDecoApplication.getAppContext(), widgetData); //renderer will decide when to replace with new renderer (i.e. AnimationRenderer)
        }
    }

    /**
     * Drops the loaded data so that the next startDrawing reads the widget package again.
     */
    public void reset() {
        if (widgetData != null) {
            widgetData = null;
        }
    }

    public boolean isSmallSize() {
        return hasSmallSize;
    }

}
