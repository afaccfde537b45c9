/*
 * Base for simple message dialogs with an optional title bar and one OK button. Subclasses supply
 * onConfirm, which an OK click runs before dismissing. The constructors inflate the layout and
 * bind its views, and the constructor without a title hides the title bar once the full
 * constructor has run. setTitleBarHeight, hideTitleBar, prepare and hideContents change those
 * bound views, so they need construction to have finished.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.util.ScreenUtil;

/*
 *
 * dialog 형식을 손쉽게 만들기 위해 기본 형식을 담고있는 클래스
 *
 */

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    Context context;
    RelativeLayout titleBarLayout;
    FontTextView titleView;
    ImageView titleBarLine;
    RelativeLayout contentsLayout;
    FontTextView messageView;
    TextView okButton;

    public BaseDialog(Context context, String message) {
        // Passes a null title and then removes the title bar, so nothing is shown for it.
        this(context, null, message);
        hideTitleBar();
    }

    public BaseDialog(Context context, String title, String message) {
        super(context, R.style.DialogTheme);
        // It has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_simple_basic);

        this.context = context;

        titleBarLayout = (RelativeLayout) findViewById(R.id.simpleBasicDialog_titleBarLayout);
        titleView = (FontTextView) findViewById(R.id.simpleBasicDialog_titleBarTextView);
        titleView.setText(title);
        messageView = (FontTextView) findViewById(R.id.simpleBasicDialog_message);
        okButton = (TextView) findViewById(R.id.simpleBasicDialog_okTextView);
        okButton.setOnClickListener(this);
        messageView.setText(message);
        contentsLayout = (RelativeLayout) findViewById(R.id.simpleBasicDialog_contentsLayout);
        titleBarLine = (ImageView) findViewById(R.id.simpleBasicDialog_titleBarLine);
    }

    @Override
    public void onClick(View v) {
        // onConfirm runs while the dialog is still showing, and the dialog dismisses afterwards.
        if (v == okButton) {
            onConfirm();
            this.dismiss();
        }
    }

    /**
     * Takes a value in dp and converts it with ScreenUtil.dpToPx before setting the bar's height.
     */
    public void setTitleBarHeight(int heightInDp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        params.height = ScreenUtil.dpToPx(heightInDp);
        titleBarLayout.setLayoutParams(params);
    }

    public void hideTitleBar() {
        titleBarLayout.setVisibility(View.GONE);
        // The contents layout takes the bar_menu_top_normal background, the same one that prepare
        // puts on the title bar.
        contentsLayout.setBackgroundResource(R.drawable.bar_menu_top_normal);
    }

    /**
     * Restyles the dialog: no title line, and a dark Roboto Medium title in a 75 dp bar. The
     * message becomes smaller and grey, with 25 dp side margins and no top margin.
     */
    public void prepare() {
        titleBarLine.setVisibility(View.GONE);
        titleView.setTextColor(Color.parseColor("#313131"));
        titleView.setFont(FontFamily.ROBOTO, FontWeight.MEDIUM);
        titleBarLayout.setBackgroundResource(R.drawable.bar_menu_top_normal);
        setTitleBarHeight(75);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // This margin is in raw pixels, unlike the sizes around it, which are converted from dp.
        layoutParams.topMargin = 5;
        titleView.setLayoutParams(layoutParams);

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageView.setTextColor(Color.parseColor("#b3b3b3"));
        layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = ScreenUtil.dpToPx(25.0);
        layoutParams.rightMargin = ScreenUtil.dpToPx(25.0);
        messageView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the contents layout to GONE, so it takes no space.
     */
    public void hideContents() {
        contentsLayout.setVisibility(View.GONE);
    }

    public abstract void onConfirm();
}
