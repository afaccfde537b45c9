/*
 * Callback for when a rate-us dialog closes, with whether it was cancelled.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.DialogInterface;

public interface RateUsListener {

	void onDismissed(DialogInterface dialog, boolean cancelled);
}
