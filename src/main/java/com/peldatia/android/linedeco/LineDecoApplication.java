/*
 * onCreate builds, in a fixed order, the process-wide state that the rest of the app reads through
 * static fields and getters. It sets up the server mode and logging, the API locale and keys, the
 * database and its table managers, and the request queue and image loader. It then starts billing,
 * the platform client and push. The host maps are built at class load, before onCreate, from the
 * linedeco.server property and each ServerMode's label. Most static helpers read appContext or
 * handler, so they work only after onCreate has run.
 */
package com.peldatia.android.linedeco;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amazon.insights.EventClient;
import com.amazon.insights.VariationSet;
import com.android.volley.RequestQueue;
import com.android.volleyextend.cache.ImageLoader;
import com.android.volleyextend.cache.Volley;
import com.android.volleyextend.imageloader.BitmapDrawableLruCache;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.FavoriteManager;
import com.peldatia.android.linedeco.api.IconManager;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.api.TagRank;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.billing.DefaultBillingInit;
import com.peldatia.android.linedeco.bean.serverapi.OfferwallBannerInfo;
import com.peldatia.android.linedeco.db.DecoDbManager;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DeviceUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.mplatform.client.PlatformClient;
import com.peldatia.android.mplatform.error.InvalidParamException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: sets up what every screen reads at start and holds it in static fields.
 */
public class LineDecoApplication extends Application {

    /**
     * It is set in onCreate and is null before that.
     */
    private static LineDecoApplication instance;
    public static Context appContext;
    private static Handler handler;
    /**
     * It is created at class load. A cached pool makes threads on demand and reuses idle ones,
     * with no upper bound on their number.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * It starts as an empty string, so getSessionId returns null only if setSessionId is given
     * null.
     */
    private static String sessionId = "";

    public static SQLiteDatabase database;
    /** Downloaded items (tblDownloaded). */
    public static WallpaperDownloader sessionManager;
    /** Favorites (tblFavorited). */
    public static FavoriteManager settingsManager;
    /** Tag ranks (tblTagRank). */
    public static TagRank themeManager;
    /** Used icons (tblIconuse). */
    public static IconManager widgetManager;
    /**
     * The queue, the cache and the loader are assigned together in onCreate, and the loader wraps
     * this same queue and cache.
     */
    public static RequestQueue requestQueue;
    public static BitmapDrawableLruCache imageCache;
    public static ImageLoader imageLoader;
    public static EventClient eventClient = new EventClient();
    public static VariationSet variationSet;

    /** Hosts per server mode; LOCAL is the linedeco.server setting ("127.0.0.1:PORT"). */
    public static final Map<ServerMode, String> apiHostByEnv = hostsByEnv("api");
    public static final Map<ServerMode, String> adApiHostByEnv = hostsByEnv("adapi");
    public static final Map<ServerMode, String> helpHostByEnv = hostsByEnv("help");
    public static final Map<ServerMode, String> txHostByEnv = hostsByEnv("tx");
    public static final Map<ServerMode, String> webHostByEnv = hostsByEnv("web");
    public static final Map<ServerMode, String> thumbHostByEnv = hostsByEnv("thumb");
    /**
     * The static block below fills it. That block must stay after txHostByEnv and this field, so
     * that both are initialized when it runs.
     */
    public static final Map<ServerMode, String> txUrlByEnv = new HashMap<ServerMode, String>();
    /** Guide numbers per server mode: the main guide and the two widget guides. */
    public static final Map<ServerMode, String> guideCodes = valueByEnv("1");
    public static final Map<ServerMode, String> serviceIdAltByEnv = valueByEnv("2");
    public static final Map<ServerMode, String> serviceIdAltTwoByEnv = valueByEnv("3");

    static {
        for (Map.Entry<ServerMode, String> entry : txHostByEnv.entrySet()) {
            txUrlByEnv.put(entry.getKey(), (entry.getKey() == ServerMode.LOCAL ? "http://" : "https://") + entry.getValue());
        }
    }

    public static String deviceId;
    public static String advertisingId;
    public static String timeZoneId;
    public static String manufacturer;
    /** The push registration id from the last GCM registration. */
    public static String lastPushMessage;

    /** Offerwall available (from the start info) and its banners. */
    public static boolean isFirstRun;
    public static OfferwallBannerInfo offerwallBannerInfo;
    /** Launch intents become tel: views (the start info's useTelIcon). */
    public static boolean isDebugBuild;
    public static boolean isTestBuild;
    public static boolean isLowMemory;
    public static boolean isArmCpu;
    public static boolean isAppUpdated;
    /** The user's top tag seqs, sent with personal lists. */
    public static List<Integer> widgetIds = new ArrayList<Integer>();
    public static WidgetType[] widgetTypes = WidgetType.values();

    private PackageChangeReceiver packageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // appContext must be set before CrashReporter and ApiManager.setApiKey are called, because
        // getVersionName and buildDefaultParams read it.
        appContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());

        PreferenceHelper.init(this);

        // The mode is set before the log level, which depends on ServerMode.isReal().
        ServerMode.setCurrent(DefaultServerEnv.defaultEnv);
        // REAL gets level 3 and every other mode gets level 1.
        AppLog.setLevel(ServerMode.isReal() ? 3 : 1);
        CrashReporter.initCrashReporter(this, "Deco", getVersionName(), null);

        Locale locale = Locale.getDefault();
        // Locale.toString gives the full form, such as "en_US", while getCountry gives only the
        // region, "US".
        ApiManager.setLocale(locale.toString(), locale.getCountry());
        ApiManager.setUserKey(DeviceUtils.getDensityName(getResources()));
        ApiManager.setApiKey(buildDefaultParams());
        timeZoneId = TimeZone.getDefault().getID();
        deviceId = DeviceUtils.getDeviceId(this);
        manufacturer = Build.MANUFACTURER;

        ScreenUtil.initialize(this);

        DecoDbManager.setContext(this);
        // open must come before getDatabase, and the four managers are created only after the
        // database field is set.
        DecoDbManager.open();
        database = DecoDbManager.getDatabase();
        sessionManager = new WallpaperDownloader();
        settingsManager = new FavoriteManager();
        themeManager = new TagRank();
        widgetManager = new IconManager();
        // This needs themeManager, created just before; called any earlier, it throws
        // NullPointerException.
        reloadWidgetIds();

        requestQueue = Volley.newRequestQueue(this);
        imageCache = new BitmapDrawableLruCache();
        // The loader is built after the queue and the cache it wraps.
        imageLoader = new ImageLoader(requestQueue, imageCache);

        DecoFileUtil.createDecoDirectories();

        DefaultBillingInit.initBilling(this);

        // The platform client first: the push library reports its token and messages through it.
        try {
            PlatformClient.getInstance(this).initialize("YOUR_PLATFORM_APP_KEY", null,
                    (ServerMode.getCurrent() == ServerMode.LOCAL ? "http://" : "https://") + apiHostByEnv.get(ServerMode.getCurrent()) + "/service/analytics/platformLog");
        } catch (InvalidParamException e) {
            // A failed initialize is only logged. onCreate goes on, and push is still initialized.
            AppLog.error(LineDecoApplication.class.getSimpleName(), "platform client: " + e);
        }
        PushManager.initialize();
    }

    private static Map<ServerMode, String> hostsByEnv(String name) {
        Map<ServerMode, String> hosts = new HashMap<ServerMode, String>();
        // LOCAL is left out here and set from the property afterwards. Each host is the name, the
        // lowercased mode label and ".example". Lowercasing uses Locale.US, so the device locale
        // cannot change the letters.
        for (ServerMode mode : new ServerMode[] { ServerMode.DEV, ServerMode.QA, ServerMode.STAGE, ServerMode.REAL }) {
            hosts.put(mode, name + "." + mode.getLabel().toLowerCase(Locale.US) + ".example");
        }
        // The "localhost" default applies only when the property is unset, which DefaultServerEnv
        // treats as REAL.
        hosts.put(ServerMode.LOCAL, System.getProperty("linedeco.server", "localhost"));
        return hosts;
    }

    private static Map<ServerMode, String> valueByEnv(String value) {
        Map<ServerMode, String> values = new HashMap<ServerMode, String>();
        // Every one of the five modes maps to the same string.
        for (ServerMode mode : new ServerMode[] { ServerMode.LOCAL, ServerMode.DEV, ServerMode.QA, ServerMode.STAGE, ServerMode.REAL }) {
            values.put(mode, value);
        }
        return values;
    }

    public static LineDecoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void postToHandler(Runnable runnable) {
        // handler is created in onCreate, so posting before that throws NullPointerException.
        handler.post(runnable);
    }

    public static void postDelayedToHandler(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    public static PackageManager getPackageManagerInstance() {
        return appContext.getPackageManager();
    }

    public static String getStringById(int resId) {
        return appContext.getString(resId);
    }

    public static float getDimensionById(int resId) {
        return appContext.getResources().getDimension(resId);
    }

    public static boolean isLowMemoryDevice() {
        // ActivityManager.isLowRamDevice needs API level 19 or later.
        return ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /** The image filter's native library is built for ARM only. */
    public static boolean isArmCpu() {
        // Only the first, preferred ABI is checked, so a device that lists an arm ABI second
        // counts as not ARM.
        return Build.SUPPORTED_ABIS[0].startsWith("arm");
    }

    public static boolean isDebuggable() {
        // This tests the FLAG_DEBUGGABLE bit of the installed app's flags.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getVersionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // It returns "" when the package lookup fails, which also leaves the version empty in
            // the user agent.
            return "";
        }
    }

    /** The billing id of the signed-in user, empty until known. */
    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    /** The user agent sent with every API request. */
    public static String buildDefaultParams() {
        // Example: versionName "V", release "R" and model "M" give "LineDeco/V (Android R; M)".
        return "LineDeco/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** Sets the launcher icon's badge count. */
    public static void updateLauncherBadge(int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", appContext.getPackageName());
        Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        // With no launch activity, the class name extra is null.
        intent.putExtra("badge_count_class_name", launchIntent == null ? null : launchIntent.getComponent().getClassName());
        intent.putExtra("badge_count", count);
        appContext.sendBroadcast(intent);
    }

    public static void reloadWidgetIds() {
        // The field is replaced with themeManager's list, and callers still holding the old list
        // keep it.
        widgetIds = themeManager.getTopTagSeqs();
    }

    public void registerPackageReceiver() {
        // The null check means repeated calls register only one receiver.
        if (packageReceiver == null) {
            packageReceiver = new PackageChangeReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry package: URIs, so without this scheme the filter matches
            // none of them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
    }

    public void unregisterPackageReceiver() {
        if (packageReceiver != null) {
            // Clearing the field lets registerPackageReceiver run again and makes a second
            // unregister do nothing.
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }
}
