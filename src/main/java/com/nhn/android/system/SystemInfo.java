/*
 * Answers yes-or-no questions about the running device so that callers can choose a code path.
 * Each static check compares android.os.Build.MODEL with fixed model strings, compares
 * Build.VERSION.SDK_INT with an API level, or does both. Most model checks go through
 * currentDeviceIsModelOf or currentDeviceIsModelsOf, which lower-case both sides before an exact
 * whole-string match; a few methods use a case-sensitive equals, a prefix test or a manufacturer
 * substring test instead. Two checks need a Context to query the package manager or the telephony
 * service, and a deprecated check also matches a page URL. Nothing is cached, so each call reads
 * the Build fields or services again.
 */
package com.nhn.android.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SystemInfo {

    public static boolean DEBUG = false;

    public static final String DEVICE_MODEL_NAME_NEXUS_ONE = "Nexus One";
    public static final String DEVICE_MODEL_NAME_NEXUS_S = "Nexus S";
    /**
     * Has the same value as the LU2300 constant below, so checks written with either name match
     * the same model string.
     */
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_Q = "LU2300";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_Z_LU2300 = "LU2300";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_Z_SU950 = "SU950";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_Z_KU9500 = "KU9500";
    public static final String DEVICE_MODEL_NAME_SKY_VEGA_X = "IM-A710K";
    public static final String DEVICE_MODEL_NAME_TAKE = "EV-S100";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_KU3700 = "LG-KU3700";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_LU3700 = "LG-LU3700";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_SU370 = "LG-SU370";

    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_HUB_H1_LU3000_1 = "LU3000";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_HUB_H1_LU3000_2 = "LG-LU3000";

    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_2X = "LG-SU660";
    public static final String DEVICE_MODEL_NAME_LG_OPTIMUS_G_PRO = "LG-F240";

    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S = "SHW-M110S";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_SKT = "SHW-M180S";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_LGT = "SHW-M180L";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_KT = "SHW-M180K";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_WIFI = "SHW-M180W";

    /**
     * Groups the four tablet variants so that currentDeviceIsModelsOf can test them in one call.
     * isCameraFlashTorchDisabled tests the same four strings one by one, so a new variant has to
     * be added in both places to keep the checks in step.
     */
    public static final String[] DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB = {
        DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_SKT,
        DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_LGT,
        DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_KT,
        DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_WIFI,
    };

    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_K = "SHW-M130K";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S2 = "SHW-M250";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S2_LTE_SKT = "SHV-E110S";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S2_HD_LTE = "SHV-E120";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_NEXUS = "Galaxy Nexus";

    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_A = "SHW-M100S";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_NOTE = "SHV-E160";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_NOTE2 = "SHV-E250";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_NOTE3 = "SM-N900";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S3_LTE = "SHV-E210";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S3_3G = "SHW-M440S";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_10_1 = "SHW-M380";

    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S4 = "SHV-E300";
    public static final String DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S4_LTEA = "SHV-E330";

    public static boolean isSupportVoiceRecognition(){
        // case-sensitive comparison of the model name
        return !android.os.Build.MODEL.equals(DEVICE_MODEL_NAME_SAMSUNG_GALAXY_A) && android.os.Build.VERSION.SDK_INT >= 7;
    }

    /**
     * Returns true for every model except the three listed; those same three make
     * isCameraFocusModeMacro true, so for any model the two checks give opposite answers.
     */
    public static boolean isCameraPreviewSizeOptimizationRequired() {
        return !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_KU3700)
                && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_LU3700)
                && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_SU370);
    }

    public static boolean isCameraPreviewYUY2For422I() {
        // The model appears both bare and with a prefix because the match covers the whole string;
        // a device reporting either form gets false.
        return !currentDeviceIsModelOf(DEVICE_MODEL_NAME_LG_OPTIMUS_HUB_H1_LU3000_1)
            && !currentDeviceIsModelOf(DEVICE_MODEL_NAME_LG_OPTIMUS_HUB_H1_LU3000_2);
    }

    public static boolean isCameraFocusModeMacro() {
        return SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_KU3700)
            || SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_LU3700)
            || SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_ONE_SU370);
    }

    public static boolean isCameraFlashTorchDisabled() {
        return SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_SKT)
            || SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_LGT)
            || SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_KT)
            || SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_WIFI);
    }

    public static boolean isCameraSupportRotation() {
        // Needs API 8 or later and a model other than the excluded one; API 7, for example, gives
        // false whatever the model.
        return 8 <= android.os.Build.VERSION.SDK_INT && !SystemInfo.currentDeviceIsModelOf(DEVICE_MODEL_NAME_SKY_VEGA_X);
    }

    public static boolean isCameraRestoreFromCanvas() {
        boolean b1 = (8 <= android.os.Build.VERSION.SDK_INT);
        boolean b2 = !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S);
        return b1 && b2;
    }

    /**
     * Lower-cases both the build model and the argument, then requires the whole strings to be
     * equal. So "lg-ku3700" matches "LG-KU3700", but "SHV-E160" does not match a device reporting
     * "SHV-E160S". A null argument throws NullPointerException from toLowerCase.
     */
    public static boolean currentDeviceIsModelOf(String string) {
        return android.os.Build.MODEL.toLowerCase().equals(string.toLowerCase());
    }

    /**
     * Applies the same case-insensitive whole-string test to each entry in order and stops at the
     * first match. An empty array gives false, and a null entry reached before a match throws
     * NullPointerException.
     */
    public static boolean currentDeviceIsModelsOf(String[] aString) {
        boolean bRet = false;
        for(String str : aString) {
            if(android.os.Build.MODEL.toLowerCase().equals(str.toLowerCase())) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    public static boolean isSupportedAudioFocus() {
        // The test is strictly greater than 7, so API 8 and above return true.
        return android.os.Build.VERSION.SDK_INT > 7;
    }

    public static boolean isSupportedFrequency11KHz() {
        // Returns false if the model equals any of the five listed strings and true otherwise; the
        // LU2300 string is checked here under its second constant name.
        return !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_TAKE) && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_Z_SU950) &&
            !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_Z_KU9500) && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_K) && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_Z_LU2300);
    }

    public static boolean isUpdatablePreloadedLib() {
        return !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_K) && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_Q);
    }

    public static boolean isSupportedCameraPausedPreview() {
        // Uses the grouped tablet array, so any of its four variants, or the excluded single
        // model, returns false.
        return !SystemInfo.currentDeviceIsModelsOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB) && !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SKY_VEGA_X);
    }

    public static boolean supportsTelephony(Context context)
    {
        PackageManager pm = context.getPackageManager();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Either signal is enough: a device that reports the telephony feature, or one whose
        // TelephonyManager reports a phone type other than none, counts as supporting telephony.
        boolean hasTelephonyFeature = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        boolean isValidPhone = tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        return hasTelephonyFeature || isValidPhone;
    }

    public static boolean isSupportedAutoWebTimer(){
        return !SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S);
    }

    public static boolean isSupportedWebUnloading() {
        boolean bRet = true;
        // The order of the branches decides the result. This exact model on API 15 returns true
        // before the later tests can make it false. Next, any manufacturer whose upper-cased name
        // contains the checked substring returns false, and any other device returns false from
        // API 9 on. For example, another model on API 8 keeps the default true, while a model that
        // fails both earlier tests on API 16 gets false.
        if(SystemInfo.currentDeviceIsModelOf("SHV-E160S") && android.os.Build.VERSION.SDK_INT == 15) {
            bRet = true;
        } else if(android.os.Build.MANUFACTURER.toUpperCase().indexOf("HTC") >= 0) {
            bRet = false;
        } else if(android.os.Build.VERSION.SDK_INT >= 9) {
            bRet = false;
        }
        return bRet;
    }

    public static boolean isImageViewSetAlphaMethodNameChanged() {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isHardwareAccelated() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isWebViewTitleBarEmbeddedable() {
        // Uses the opposite of the API 16 threshold in isImageViewSetAlphaMethodNameChanged and
        // isWebViewCantStopScroller, so API 15 gives true here and false there.
        return (android.os.Build.VERSION.SDK_INT < 16);

    }

    public static boolean isRequiredOldStylePendingIntent() {
        // Requires both API 8 or lower and the exact model match; the same model on API 9 returns
        // false.
        return android.os.Build.VERSION.SDK_INT <= 8 && SystemInfo.currentDeviceIsModelOf(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S);
    }

    public static boolean isNeedResizePreview() {
        return SystemInfo.currentDeviceIsModelOf( SystemInfo.DEVICE_MODEL_NAME_LG_OPTIMUS_2X);
    }

	public static boolean isSlowIOGalaxy() {
		return SystemInfo.currentDeviceIsModelOf( SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_S) ;
	}

    public static boolean canCatchAllClickInShouldOverride(){
        // A case-sensitive prefix test, so any model string that begins with the tablet constant,
        // such as one with a carrier letter added, returns false.
        return !Build.MODEL.startsWith(SystemInfo.DEVICE_MODEL_NAME_SAMSUNG_GALAXY_TAB_10_1);
    }

    public static boolean isSupportListViewSmoothScrollByIndex() {
        return android.os.Build.VERSION.SDK_INT >= 8;
    }

    private static boolean isShopping(String url){
        // Matches only when the URL starts with the first prefix at index 0 and contains no
        // "category.nhn" anywhere, so category pages under the same prefix are left out.
        if(TextUtils.indexOf(url, "http://m.shopping.naver.com") == 0 && !url.contains("category.nhn")){
            return true;
        }
        return false;
    }

    private static boolean isWebToonHome(String url){
        return TextUtils.indexOf(url, "http://m.comic.naver.com") == 0;
    }

    private static boolean isCarHome(String url){
        // Accepts the bare host with or without a trailing slash and nothing else; any path after
        // it fails. TextUtils.equals returns false for a null url rather than throwing.
        return TextUtils.equals(url, "http://m.auto.naver.com") || TextUtils.equals(url, "http://m.auto.naver.com/");
    }

    @Deprecated
    public static boolean hasResizeScrollProblem(String url){
        // True only when the URL passes one of the three page tests and the API level is exactly
        // 16 or 17; API 18 returns false even for a matching URL.
        boolean issue = (isWebToonHome(url) || isCarHome(url) || isShopping(url))
                && (Build.VERSION.SDK_INT == 16 || Build.VERSION.SDK_INT == 17);
        return issue;

    }

	public static boolean isSupportWebViewAdjustPan(){
		return Build.VERSION.SDK_INT < 16;
	}

    public static boolean isSupportedAniFinish(){
        return android.os.Build.VERSION.SDK_INT > 7;
    }

    public static boolean isExistApp(Context context, String strPkgName) {

        boolean bRet = false;
        try {
            PackageManager pmPackageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that is not installed.
            // The catch below turns that, and any other exception, into a false result after
            // printing the stack trace.
            ApplicationInfo appInfo = pmPackageManager.getApplicationInfo(strPkgName, 0);
            if (strPkgName.equals(appInfo.packageName)) {
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bRet;
    }

    public static boolean isSupportMultiplePendingIntent()
    {
    	return android.os.Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isPluginSupported() {
        //# 4.3 부터 API 제거
        if(android.os.Build.VERSION.SDK_INT < 18){
            // API 17 and below return true; API 18 and above fall through to false.
            return true;
        }

        return false;
    }

    public static boolean isAboveICSVersion() {
        return android.os.Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isWebViewCantStopScroller() {
        return android.os.Build.VERSION.SDK_INT >= 16;
    }

    public static boolean hasShortcutDuplicateProblem()
    {
         // android version check only
        boolean issue = Build.VERSION.SDK_INT < 16;
        // Each branch is an empty statement, so a matching model list leaves issue true. Only when
        // no list matches, or the API level is 16 or more, does the final else set it to false.
        // For example, API 15 with "SHV-E110S" stays true, while API 15 with "SHV-E300S" becomes
        // false.
        if( issue && (SystemInfo.currentDeviceIsModelsOf(new String[]{"SHW-M250S", "SHW-M250K", "SHW-M250L"}) ))  // Samsung Galaxy S2
            ;
        else if(issue && SystemInfo.currentDeviceIsModelOf("SHV-E110S"))    // Samsung Galaxy S2 LTE
            ;
        else if(issue && SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E120S", "SHV-E120K", "SHV-E120L"})) // Samsung Galaxy S2 HD LTE
            ;
        else if(issue && SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E160S", "SHV-E160K", "SHV-E160L"})) // Samsung Galaxy Note
            ;
        else
            issue = false;

        return issue;
    }

    /**
     * Shares the API 11 threshold with the neighbouring web view checks and the shortcut icon
     * check, so on any one device all of these give the same answer.
     */
    public static boolean useCardUIOnOpenPage(){
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean canPinchZoomOnlyInWebView(){
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isSupportWebCache(){
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isWebViewHasOnPause(){
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean fixTitleBar(){
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isGalaxyNote3(){
        // Requires an exact case-insensitive match against three carrier suffixes of one base
        // model; a model string with no suffix, or with another one, returns false.
        return SystemInfo.currentDeviceIsModelsOf(new String[]{"SM-N900S", "SM-N900K", "SM-N900L"}); 
    }

    public static boolean isSupportedTextZoom() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean hasWebViewTitleBar(){
        return Build.VERSION.SDK_INT < 19;
    }

    public static boolean isAutoPlayDefault() {
        // True up to API 16 and false from API 17 on.
        return Build.VERSION.SDK_INT < 17;
    }

    public static boolean isScreenOnWhilePlaying(){
        return Build.VERSION.SDK_INT < 19;
    }

    public static boolean canUseSystemPreferredShortcutIconSize(){
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean canWebDebugging() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isPrintable() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean hasZoomProblemInVideoLandscape() {
        // Each flag covers one model family across its carrier suffixes. All seven are computed
        // before the final OR, so every list is scanned even after an early match, and the result
        // is true if any list contains the model.
        boolean b1 =  SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E250S", "SHV-E250K", "SHV-E250L", "SHV-E250LM"});
        boolean b2 = SystemInfo.currentDeviceIsModelsOf(new String[]{"SM-N900S", "SM-N900K", "SM-N900L"});
        boolean b3 = SystemInfo.currentDeviceIsModelOf("SHW-M440S");
        boolean b4 = SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E210S", "SHV-E210K", "SHV-E210L"});
        boolean b5 = SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E300S", "SHV-E300K", "SHV-E300L"});
        boolean b6 = SystemInfo.currentDeviceIsModelsOf(new String[]{"SHV-E330S", "SHV-E330K", "SHV-E330L"});
        boolean b7 = SystemInfo.currentDeviceIsModelsOf(new String[]{"LG-F240S", "LG-F240K", "LG-F240L"});
        return  b1 || b2 || b3 || b4 || b5 || b6 || b7;
    }

    public static boolean isFixInKK() {
        // True from API 19 on, the same threshold as fixTitleBar, canWebDebugging and isPrintable.
        // hasWebViewTitleBar and isScreenOnWhilePlaying use the opposite test, below 19, so on any
        // device those give the opposite answer.
        return Build.VERSION.SDK_INT >= 19;
    }
}
