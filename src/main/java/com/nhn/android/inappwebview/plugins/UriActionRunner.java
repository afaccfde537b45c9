/*
 * Static helpers that classify a URL and hand it to another app through intents. mSchemeMap names,
 * per known scheme, the handler that launchByDefaultUri finds by reflection and calls with
 * (Activity, String), while launchByUnknowUri tries a plain view intent, then a send intent.
 * Handlers return whether an activity was started, except doOpenNewIntent, which returns true even
 * after only a toast. mSelfScheme is shared static state deciding whether view and send intents
 * get a new task.
 */
package com.nhn.android.inappwebview.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class UriActionRunner
{
	/**
	 * Lookup is exact and case-sensitive. Each value must name a public static method here taking
	 * (Activity, String) and returning boolean, because getMethod sees only public members and the
	 * result is cast to Boolean.
	 */
	public static Map<String, String>	mSchemeMap		= new HashMap<String, String>(8);
	/**
	 * While null, every view and send intent gets FLAG_ACTIVITY_NEW_TASK; a URI whose scheme
	 * equals it, ignoring case, starts in the current task.
	 */
	public static String				mSelfScheme = null;

	static
	{
		// scheme -> name of the static handler method invoked by reflection
		mSchemeMap.put("tel", "doActionView");
		mSchemeMap.put("mailto", "doActionView");
		mSchemeMap.put("sms", "doOpenSMS");
		mSchemeMap.put("mms", "doOpenSMS");
		mSchemeMap.put("geo", "doActionView");
		mSchemeMap.put("market", "doActionView");
		mSchemeMap.put("intent", "doOpenNewIntent");
	}

	public static boolean isLoadableUriByWebView(final String uri)
	{
		return URLUtil.isValidUrl(uri);
	}

	public static boolean isDefaultScheme(final String uri)
	{
		boolean result = false;
		final int schemePosition = uri.indexOf(':');
		String scheme;

		// The text before the first ':' must be non-empty: "tel:123" yields "tel" and matches,
		// while ":x", "abc" or "TEL:123" give false.
		if (schemePosition > 0)
		{
			scheme = uri.substring(0, schemePosition);
			if (mSchemeMap.get(scheme) != null)
			{
				result = true;
			}
		}

		return result;
	}

	public static boolean isCustomScheme(final String uri)
	{
		return (!isLoadableUriByWebView(uri) && !isDefaultScheme(uri));
	}

	public static boolean supportsTelephony(Context context)
	{
		final PackageManager manager = context.getPackageManager();
		final TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final boolean hasTelephonyFeature = manager
				.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		// Either signal is enough: the declared telephony feature or a phone type other than NONE.
		final boolean phoneExists = (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);

		return (hasTelephonyFeature || phoneExists);
	}

	public static boolean launchByDefaultUri(final Activity activity, final String uri)
	{
		boolean result = false;
		final int schemePosition = uri.indexOf(':');

		if (schemePosition > 0)
		{
			final String scheme = uri.substring(0, schemePosition);
			final String mName = mSchemeMap.get(scheme);
			try
			{
				// An unmapped scheme gives a null name, so getMethod throws and the general catch
				// leaves false. Reflection errors and exceptions from the handler are printed and
				// also yield false. The class object passed as receiver is ignored for static
				// methods.
				Method method = UriActionRunner.class.getMethod(mName, Activity.class,
						String.class);

				result = (Boolean) method.invoke(UriActionRunner.class, activity, uri);
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return result;
	}

	public static boolean launchByUnknowUri(final Activity activity, final String uri)
	{
		boolean result = false;

		result = doActionView(activity, uri);
		if (!result)
		{
			result = doActionSend(activity, uri);
		}

		return result;
	}

	/**
	 * Any failure, including ActivityNotFoundException, is swallowed and reported as false.
	 */
	public static boolean doActionView(final Activity activity, final String uri)
	{
		boolean result = false;

		try
		{
			final Uri authoriedUri = Uri.parse(uri);
			final Intent intent = new Intent(Intent.ACTION_VIEW, authoriedUri);

			if( mSelfScheme == null || !authoriedUri.getScheme().equalsIgnoreCase(mSelfScheme) )
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			
			activity.startActivity(intent);
			result = true;
		} catch (final Exception e)
		{
		}

		return result;
	}

	public static boolean doActionSend(final Activity activity, final String uri)
	{
		boolean result = false;

		try
		{
			final Uri authoriedUri = Uri.parse(uri);
			final Intent intent = new Intent(Intent.ACTION_SEND, authoriedUri);

			if( mSelfScheme == null || !authoriedUri.getScheme().equalsIgnoreCase(mSelfScheme) )
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			
			activity.startActivity(intent);
			result = true;
		} catch (final Exception e)
		{
		}

		return result;
	}

	public static boolean doOpenNewIntent(final Activity activity, final String uri)
	{
		boolean result = false;
		Intent intent = null;

		try
		{
			// The intent: URI is parsed into an Intent that gets BROWSABLE, with its explicit
			// component cleared and, on API 15 and later, its selector too. So it cannot name a
			// specific component, and only activities accepting BROWSABLE resolve it.
			intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			{
				intent.setSelector(null);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			result = true;
		} catch (final URISyntaxException e)
		{
			try
			{
				e.printStackTrace();
				Toast.makeText(activity, "형식이 잘못된 URI scheme 입니다.", Toast.LENGTH_LONG).show();
				result = true;
			} catch (final Exception e1)
			{
			}
		} catch (final Exception e)
		{
			// target app missing: open its market page instead
			try
			{
				final String packageName = intent.getPackage();

				if (packageName != null)
				{
					final List<ResolveInfo> list = activity.getPackageManager()
							.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

					// The market page opens only when the intent names a package and no activity
					// matches; otherwise result stays false.
					if (list == null || list.isEmpty())
					{
						final String marketUrl = "market://details?id=" + packageName;
						final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(i);
						result = true;
					}
				}
			} catch (final Exception e1)
			{
			}
		}

		// Every path reaching here ends with result true, so callers never get false back from
		// this handler.
		if (!result)
		{
			Toast.makeText(activity, "URI처리할 수 있는 앱이 존재하지 않아 실행할 수 없습니다.", Toast.LENGTH_LONG).show();
			result = true;
		}

		return result;
	}

	/**
	 * Rebuilds the URI as sms:<hier part> and moves a body or sms_body parameter into the sms_body
	 * extra; mms URIs become sms ones too. Example: "sms:123?body=a%20b" gives data "sms:123" and
	 * body "a b". With several body parameters, the last one wins.
	 */
	public static boolean doOpenSMS(final Activity activity, final String uri)
	{
		boolean result = false;
		final GenericUri source = new GenericUri(uri);
		String mUri = "sms:";
		String body = null;

		if (source.getHierPart() != null)
		{
			mUri += source.getHierPart();
		}

		if (source.getQueryList() != null && source.getQueryList().size() > 0)
		{

			for (final Pair p : source.getQueryList())
			{
				if (p.first.equals("body") || p.first.equals("sms_body"))
				{
					try
					{
						// The single-argument decode uses the platform default charset and turns
						// '+' into a space; on failure the raw value is kept.
						body = URLDecoder.decode((String) p.second);
					} catch (final Exception e)
					{
						e.printStackTrace();
						body = (String) p.second;
					}
				}
			}
		}

		try
		{
			final Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(mUri));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (body != null)
			{
				i.putExtra("sms_body", body);
			}
			activity.startActivity(i);
			result = true;
		} catch (final Exception e)
		{
		}

		return result;
	}

	public static boolean doMakeCall(final Activity activity, final String uri)
	{
		boolean result = false;

		try
		{
			final Uri mUri = Uri.parse(uri);
			final Intent i = new Intent(Intent.ACTION_DIAL, mUri);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
			result = true;
		} catch (final Exception e)
		{
		}

		return result;
	}

	/**
	 * Splits only scheme:hier?query; a '#...' suffix stays inside the hier part or the last query
	 * value.
	 */
	static class GenericUri
	{
		String			mScheme		= null;
		String			mHierPart	= null;
		String			mQuery		= null;
		String			mFragment	= null;
		Vector<Pair>	mParams		= null;

		public GenericUri()
		{

		}

		public GenericUri(final String uri)
		{
			parse(uri);
		}

		public String getHierPart()
		{
			return mHierPart;
		}

		public Vector<Pair> getQueryList()
		{
			return mParams;
		}

		/**
		 * Returns false and sets nothing when there is no scheme, and leaves mParams null when the
		 * query is absent or empty. Example: "sms:1?body=a&x" gives hier "1" and params [(body,
		 * a), (x, null)].
		 */
		public boolean parse(String uri)
		{
			boolean result = false;
			final int schemePosition = uri.indexOf(':');

			if (schemePosition > 0)
			{
				mScheme = uri.substring(0, schemePosition);
				final int queryPosition = uri.indexOf('?', schemePosition + 1);

				if (queryPosition >= 0)
				{
					mHierPart = uri.substring(schemePosition + 1, queryPosition);
					final String query = uri.substring(queryPosition + 1);
					final StringTokenizer stok = new StringTokenizer(query, "&");
					String[] kv;

					if (stok.hasMoreElements())
					{
						mParams = new Vector<Pair>();
					}

					while (stok.hasMoreTokens())
					{
						// Only the text between the first and second '=' becomes the value, so
						// "k=a=b" yields (k, a).
						kv = stok.nextToken().split("=");
						mParams.add(new Pair(kv[0], kv.length > 1 ? kv[1] : null));
					}

					result = true;
				}
				else
				{
					mHierPart = uri.substring(schemePosition + 1);
					result = true;
				}
			}

			return result;
		}
	}
}
