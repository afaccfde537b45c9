/*
 * Callback for the error button click, reached through EmptyViewErrorClickListener.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

public interface EmptyViewErrorListener {
    public void onEmptyViewErrorButtonClick(View v);
}
