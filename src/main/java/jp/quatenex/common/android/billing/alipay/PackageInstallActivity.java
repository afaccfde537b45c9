/*
 * Installs the APK named by the "fileName" extra and reports the outcome to the Alipay plugin. On
 * first creation it launches the system installer for that file. The result arrives in
 * onActivityResult, which finishes the activity and calls the plugin's onInstallFinished with
 * whether the code is RESULT_OK. On the legacy path the package name and version are read from the
 * archive beforehand, kept across recreation, and compared with the installed package afterward.
 */
package jp.quatenex.common.android.billing.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.util.TaggedLogger;

/**
 * Alipay 플러그인에 의해 실행되는 macket activity입니다.
 * Activity가 종료되면 AlipayPlugin#onInstallFinished가 호출됩니다.
 */
public class PackageInstallActivity extends Activity {
	private static TaggedLogger logger = new TaggedLogger("billing_plugin_alipay");
	
	private String packageName;
	private String versionName;
	private int versionCode;
	
	// 4.0미만에서는 PackageInstaller Intent를 사용할 수 없으므로, 구버젼 방식으로 설치 처리
	private static final boolean legacyInstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a fresh start launches the installer; after recreation the request is already
		// pending, so only the saved version data is restored.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			
			String fileName = intent.getStringExtra("fileName");
			File file = new File(fileName);
			
			Intent installIntent;
			if (legacyInstall) {
				PackageInfo pkgInfo =
						getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
				
				// Finishing here still notifies the plugin, so the purchase fails instead of
				// waiting.
				if (pkgInfo == null) {
					// NB: apk 파일이 발견되지 않음
					finishWithResult(RESULT_CANCELED);
					return;
				}
				
				packageName = pkgInfo.packageName;
				versionName = pkgInfo.versionName;
				versionCode = pkgInfo.versionCode;
				
				installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			} else {
				installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
				installIntent.setData(Uri.fromFile(file));
				// Asks the installer to return its result code, which onActivityResult passes
				// straight through.
				installIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
			}
			
			startActivityForResult(installIntent, 0);
		} else {
			if (legacyInstall) {
				packageName = savedInstanceState.getString("packageName");
				versionName = savedInstanceState.getString("versionName");
				versionCode = savedInstanceState.getInt("versionCode");
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// These fields are set only on the legacy path, so only then are they saved.
		if (legacyInstall) {
			outState.putString("packageName", packageName);
			outState.putString("versionName", versionName);
			outState.putInt("versionCode", versionCode);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		finishWithResult(legacyInstall ?
				checkInstalledVersion(this, packageName, versionName, versionCode) : resultCode);
	}
	
	private void finishWithResult(int resultCode) {
    	logger.info("PackageInstallActivity finishWithResult result=" + resultCode);
    	
		setResult(resultCode);
		finish();
		
		// Expects AlipayPlugin to be registered on the ALIPAY gateway through initialize; the file
		// name is read again from the launching intent.
		AlipayPlugin plugin = (AlipayPlugin)PaymentGateway.ALIPAY.getPlugin();
		plugin.onInstallFinished(resultCode == RESULT_OK, getIntent().getStringExtra("fileName"));
	}
	
	/**
	 * Returns RESULT_OK when the installed package matches the archive's versionName and
	 * versionCode, RESULT_FIRST_USER when it is installed with another version, and
	 * RESULT_CANCELED when it is not installed. onInstallFinished treats every value except
	 * RESULT_OK as failure.
	 */
	private static int checkInstalledVersion(Context context, String packageName, String versionName, int versionCode) {
		int result = RESULT_CANCELED;
		
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo.versionName.equals(versionName) && packageInfo.versionCode == versionCode) {
				result = RESULT_OK;
			} else {
				result = RESULT_FIRST_USER;
			}
		} catch (PackageManager.NameNotFoundException e) {
			logger.error(e);
		}
		
		return result;
	}
}
