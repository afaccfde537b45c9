/*
 * Lists installed apps in a dialog-styled activity so the user can pick the one a chosen icon is
 * applied to. The icon arrives as an intent extra, and the adapter loads that icon before the list
 * is shown. showAppList then attaches the adapter and sizes the list for the adapter's mode: mode
 * 1 shows the search bar, mode 2 hides it. Picking an app opens the rename/confirm activity. A
 * RESULT_OK from that activity is copied into this activity's own result, and then it finishes.
 * The package-change receiver stays registered from onCreate to onDestroy.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.ItemAppInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.util.DeviceUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 아이콘을 적용할 앱을 고르는 다이얼로그
 */
public class ShortcutAppChooserDialog extends Activity {

	public static final String TAG = ShortcutAppChooserDialog.class.getSimpleName();

	ListView appListView; // 설치된 앱 리스트
	RelativeLayout searchBarLayout;
	EditText searchBar;
	TextView noAppInfoView;

	ProgressBar loadingIcon; // for loading icon
	LinearLayout dialogLayout;

	/**
	 * Pixel size of the R.dimen.dp resource, used as the multiplier that turns the fixed sizes
	 * below into pixels.
	 */
	float density;

	/**
	 * Adapter that supplies the app rows; it also reports the mode (1 or 2) that drives search bar
	 * visibility, list height and back handling.
	 */
	AppIconListAdapter applier;
	/**
	 * Icon passed in as the "icon_baseicon" extra; it is forwarded unchanged to the confirm
	 * activity.
	 */
	BaseIcon icon;


	AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);

	View.OnClickListener clickListener = new DialogButtonClickListener(this);

	TextWatcher textWatcher = new SearchTextWatcher(this);

	BroadcastReceiver appListReceiver = new PackageChangeReceiver(this);


	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_icon_dialog);

		// 앱 목록 갱신 수신자 등록
		registerAppListReceiver();

		// Views and listeners are bound here, after the layout is set, so the findViewById calls
		// can resolve.
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterAppListReceiver();
		super.onDestroy();
	}

	private void initViews() {
		density = getResources().getDimension(R.dimen.dp);

		icon = (BaseIcon) getIntent().getSerializableExtra("icon_baseicon");

		appListView = (ListView) findViewById(R.id.applyIconDialog_appListView);

		searchBarLayout = (RelativeLayout) findViewById(R.id.applyIconDialog_searchBarLayout);

		searchBar = (EditText) findViewById(R.id.applyIconDialog_searchBar);

		noAppInfoView = (TextView) findViewById(R.id.applyIconDialog_noAppInfo);

		dialogLayout = (LinearLayout) findViewById(R.id.applyIconDialog_dialogLayout);


		loadingIcon = (ProgressBar) findViewById(R.id.applyIconDialog_loadingIcon);

		appListView.setOnItemClickListener(itemClickListener);

		appListView.setOnScrollListener(scrollListener);

		searchBar.setOnEditorActionListener(editorActionListener);
		searchBar.addTextChangedListener(textWatcher);
		searchBar.setOnClickListener(new SeeAllSearchClickListener(this));

		((ImageView) findViewById(R.id.applyIconDialog_eraseButton)).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.applyIconDialog_cancelTextView)).setOnClickListener(clickListener);


		// The adapter exists from here on; until then onBackPressed takes its null branch and
		// simply finishes.
		applier = new AppIconListAdapter(this);

		// 아이콘부터 로드하고 / 앱리스트를 로드한다.
		applier.loadIcon(icon, new AppChooserLoadCallback(this));

	}


	/**
	 * Runs once the adapter is ready. Listeners are set before setAdapter, and the height is
	 * computed after it, so getCount reflects the loaded list.
	 */
	public void showAppList() {

		applier.setFilterListener(new ListVisibilityListener(this));
		applier.setCallback(new AdapterCallbackListener(this));


		if (loadingIcon != null) {
			loadingIcon.setVisibility(View.GONE);
		}

		appListView.setAdapter(applier);

		setSearchBarVisibility(applier.getMode()); // show 또는 hide

		updateListHeight(applier.getMode());

		noAppInfoView.setVisibility(View.GONE);
	}



	/**
	 * Defaults to true when the caller did not put "call_rename_dialog".
	 */
	final boolean shouldCallRenameDialog() {
		return getIntent().getBooleanExtra("call_rename_dialog", true);
	}

	/**
	 * Modes other than 1 and 2 leave the search bar's visibility unchanged.
	 */
	final void setSearchBarVisibility(final int mode) {
		switch (mode) {
		case 1:
			searchBarLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// 검색바를 없앤다. AppInfo는 고정.
			searchBarLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}


	/*
	 * 이름 설정창으로 전환한다.
	 */
	final void startConfirmDialog(ItemAppInfo appInfo) {
		// CLEAR_TOP reuses an existing confirm instance in the task rather than stacking a second
		// one.
		Intent intent = new Intent(this, ShortcutMakeConfirmDialog.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("icon_baseicon", icon);
		intent.putExtra("item_appinfo", appInfo);

		// The caller's list position is passed through with a default of -1, so the result can
		// carry it back.
		intent.putExtra("position_at_listView", getIntent().getIntExtra("position_at_listView", -1));
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.enter_dialog, R.anim.exit_dialog);
	}



	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Any other result code, such as a back press in the confirm dialog, keeps this chooser
		// open for another pick.
		if (resultCode == Activity.RESULT_OK) {
			final Intent intent = new Intent();
			intent.putExtra("item_appinfo", (Parcelable) data.getParcelableExtra("item_appinfo"));
			intent.putExtra("edited_title", data.getStringExtra("edited_title"));
			intent.putExtra("position_at_listView", data.getIntExtra("position_at_listView", -1));

			setResult(RESULT_OK, intent);
			finish();
		}
	}



	/**
	 * A search counts as active only when the bar is on screen and its text is non-empty.
	 */
	public boolean isSearchActive() {
		return searchBarLayout.isShown() && !searchBar.getText().toString().equalsIgnoreCase("");
	}


	@Override
	public void onBackPressed() {

		if (applier == null) {
			finish();
			return;
		}

		// Back first clears a non-empty search, and only a later back press leaves the screen.
		if (isSearchActive()) {
			searchBar.setText("");
			return;
		}

		final int mode = applier.getMode();

		switch (mode) {

		case 1:

			// In mode 1, back calls showIconApps when hasMultipleIconApps is true, and cancels and
			// closes otherwise.
			if (applier.hasMultipleIconApps()) {
				applier.showIconApps();
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}

			break;
		case 2:
			setResult(RESULT_CANCELED);
			finish();
			break;

		default:
			break;
		}

	}


	/**
	 * 리스트 높이를 항목 수와 화면 높이에 맞춘다.
	 */
	final void updateListHeight(final int currentMode) {

		final int topBarHeight = getTopBarHeight(applier.getMode());
		final int itemHeight = getItemHeight();

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appListView.getLayoutParams();

		// 상단 바 영역을 제외하고 화면에 들어가는 최대 항목 수
		final int maxItemCount = calcMaxVisibleItems(currentMode);
		final int currentItemCount = applier.getCount();

		// When the list would overflow, the two itemHeight * maxItemCount terms cancel, leaving
		// screen height − top bar − 60·density. Example: screen 1920, density 3, mode 1 gives 1920
		// − 519 − 180 = 1221 px. Otherwise the list is exactly count × itemHeight, so 4 rows of
		// 150 give 600.
		if (currentItemCount >= maxItemCount) {
			params.height = ScreenUtil.getScreenHeight() - topBarHeight - itemHeight * maxItemCount - (int) (60.0f * density) + itemHeight * (maxItemCount) ;
		} else {
			params.height = itemHeight * currentItemCount;
		}


		appListView.setLayoutParams(params);
	}


	private int calcMaxVisibleItems(final int currentMode) {
		final int topBarHeight = getTopBarHeight(currentMode);
		final int itemHeight = getItemHeight();

		// Integer division floors the result. For example, (1920 − 519) / 150 = 9 whole rows.
		return (ScreenUtil.getScreenHeight() - topBarHeight) / itemHeight;
	}

	/**
	 * Apps 리스트가 표시되는 Top 영역 높이를 얻습니다.
	 */
	private int getTopBarHeight(final int currentMode) {

		// Stays 0 for any mode other than 1 or 2, so the whole screen height is then used.
		int topBarHeight = 0;

		switch (currentMode) {
		case 1:
			topBarHeight = (int) (173.0f * density);
			break;
		case 2:
			topBarHeight = (int) (114.0f * density);
			break;

		default:
			break;
		}

		return topBarHeight;
	}

	private int getItemHeight() {

		int itemHeight = 0;

		final String densityName = DeviceUtils.getDensityName(getResources());

		// ldpi and mdpi screens take the small-display row height; every other density uses the
		// normal one.
		if (densityName.contentEquals("ldpi") || densityName.contentEquals("mdpi")) {
			itemHeight = getResources().getDimensionPixelSize(R.dimen.item_appiconlist_height_at_smalldisplay);
		} else {
			itemHeight = getResources().getDimensionPixelSize(R.dimen.item_appiconlist_height);
		}

		return itemHeight;
	}



	@Override
	protected void onPause() {
		// The dialog content is hidden while paused and shown again in onResume.
		dialogLayout.setVisibility(View.INVISIBLE);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dialogLayout.setVisibility(View.VISIBLE);
	}


	private void registerAppListReceiver() {
		final IntentFilter filter = new IntentFilter();
		// Only this custom action is delivered to appListReceiver.
		filter.addAction("com.peldatia.android.linedeco.broadcast.updateapplist");

		registerReceiver(appListReceiver, filter);
	}


	private void unregisterAppListReceiver() {
		// The IllegalArgumentException from unregistering a receiver that is not registered is
		// caught and only logged, so onDestroy can call this safely.
		try {
			unregisterReceiver(appListReceiver);
		}

		catch (final IllegalArgumentException e) {
			// 등록이 되지 않은 수신자를 해제시도한 경우.
			AppLog.debug(TAG, "not registered receiver");
		}
	}

	/**
	 * Declared after the methods but initialised with the other fields at construction, so it is
	 * set before initViews uses it.
	 */
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

	final void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
	}

}
