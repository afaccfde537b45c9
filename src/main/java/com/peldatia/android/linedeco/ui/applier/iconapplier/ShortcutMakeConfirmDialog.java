/*
 * Confirm step that lets the user rename the shortcut and then places it on the home screen with
 * the chosen icon. It needs both the "icon_baseicon" and "item_appinfo" extras; if either is
 * missing, it shows a toast and finishes. After the views are bound, the icon drawable is loaded
 * asynchronously. Done installs the shortcut, applies the icon request and broadcasts the icon
 * download. It then returns the app, the edited title and the list position as RESULT_OK. Back
 * returns RESULT_CANCELED.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.ui.broadcast.IconDownloadReceiver;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.util.DeviceUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class ShortcutMakeConfirmDialog extends Activity implements View.OnClickListener {

	public static final String TAG = ShortcutMakeConfirmDialog.class.getSimpleName();

	BaseIcon icon;
	ItemAppInfo appInfo;
	TextView doneButton;
	EditText renameEditText; // 이름 편집시
	ImageView iconImage; // 이름 편집시 우측에 있는
	/**
	 * Bitmap of the chosen icon, read by createShortcut; it is cleared in onDestroy.
	 */
	BitmapDrawable iconDrawable;
	PackageManager packageManager;


	float density;
	/**
	 * Set after a successful done tap, so repeated taps before finish don't install the shortcut
	 * twice.
	 */
	private boolean doneClicked = false;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_apply_icon_confirm);
		density = getResources().getDimension(R.dimen.dp);
		packageManager = getPackageManager();

		// Binding and icon loading happen only when both required extras were found.
		if (!loadIntentExtras()) {
			Toast.makeText(getApplicationContext(), getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			bindViews();
			IconManager.loadIconDrawable(getResources(), icon, new MakeConfirmIconCallback(this));
		}

	}

	@Override
	protected void onDestroy() {
		iconDrawable = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}


	/**
	 * @return 인자가 정상적이면 true, 아니면 false
	 */
	private boolean loadIntentExtras() {

		final Bundle extras = getIntent().getExtras();

		final boolean isExists;

		if (extras == null) {
			isExists = false;
		} else {
			icon = (BaseIcon) extras.getSerializable("icon_baseicon");
			appInfo = (ItemAppInfo) extras.getParcelable("item_appinfo");
			// True only when the extras bundle exists and both objects are present in it.
			isExists = (icon != null && appInfo != null);
		}

		return isExists;
	}


	private void bindViews() {
		doneButton = (TextView) findViewById(R.id.applyIconConfirm_doneButton);
		final ImageView eraseButton = (ImageView) findViewById(R.id.applyIconConfirm_eraseButton);
		final ImageView targetAppIcon = (ImageView) findViewById(R.id.applyIconConfirm_targetAppIcon);
		final TextView targetAppName = (TextView) findViewById(R.id.applyIconConfirm_targetAppName);
		final TextView renameInfo = (TextView) findViewById(R.id.applyIconConfirm_renameInfo); // for marquee
		iconImage = (ImageView) findViewById(R.id.applyIconConfirm_iconImage);
		renameEditText = (EditText) findViewById(R.id.applyIconConfirm_renameEditText);

		renameEditText.setOnClickListener(new ConfirmEditClickListener(this));
		renameEditText.setOnEditorActionListener(editorActionListener);
		doneButton.setOnClickListener(this);
		eraseButton.setOnClickListener(this);

		// 바인딩
		targetAppIcon.setImageDrawable(appInfo.getActivityInfo().loadIcon(packageManager));
		final String defaultTitle = appInfo.getAppName();
		targetAppName.setText(defaultTitle);
		// The edit box starts with the app's own name, so tapping done unchanged keeps the
		// original title.
		renameEditText.setText(defaultTitle);

		// A TextView only marquees while it is selected.
		renameInfo.setSelected(true);

		adjustContentLayoutHeight();

		adjustIconSize();

		// The search notice is shown only when the helper is available and the target app's intent
		// is a browser intent.
		if (SearchIntentHelper.isAvailable()
				&& SearchIntentHelper.isBrowserIntent(appInfo.getAppIntent())) {
			((FontTextView) findViewById(R.id.saicraft_notify_textview)).setText(SearchIntentHelper.getSearchLabel());
			findViewById(R.id.saicraft_notify_layout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.applyIconConfirm_eraseButton: // 에디트 박스안에 글자가 있으면 클릭 대응
			// Text is cleared only when there is something to clear.
			if (renameEditText.length() > 0) {
				renameEditText.setText("");
			}
			break;
		case R.id.applyIconConfirm_doneButton:

			if (!doneClicked) {
				final boolean isSuccess = createShortcut();
				if (isSuccess) {
					FlurryTracker.logTypedEvent(EventCode.DETAIL_ICON_APPS_ADDHOME_ADDHOME);
					doneClicked = true;
					returnResultToCaller();
				}
			}

			break;
		default:
			break;
		}
	}


	/**
	 * 바로가기를 설치하고 아이콘을 적용한다.
	 */
	private boolean createShortcut() {

		final String titleVal = renameEditText.getText().toString();
		// An empty title is replaced with one space before installing, while the returned result
		// still carries the raw, possibly empty, text.
		final String titleValAvoidEmpty = titleVal.contentEquals("") ? " " : titleVal;

		final IconApplyRequest request = new IconApplyRequest(icon, appInfo, titleValAvoidEmpty);

		// iconDrawable is dereferenced here, so it must already be non-null when done is tapped.
		ShortcutInstaller.installShortcut(this, request.getAppInfo().getAppIntent(), iconDrawable.getBitmap(), request.getTitle());

		IconApplyHelper.applyRequest(request, true);


		IconDownloadReceiver.sendIconDownload(this, icon);

		// Every path that completes returns true; once this returns true the tap is recorded and
		// the activity finishes.
		return true;
	}



	private void returnResultToCaller() {

		final Intent intent = new Intent();
		intent.putExtra("item_appinfo", appInfo);
		intent.putExtra("edited_title", renameEditText.getText().toString());

		// The position received from the chooser is echoed back, with -1 if it was never given.
		intent.putExtra("position_at_listView", getIntent().getIntExtra("position_at_listView", -1));

		setResult(RESULT_OK, intent);
		finish();
	}


	TextView.OnEditorActionListener editorActionListener = new ConfirmEditorActionListener(this);

	final void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(renameEditText.getWindowToken(), 0);
	}


	/**
	 * 액티비티 콘텐츠 레이아웃의 최대 높이를 지정한다.
	 * 리니어 레이아웃의 높이를 맞출 때 화면높이를 초과하지 않는지 확인하여 초과되었으면 최대치로 제한, 그렇지 않으면 고정.
	 */
	private void adjustContentLayoutHeight() {
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.applyIconConfirm_contentLayout);
		final LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

		final int defaultContentLayoutHeight = getResources().getDimensionPixelSize(R.dimen.applyIconConfirm_contentLayoutHeight);
		final int defaultTitlebarLayoutHeight = getResources().getDimensionPixelSize(R.dimen.applyIconConfirm_titleBarLayoutHeight);
		final int screenHeight = ScreenUtil.getScreenHeight();

		// The content height is capped only when content, title bar and 60·density margin would
		// not fit. Example: screen 800, title 100, content 700, density 1.5 gives 890 ≥ 800, so
		// the height becomes 800 − 100 − 90 = 610.
		if (screenHeight <= defaultContentLayoutHeight + defaultTitlebarLayoutHeight + (int) (60.0f * density)) {
			contentLayoutParams.height = screenHeight - defaultTitlebarLayoutHeight - (int) (60.0f * density);
		}

		contentLayout.setLayoutParams(contentLayoutParams);

	}

	/**
	 * 낮은 밀도 기기에서는 아이콘 크기를 키운다.
	 */
	private void adjustIconSize() {
		if (DeviceUtils.isLowDensity(getResources())) {
			final RelativeLayout.LayoutParams iconImageParams = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();

			// Example: at density 0.75 the icon becomes (int)(70 × 0.75) = 52 px square.
			int layoutSize = (int)(LOW_DENSITY_ICON_SIZE * density);
			iconImageParams.height = layoutSize;
			iconImageParams.width = layoutSize;
			iconImage.setLayoutParams(iconImageParams);
		}
	}

	private final static int LOW_DENSITY_ICON_SIZE = 70;
}
