/*
 * Closes an upload dialog after its delay through the base dismiss, so the overridden dismiss
 * isn't entered again.
 */
package com.peldatia.android.linedeco.ui.dialog;

class DismissRunnable implements Runnable {
	final UploadDataDialog dialog;
	
	DismissRunnable(UploadDataDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		if( dialog.isShowing() ) {
			dialog.dismissIfShowing();
		}
	}
}
