/*
 * Plugin with code 1009 that recognises the two redirect hosts by URL text and returns false from
 * processURL for every URL.
 */
package com.nhn.android.inappwebview.plugins;

import android.webkit.WebView;

import com.nhn.android.inappwebview.WebServicePlugin;

/**
 * Matches redirect URLs on cc.naver.com and cr.naver.com; it does not process them itself.
 */
public class NaverRedirectPlugIn extends WebServicePlugin {

    @Override
    public boolean isMatchedURL(String url) {
        // Substring test, so a host string anywhere in the URL, even inside a query value,
        // matches; a null url throws.
        if(url.indexOf("//cc.naver.com/") >= 0 || url.indexOf("//cr.naver.com/") >= 0){
            return true;
        } else {
            return false;
        }
    } 
    
    @Override
    public int getPlugInCode() {
        return 1009;
    }

    @Override
    public boolean processURL(WebView view, String url, Object caller) {
        return false;
    }
    
}
