/*
 * Finishes a cleaning animation. On end it compares the memory captured before cleanup with the
 * memory available now, then shows either an already-good toast or a toast with the megabytes
 * freed. It then calls the owner's showResult to return the controller to idle. onAnimationRepeat
 * marks the reversed second pass so CleanUpdateListener may cancel early, and a cancel also
 * reaches onAnimationEnd.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.controller;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.TaskManager;

class CleanAnimatorListener implements Animator.AnimatorListener {
    final AnimatedWidgetRenderer owner;
    final Context context;

    CleanAnimatorListener(AnimatedWidgetRenderer owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared first so the controller accepts the idle state that showResult requests below.
        owner.animating = false;

        owner.cleanedMemory = 0;
        AppLog.debug(AnimatedWidgetRenderer.TAG, "onAnimationEnd:lastCleanMemory:" + owner.lastCleanMemory + ", getCurrentAvailMemory:" + TaskManager.getInstance().getAvailableMemory());
        AppLog.debug(AnimatedWidgetRenderer.TAG, "onAnimationEnd:lastCleanMemory:" + TaskManager.getInstance().getPercentAfterUsing(owner.lastCleanMemory) + "%, getCurrentAvailMemory:" + TaskManager.getInstance().getAvailableMemoryPercent());

        // No gain in percentage terms counts as already good; showResult(true) then arms the
        // follow-up toasts in the controller.
        if (TaskManager.getInstance().getPercentAfterUsing(owner.lastCleanMemory) <= TaskManager.getInstance().getAvailableMemoryPercent()) {
         
            WidgetUtils.showToast(
        	    context.getString(R.string.android_widget_cleaner_alert_alreadygood_main_a),
        	    context.getString(R.string.android_widget_cleaner_alert_alreadygood_sub_a),
        	    owner.toastBitmap,
        	    Toast.LENGTH_SHORT
        	);
            
            owner.showResult(true);
            
        } else {
            // Bytes gained since the cleanup started, in whole MB by integer division; e.g.
            // 1,572,864,000 − 1,468,006,400 = 104,857,600 bytes gives 100.
            long freeSize = (TaskManager.getInstance().getAvailableMemory() - owner.lastCleanMemory) / 1024 / 1024;

            if (freeSize > 0) {
                String mainMsg = String.format(context.getString(R.string.android_widget_cleaner_alert_clean_main), freeSize);

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                String freeSizeStr = Long.toString(freeSize) + "MB";

                SpannableString availSizeSpan = new SpannableString(freeSizeStr);

                // The amount, e.g. "100MB", is green and the text around it dark gray.
                availSizeSpan.setSpan(new ForegroundColorSpan(Color.rgb(16, 194, 87)), 0, freeSizeStr.length(), 0);

                // If the formatted message lacks that exact text, idx falls to 0, so the prefix is
                // empty and the green amount takes the place of the message's first characters, as
                // many as the amount has.
                int idx = mainMsg.indexOf(freeSizeStr);
                if (idx < 0) {
                    idx = 0;
                }

                String before = mainMsg.substring(0, idx);
                SpannableString beforeSpan = new SpannableString(before);
                beforeSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, before.length(), 0);

                ssb.append(beforeSpan);
                ssb.append(availSizeSpan);

                String remains = mainMsg.substring(idx + freeSizeStr.length(), mainMsg.length());
                SpannableString remainSpan = new SpannableString(remains);
                remainSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, remainSpan.length(), 0);

                ssb.append(remainSpan);

                //main string is done, now do sub
                int subInt = TaskManager.getInstance().getPercentAfterUsing(owner.lastCleanMemory) - TaskManager.getInstance().getAvailableMemoryPercent();
                // subInt is the percentage from getPercentAfterUsing minus the current available
                // percentage; the sub message gets no colouring.
                String subMsg = String.format(context.getString(R.string.android_widget_cleaner_alert_clean_sub), subInt);

                SpannableStringBuilder subSsb = new SpannableStringBuilder();
                subSsb.append(subMsg);
                
                WidgetUtils.showSpannableToast(
            	    ssb,
            	    subSsb,
            	    owner.toastBitmap,
            	    true
            	);
                // Passing false clears bestCondition in the controller, so the next click cleans
                // again.
                owner.showResult(false);
                
            } else {
            
                // A gain that rounds down to 0 MB is also reported as already good.
                WidgetUtils.showToast(
                	context.getString(R.string.android_widget_cleaner_alert_alreadygood_main_a),
                	context.getString(R.string.android_widget_cleaner_alert_alreadygood_sub_a),
                	owner.toastBitmap,
                	Toast.LENGTH_SHORT
                );
                
                owner.showResult(true);
            
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Fires once, at the turn into the reversed pass: from here the update listener may
        // cancel, and the baseline percentage is taken afresh.
        owner.stopRequested = true;
        owner.initialAvailMemory = TaskManager.getInstance().getAvailableMemoryPercent();
    }
}
