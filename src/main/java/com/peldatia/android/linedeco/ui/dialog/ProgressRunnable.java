/*
 * Advances an upload dialog's displayed percentage by one per tick, and re-posts itself with the
 * stage delay until 73% or cancellation stops it.
 */
package com.peldatia.android.linedeco.ui.dialog;

class ProgressRunnable implements Runnable {
	
	final UploadDataDialog dialog;
	
	ProgressRunnable(UploadDataDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if( !dialog.isShowing() || dialog.cancelled ) {
			return;
		}
		
		dialog.updateDelayForProgress();
		dialog.progress++;
		
		dialog.percentageText.setText(dialog.progress + "%");
		if ( dialog.progress < 73 && dialog.progress != 100 ) {
			dialog.handler.postDelayed(dialog.progressUpdater, dialog.delayMillis);
		}
	}

}
