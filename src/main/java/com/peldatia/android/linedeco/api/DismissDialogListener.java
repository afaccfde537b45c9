/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package com.peldatia.android.linedeco.api;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
