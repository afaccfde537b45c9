/*
 * Runs a support-report mode that is switched on by a key file on external storage.
 * checkLogKeyFile finds the key, creates the output folders and has loadConfig read the email and
 * server targets into static fields. reportLog then builds a plain-text device report with
 * createReport, writes it into LOG_PATH, copies the app's external files there and zips that
 * folder under DEFAULT_PATH. If a Google account exists, it also opens a mail compose screen with
 * the report and the zip. finish clears the mode, deletes the key files and removes DEFAULT_PATH;
 * state is shared only through public static fields.
 */
package com.nhn.android.system;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

@SuppressLint("NewApi")
public class AppDetailReport {
	/**
	 * Set true by loadConfig as soon as a key file is opened, even if parsing then fails, and
	 * cleared again by finish.
	 */
	public static boolean mIsReportMode = false;
	/**
	 * Recipient passed to sendEMail; filled from an "email" line of the key file, otherwise it
	 * stays empty.
	 */
	public static String mEmail = "";
	/**
	 * Filled from a "server" line of the key file; post does not read it.
	 */
	public static String mServer = "";
	
	public static File DEFAULT_PATH = new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/napp_cs/");
	
	/**
	 * LOG_PATH sits inside DEFAULT_PATH, so deleting DEFAULT_PATH in finish removes the collected
	 * logs as well; both paths are fixed once when the class loads.
	 */
	public static File LOG_PATH = new File(Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/napp_cs/log/");
	
	/**
	 * createReport reads only the "WebUA" key from this map, so the user-agent line appears only
	 * if other code has put that key here.
	 */
	public static Map<String, String> mAppInfo = new HashMap<String, String>();

	public static AppDetailReport mInstance = null;

	/**
	 * Lazily creates one shared instance with no locking; reportLog does not use it and creates
	 * its own instance.
	 */
	public static AppDetailReport getInstance() {
		if (mInstance == null) {
			mInstance = new AppDetailReport();
		}
		return mInstance;
	}

	/**
	 * Counts the device as rooted when starting an "su" process succeeds; any exception, such as
	 * the binary not being found, leaves false. The process is destroyed right away, so nothing is
	 * run through it.
	 */
	boolean isKernelRooting() {
		boolean bRooting = false;
		try {
			Process process = Runtime.getRuntime().exec("su");
			bRooting = true;
			process.destroy();
		} catch (Exception e) {
		}
		return bRooting;
	}

	/**
	 * Only String values are written; other values leave the entry empty.
	 */
	private void addLine(StringBuilder sb, String key, Object value) {
		// Each entry has the form "key : value" and ends with CRLF.
		sb.append(key);
		sb.append(" : ");
		if (value instanceof String)
			sb.append(((String) value));
		sb.append("\r\n");
	}

	/**
	 * Boolean overload: writes the literal, e.g. "Roaming : false".
	 */
	private void addLine(StringBuilder sb, String key, boolean value) {
		sb.append(key);
		sb.append(" : ");
		sb.append(value);
		sb.append("\r\n");
	}

	/**
	 * Builds the report as "key : value" lines in a fixed order. Sections whose lookups throw,
	 * such as the time settings, network details or timestamps, are skipped, so a line can be
	 * missing without the whole report failing.
	 */
	@SuppressLint("NewApi")
	public String createReport(Context context) {

		StringBuilder builder = new StringBuilder();

		CarrierInfo carrier = NetworkInfo.getCarrierInfo(context);

		addLine(builder, "Carrier", carrier.carrierName);
		addLine(builder, "Roaming", carrier.isRoaming);
		addLine(builder, "AirPlanMode", NetworkInfo.isAirplainMode(context));
		addLine(builder, "Rooting ", isKernelRooting() ? "YES" : "NO");
		addLine(builder, "OS", String.format("%s; %s; %s - %s", Build.MODEL, Build.VERSION.CODENAME, Build.VERSION.RELEASE, Build.MANUFACTURER));
		addLine(builder, "LCS DeviceID", DeviceID.getUniqueDeviceId(context));

		String lancher = LauncherInfo.getCurrenrHomeScreenLauncher(context);
		addLine(builder, "Launcher", lancher);

		addLine(builder, "Locale", Locale.getDefault().toString());

		// From API 17 the auto-time settings are read from Settings.Global and before that from
		// Settings.System. A value of 1 prints YES and any other value prints NO.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			try {
				int auto_time_zone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
				int auto_time = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
				
				addLine(builder, "AutoTimeZone", auto_time_zone == 1 ? "YES" : "NO");
				addLine(builder, "AutoTime", auto_time == 1 ? "YES" : "NO");							
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				int auto_time_zone = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE);
				int auto_time = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME);
				
				addLine(builder, "AutoTimeZone", auto_time_zone == 1 ? "YES" : "NO");
				addLine(builder, "AutoTime", auto_time == 1 ? "YES" : "NO");							
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			String activeLink = NetworkInfo.getConnectedNetwork(context);
			addLine(builder, "LinkType", activeLink);
			// DHCP details are added only on Wi-Fi, and a null DhcpInfo skips them. The block sits
			// in a try, so a null link type ends it without stopping the report.
			if (activeLink.equals("WIFI")) {				
				addLine(builder, "WIFI AP", NetworkInfo.getWifiAPName(context));
				DhcpInfo dhcp = NetworkInfo.getDhcpInfo(context);
				if (dhcp != null) {
					// formatIpAddress turns the int addresses held in DhcpInfo into dotted form;
					// the lease time is printed as the raw int.
					addLine(builder, "IP Address", Formatter.formatIpAddress(dhcp.ipAddress));
					addLine(builder, "Gateway", Formatter.formatIpAddress(dhcp.gateway));
					addLine(builder, "Netmask", Formatter.formatIpAddress(dhcp.netmask));
					addLine(builder, "DNS1", Formatter.formatIpAddress(dhcp.dns1));
					addLine(builder, "Lease Time", String.valueOf(dhcp.leaseDuration));
				}
			} else if (activeLink.equals("MOBILE")) {
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics mertics = context.getResources().getDisplayMetrics();
		addLine(builder, "Display",
				String.format("%d x %d [density= %f,densityDpi= %d]",
				mertics.widthPixels,
				mertics.heightPixels,
				mertics.density,
				mertics.densityDpi));

		// Printed as raw numbers, e.g. "(100/200)/300" for free 100, busy 200 and total 300.
		addLine(builder, "Memory(Free/Busy)/Tot",
				String.format("(%d/%d)/%d",
				StorageInfo.getFreeMemory(),
				StorageInfo.getBusyMemory(),
				StorageInfo.getTotalMemory()));

		addLine(builder, "Internal Storage", StorageInfo.getFree(context, Environment.getRootDirectory())
				+ "/"
				+ StorageInfo.getTotal(context, Environment.getRootDirectory()));

		addLine(builder, "Data Storage", StorageInfo.getFree(context, Environment.getDataDirectory())
				+ "/"
				+ StorageInfo.getTotal(context, Environment.getDataDirectory()));

		// The SD card line is added only when hasStorage(false) is true; formatFileSize turns the
		// byte counts into readable units.
		if (StorageInfo.hasStorage(false) == true) {
			addLine(builder, "SDCard",
					Formatter.formatFileSize(context, StorageInfo.getSDCardFree())
					+ "/"
					+ Formatter.formatFileSize(context, StorageInfo.getSDCardTot()));
		}

		String webUA = mAppInfo.get("WebUA");
		if (webUA != null) {
			addLine(builder, "Webview UA", webUA);
		}

		// A key that is not in the preferences gives 0, which formats as the epoch start in the
		// device time zone.
		SharedPreferences pref = context.getSharedPreferences((String) null, 0);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
		try {
			long processStartTS = pref.getLong("prefProcessStartTime", 0);
			addLine(builder, "App Process STime", sdf.format(new Date(processStartTS)));

			long activeStartTS = pref.getLong("keyActiveAppStartTime", 0);
			addLine(builder, "Main STime", sdf.format(new Date(activeStartTS)));
		} catch (Exception e) {}

		// Mobile bytes are paired with the device total, e.g. "5000/20000"; TrafficStats returns
		// -1 where a counter is unsupported.
		addLine(builder, "Mobile Rx",
				String.format("%d/%d",
				TrafficStats.getMobileRxBytes(),
				TrafficStats.getTotalRxBytes()));

		addLine(builder, "Mobile Tx",
				String.format("%d/%d",
				TrafficStats.getMobileTxBytes(),
				TrafficStats.getTotalTxBytes()));

		// Records only that a cookie exists for the domain, never its value.
		String naverCooki = CookieManager.getInstance().getCookie("naver.com");
		if (naverCooki != null) {
			addLine(builder, "Naver Cookie", true);
		}

		// Reference comparison: true only when the current policy object is the LAX constant
		// itself.
		addLine(builder, "StrictMode VmPolicy", StrictMode.getVmPolicy() == StrictMode.VmPolicy.LAX);
		addLine(builder, "StrcitMode ThreadPolicy", StrictMode.getThreadPolicy() == StrictMode.ThreadPolicy.LAX);

		return builder.toString();
	}

	/**
	 * Copies a fixed app-data database folder and the app's external files folder into LOG_PATH,
	 * merging with any files already there.
	 */
	public static void copyFiles(Context context) {
		FileUtils.copyDir(new File("/data/data/com.nhn.android.search/database"), LOG_PATH);
		FileUtils.copyDir(context.getExternalFilesDir(null), LOG_PATH);
	}

	/**
	 * The order matters because the report file and the copied files must be in LOG_PATH before it
	 * is zipped. The zip path goes to the mail only if zipping did not throw.
	 */
	public static void reportLog(Context context) {

		AppDetailReport reportCreator = new AppDetailReport();
		String reportString = reportCreator.createReport(context);
		File zipReport = new File(DEFAULT_PATH, "naverapp.cslog");
		String zipPathString;
		try {
			// Write failures are ignored; the report text still goes into the mail body.
			FileOutputStream fos = new FileOutputStream(new File(LOG_PATH, "report.txt"));
			fos.write(reportString.getBytes("UTF-8"));
			fos.close();
		} catch (Exception e) {
		}
		
		// Same folder that getExternalFilesDir gives for this package, but built by hand from the
		// storage root.
		String externalFilesString = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/files/";
		
		FileUtils.copyDir(new File(externalFilesString), LOG_PATH);
		
		try {
			FileUtils.zipDirectory(LOG_PATH, zipReport);
			zipPathString = zipReport.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			zipPathString = null;
		}

		try {
			AccountManager mAccountManager = AccountManager.get(context);
			Account[] mGoogleAccounts = mAccountManager.getAccountsByType("com.google");
			
			// Mail is offered only when at least one Google account exists; otherwise the zip just
			// stays on storage.
			if (mGoogleAccounts.length > 0) {
				sendEMail(context, mEmail, reportString, zipPathString);
			}
			
		} catch (Exception e) {}
		
		return;
	}

	/**
	 * Targets one mail app activity by class name; if it is missing, startActivity throws and the
	 * method returns false. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
	 */
	public static boolean sendEMail(Context context, String target, String report, String fileattach) {
		try {
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("message/rfc822");
			mailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
			mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{target});
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "NaverApp CS");
			mailIntent.putExtra(Intent.EXTRA_TEXT, report);
			// A null path means zipping failed, so the mail goes out without an attachment.
			if (fileattach != null)
				mailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileattach)));
			mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mailIntent);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static boolean post(final Context context, final String server, final String fileattach) {
		return false;
	}

	/**
	 * Searches three folders in order and parses only the first key file found. The output folders
	 * are created only when DEFAULT_PATH does not exist yet.
	 */
	public static boolean checkLogKeyFile() {
		boolean isReport = false;
		String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
		String[] targetPathStrings = { sdCard + "/",
				sdCard + "/Download/",
				sdCard + "/Naver/" };

		for (String string : targetPathStrings) {
			File keyFile = new File(string, "naverapp.cskey");
			if (keyFile.exists()) {
				if (!DEFAULT_PATH.exists()) {
					DEFAULT_PATH.mkdir();
					LOG_PATH.mkdir();
					
					File externalFilesPath = new File(Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/Android/data/com.nhn.android.search/files/");
					
					if (externalFilesPath.exists() == false) {
						externalFilesPath.mkdir();
					}
				}
				isReport = loadConfig(keyFile);
				break;
			}
		}
		return isReport;
	}

	/**
	 * Reads lines such as "email x" or "server y". The first space-separated word picks the field,
	 * ignoring case, and the next token is its value; other lines are skipped. A blank line or a
	 * keyword with no value throws, which ends parsing, but the mode stays on.
	 */
	static boolean loadConfig(File fileName) {
		try {
			mIsReportMode = true;
			DataInputStream in = new DataInputStream(new FileInputStream(fileName));
			try {
			String strLine = in.readLine();
			while (strLine != null) {
				StringTokenizer stringTokenizer = new StringTokenizer(strLine);
				String lower = stringTokenizer.nextToken(" ");
				if (lower.equalsIgnoreCase("server")) {
					mServer = stringTokenizer.nextToken().trim();
				} else if (lower.equalsIgnoreCase("email")) {
					mEmail = stringTokenizer.nextToken().trim();
				}
				strLine = in.readLine();
			}
			} finally {
				in.close();
			}
		} catch (Exception e) {
		}
		return mIsReportMode;
	}

	/**
	 * Saves the view as a PNG in the log folder, so it is included the next time the folder is
	 * zipped.
	 */
	public static boolean captureScreenToFile(View v) {
		return FileUtils.captureToFile(v, 100);
	}

	/**
	 * Unlike checkLogKeyFile, this removes the key file from each of the three folders where one
	 * exists.
	 */
	public static void deleteKeyFile() {
		String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
		String[] targetPathStrings = { sdCard + "/",
				sdCard + "/Download/",
				sdCard + "/Naver/" };

		for (String string : targetPathStrings) {
			File keyFile = new File(string, "naverapp.cskey");
			if (keyFile.exists()) {
				keyFile.delete();
			}
		}
	}

	/**
	 * Toast needs a Looper thread, normally the main thread. Deleting DEFAULT_PATH also removes
	 * LOG_PATH and the zip; a failed delete is only printed.
	 */
	public static void finish(Context context) {
		Toast.makeText(context, "C/S Mode finished ...", Toast.LENGTH_LONG).show();
		mIsReportMode = false;
		deleteKeyFile();
		try {
			FileUtils.delete(DEFAULT_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
