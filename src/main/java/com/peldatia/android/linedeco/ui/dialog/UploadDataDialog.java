/*
 * Shows an upload percentage that advances on a timer, not from real progress, with a cancel
 * button. ProgressRunnable ticks on the main-thread handler with delays from
 * updateDelayForProgress. cancel stops the ticks, while dismiss jumps to 100% and closes one
 * second later through DismissRunnable.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.Mobile.wallpaper.R;

public class UploadDataDialog extends Dialog implements View.OnClickListener {

    int progress = 0;
    long delayMillis = 100;
    boolean cancelled = false;


    TextView cancelButton, percentageText;

    Handler handler;
    private DialogInterface.OnClickListener cancelListener ;

    Runnable progressUpdater = new ProgressRunnable(this);

	public UploadDataDialog(Context context) {
		super(context, R.style.DialogTheme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customdialog_for_upload_data);
		
		cancelButton = (TextView)findViewById(R.id.uploadDataDialog_cancelButton);
		cancelButton.setOnClickListener(this);
		percentageText = (TextView)findViewById(R.id.uploadDataDialog_percentageText);
		
		handler = new Handler(Looper.getMainLooper());
		// The first tick runs on a later main-looper turn. If the dialog isn't showing by then,
		// the chain ends and the text stays unchanged.
		handler.post(progressUpdater);
		
		setCancelable(false);
	}
	

	
	@Override
	public void onDetachedFromWindow() {
		if ( handler != null ) {
			handler.removeCallbacksAndMessages(null);
		}
		
		super.onDetachedFromWindow();
	}



    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.uploadDataDialog_cancelButton:
				cancelled = true;
				
				if ( cancelListener != null ) {
					cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
				}
				
				cancel();
				break;
		}
	}
	
	@Override
	public void cancel() {
		if ( cancelButton != null ) {
			cancelButton.setEnabled(false);
		}
		
		if ( handler != null ) {
			handler.removeCallbacks(progressUpdater);
		}
		
		super.cancel();
	}
	
	@Override
	public void dismiss() {
		// Closing happens only through the posted DismissRunnable, which reaches the base dismiss
		// through dismissIfShowing.
		progress = 100;
		percentageText.setText(progress + "%");
		
		if ( cancelButton != null ) {
			cancelButton.setEnabled(false);
		}
		
		if ( handler != null ) {
			handler.removeCallbacks(progressUpdater);
			handler.postDelayed(new DismissRunnable(this), 1000);
		}
	}
	
	public void dismissIfShowing() {
		if(isShowing()) {
			super.dismiss();
		}
	}
	
	/**
	 * The delay is chosen from progress before the tick's increment, so a tick that sees 12 waits
	 * 2000 ms before the next. Up to 10 keeps the starting 100 ms; 11 to 13 wait 2000 ms, 14 to 52
	 * wait 50, 53 and 54 wait 3000, 55 to 68 wait 100, and above 68 wait 1500.
	 */
	final void updateDelayForProgress() {
		if ( progress > 10 && progress <= 13 ) {
			delayMillis = 2000;
		} else if ( progress > 13 && progress <= 52 ) {
			delayMillis = 50;
		} else if ( progress > 52 && progress <= 54 ) {
			delayMillis = 3000;
		} else if ( progress > 54 && progress <= 68 ) {
			delayMillis = 100;
		} else if ( progress > 68 ) {
			delayMillis = 1500;
		}
	}



    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
