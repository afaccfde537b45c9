/*
 * A URLSpan that keeps the standard link styling and click target but turns off the underline
 * after the base class sets it.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.text.TextPaint;
import android.text.style.URLSpan;

class NoUnderlineURLSpan extends URLSpan {

    public NoUnderlineURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
