package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.applier.iconapplier.util.LauncherIconReader;
import com.peldatia.android.linedeco.util.UuidUtil;

import java.io.File;

public class FeedbackMailComposer extends BaseMailComposer {

	/**
	 * Set by each send method before the builders run; buildSubject and buildBody switch on it, so
	 * a null here would throw.
	 */
	private ContactType type;
	private String content;
	private String reason;
	private Context context;

	public FeedbackMailComposer(Context ctx) {
		super(ctx);
		context = ctx;
	}

	public void sendContact(ContactType type) {
		this.type = type;
		if (ContactType.REPORT == type) {
			setRecipients(new String[] { "report@contact.example" });
		} else if (ContactType.COPYRIGHT == type) {
			setRecipients(new String[] { "copyright@contact.example" });
		}
		else {
			setRecipients(new String[] { "support@contact.example" });
		}
		setSubject(buildSubject());
		setBody(buildDeviceInfo());
		sendEmail();
	}

	public void sendOfferwallMail(String content) {
		this.type = ContactType.OFFERWALL;
		setRecipients(new String[] { "support@contact.example" });
		setSubject(buildSubject());
		// The caller's content goes after the closing separator line of the device block, and the
		// body template is the help-message one shared with GENERAL and PURCHASE.
		setBody(buildDeviceInfo() + content);
		sendEmail();
	}

	public void setReportDetails(String content, String reason) {
		this.content = content;
		this.reason = reason;
	}

	private String buildSubject() {
		String subject = "";

		switch (type) {
			case PURCHASE:
				subject = "[Purchase] "
						+ context.getResources().getString(
							R.string.android_contact_us_at_linedeco);
				break;

			case GENERAL:
				subject = "[General] "
						+ context.getResources().getString(
							R.string.android_contact_us_at_linedeco);
				break;

			case REPORT:
			case COPYRIGHT:
				subject = "[Report] "
						+ context.getResources().getString(
							R.string.android_csmail_report_inappropriate_content);
				break;
			case OFFERWALL:
				subject = "[Offerwall] "
						+ context.getResources().getString(
							R.string.android_contact_us_at_linedeco);
				break;

			default:
				break;
		}

		return subject;
	}

	private String buildBody() {
		StringBuilder builder = new StringBuilder();

		switch (type) {
			case PURCHASE:
			case GENERAL:
			case OFFERWALL: {
				builder.append(context.getResources().getString(
						R.string.android_cs_help_msg));
				// Six newlines separate the help message from the device block that
				// buildDeviceInfo appends next.
				builder.append("\n\n\n\n\n\n");
				break;
			}
			case REPORT:
			case COPYRIGHT: {
				builder.append(context.getResources().getString(
						R.string.android_csmail_title_content));
				builder.append(content);
				builder.append("\n");
				builder.append(context.getResources().getString(
						R.string.android_csmail_title_reason_for_report));
				builder.append(reason);
				builder.append("\n\n\n\n");
				break;
			}
			default:
				break;
		}
		return builder.toString();
	}

	/**
	 * Returns true at the first of the eight listed directories that contains a file with the
	 * given name, and false if none does.
	 */
	private boolean hasBinary(String filename) {
		String[] places = { "/sbin/", "/system/bin/", "/system/xbin/",
				"/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
				"/system/bin/failsafe/", "/data/local/" };
		boolean result = false;
		for (String where : places) {
			if (new File(where + filename).exists()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Reports "Y" when an su file exists in any of the hasBinary directories, otherwise "N"; it is
	 * appended after the phone model, e.g. "<model>/N".
	 */
	private String rootStatus() {
		String result = "N";
		if (hasBinary("su")) {
			result = "Y";
		}
		return result;
	}

	/**
	 * Produces the whole body: the type template, a dashed separator, then one "label: value" line
	 * per item, ending with the UUID and a closing separator with no trailing newline.
	 */
	private String buildDeviceInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(buildBody());
		builder.append("----------------------------------------------------\n");
		builder.append(context.getResources().getString(
				R.string.android_sent_below_data));

		builder.append("\n");

		builder.append("\n");
		builder.append(context.getResources().getString(
				R.string.android_mobile_phone_model));
		builder.append(":");
		builder.append(" ");
		builder.append(Build.MODEL);
		builder.append("/");
		builder.append(rootStatus());
		builder.append("\n");

		builder.append(context.getResources().getString(
				R.string.android_os_version));
		builder.append(":");
		builder.append(" ");
		builder.append(Build.VERSION.RELEASE);
		builder.append("/");
		// The OS line pairs the release with the home launcher's package name, e.g.
		// "<release>/<package>".
		builder.append(LauncherIconReader.getHomePackageName(context));
		builder.append("\n");

		builder.append(context.getResources().getString(
				R.string.android_sdk_version));
		builder.append(":");
		builder.append(" ");
		builder.append(Build.VERSION.SDK_INT);
		builder.append("\n");

		// The push token and network and SIM operator details are added only when the current mode
		// does not match REAL by code.
		if (!ServerMode.getCurrent().hasSameCode(ServerMode.REAL)) {
			builder.append("Push token");
			builder.append(":");
			builder.append(" ");
			builder.append(PreferenceHelper.getRegistrationId());
			builder.append("\n");

			// Uses the application context from LineDecoApplication rather than the composer's own
			// context.
			TelephonyManager telephonyManager = (TelephonyManager) LineDecoApplication
					.getAppContext().getSystemService(
						Context.TELEPHONY_SERVICE);
			String networkNation = telephonyManager.getNetworkCountryIso();
			String networkCode = telephonyManager.getNetworkOperator();
			String networkName = telephonyManager.getNetworkOperatorName();
			String simNation = telephonyManager.getSimCountryIso();
			String simCode = telephonyManager.getSimOperator();
			String simName = telephonyManager.getSimOperatorName();
			String networkStr = "NetworkCountryIso:" + networkNation
					+ "/NetworkOperator:" + networkCode + "/NetworkOperatorName:"
					+ networkName;
			String simStr = "SimCountryIso:" + simNation + "/SimOperator:"
					+ simCode + "/SimOperatorName:" + simName;

			builder.append(networkStr);
			builder.append("\n");
			builder.append(simStr);
			builder.append("\n");
		}

		// versionName stays null when the lookup fails, and the isEmpty check below then leaves
		// out the app version line.
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(versionName)) {
			builder.append(context.getResources().getString(
					R.string.android_app_version));
			builder.append(":");
			builder.append(" ");
			builder.append(versionName);
			builder.append("\n");
		}

		builder.append(context.getResources().getString(
				R.string.android_language_conuntry));
		builder.append(":");
		builder.append(" ");
		builder.append(ApiManager.getLanguage());
		builder.append(" / ");
		builder.append(ApiManager.getCountry());
		builder.append("\n");

		// Only logged-in sessions add the token line; the stored value has its "session=" prefix
		// removed, so "session=abc" becomes "abc".
		if (SessionManager.isLoggedIn()) {
			builder.append(context.getResources().getString(
					R.string.android_access_token));
			builder.append(":");
			builder.append(" ");
			builder.append(""
					+ PreferenceHelper.getAuthSessionId().replace("session=",
							""));
			builder.append("\n");
		}

		builder.append(UuidUtil.getUuid(LineDecoApplication.getAppContext()))
		.append("\n")
				.append("----------------------------------------------------");

		return builder.toString();
	}
}
