package com.peldatia.android.linedeco.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.mypage.about.BaseMailComposer;
import com.peldatia.android.linedeco.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class UrlHandlingWebViewClient extends WebViewClient {

    private static final String TAG = UrlHandlingWebViewClient.class.getSimpleName();

    /*
     * Hosts that are loaded inside the WebView; URLs whose host is none of them
     * are opened in another app.
     */
    private static final List<String> blockedUrls = new ArrayList();

    static {
        // Every value of the five host maps is collected, whatever its key.
        addBlockedValues(LineDecoApplication.apiHostByEnv);
        addBlockedValues(LineDecoApplication.webHostByEnv);
        addBlockedValues(LineDecoApplication.helpHostByEnv);
        addBlockedValues(LineDecoApplication.thumbHostByEnv);
        addBlockedValues(LineDecoApplication.txHostByEnv);
    }

    private static final void addBlockedValues(Map<?, String> env) {
        Collection<String> urls = env.values();
        blockedUrls.addAll(urls);
    }

    private Context context;
    private EmptyViewController controller;

    private long lastOpenTime;
    private final long debounceMillis = 500;

    private WebView webView = null;
    /**
     * The WebView given here is used only to inject the outline script; the two-argument
     * constructor passes null, which turns that step off.
     */
    public UrlHandlingWebViewClient(Context context, EmptyViewController controller, WebView webView) {
        this.context = context;
        this.controller = controller;
        this.webView = webView;
    }

    private WebPageListener listener = null;

    public UrlHandlingWebViewClient(Context context, EmptyViewController controller) {
        this(context, controller, null);
    }

    /**
     Avoid Duplicated onUrlOverridden call.
     */
    private Handler handler = new Handler();
    /**
     * An empty value disables the duplicate check. The Handler above binds to the constructing
     * thread's Looper, so the client must be built on a thread that has one.
     */
    String lastUrl = "";
    private Runnable resetUrlTask = new ResetUrlRunnable(this);

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (this.listener != null) {
            this.listener.onReceivedError(view, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load on an SSL error. The listener is then told
        // through the same onReceivedError callback used for load errors, with the error's URL.
        super.onReceivedSslError(view, handler, error);

        if (this.listener != null) {
            this.listener.onReceivedError(view, error.getUrl());
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.listener != null) {
            // The listener hears of the page before the base handler runs.
            this.listener.onPageStarted(view, url);
        }

        super.onPageStarted(view, url, favicon);
    }

    /**
     * Notify the host application that a page has finished loading.
     * @param view The webview initiating the callback.
     * @param url The url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (controller != null) {
            // Switches the overlay from its loading state to content as each page finishes.
            controller.setState(EmptyViewState.CONTENT);
        }
        injectOutlineRemoval();

        if (this.listener != null) {
            this.listener.onPageFinished(view, url);
        }
    }

    public void setListener(WebPageListener listener) {
        this.listener = listener;
    }

    private void injectOutlineRemoval() {
        if (this.webView != null) {
            // Clears the focus outline on every anchor present when the page finished; links added
            // afterwards keep theirs.
            this.webView.loadUrl("javascript: var removeOutline = function() {var tags = document.getElementsByTagName(\"a\"); for (var i = 0; i < tags.length; i++) { tags[i].style.outline = 0; }}; removeOutline();");
        }
    }
    /**
     * Returns true if the host of the URL is none of the in-app hosts.
     */
    private boolean isAllowed(String url) {
        // URLs with no host, such as tel: links, count as external and open in another app.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return true;
        }
        for (String blockedUrl : blockedUrls) {
            // Entries may be full URLs or bare host names; an entry for which hostOf gives null
            // never matches.
            String blockedHost = hostOf(blockedUrl);
            if (blockedHost != null && host.equalsIgnoreCase(blockedHost)) {
                return false;
            }
        }
        return true;
    }

    private static String hostOf(String value) {
        if (value == null) {
            return null;
        }
        String host = Uri.parse(value).getHost();
        if (host == null) {
            host = Uri.parse("http://" + value).getHost();
        }
        return host;
    }

    /**
     * @('linedeco://')으로 시작하면 반드시 Scheme Activity 실행
     */
    private boolean isLineDecoScheme(String url) {
        return url.startsWith("linedeco://");
    }

    /**
     * Links to the official Facebook page are opened through SchemeLauncher.
     */
    private boolean isFacebookLink(String url) {
        return url.startsWith("https://m.facebook.com/example.page");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each call restarts the one-second reset, so lastUrl is kept until a full second passes
        // with no override call.
        handler.removeCallbacks(this.resetUrlTask);
        handler.postDelayed(this.resetUrlTask, 1000);

        // The same link reported twice 300 ms apart is dropped the second time, and opens again
        // after a quiet second; the match is exact and case-sensitive.
        if (isSameAsLastUrl(url)) {
            return true;
        }

        lastUrl = url;
        // A mailto link in any case. The address before any query is percent-decoded as UTF-8.
        if (url.regionMatches(true, 0, "mailto:", 0, 7)) {
            String email = url.substring(7);
            int queryStart = email.indexOf('?');
            if (queryStart >= 0) {
                email = email.substring(0, queryStart);
            }
            String mail = Uri.decode(email);
            showEmailChooser(mail);
        } else if (isLineDecoScheme(url)) {
            // Only this branch notifies the listener through onUrlOverridden.
            SchemeLauncher.openUrls(context, url);
            if (listener != null) {
                listener.onUrlOverridden(view, url);
            }
        } else if (isFacebookLink(url)) {
            SchemeLauncher.openUrl(context, url);
        } else if (isAllowed(url)) {
            // With lastOpenTime at 0 the first external link opens; a second one 300 ms later is
            // swallowed, and one 600 ms later opens.
            long cTime = System.currentTimeMillis();

            if (cTime - lastOpenTime < debounceMillis) {
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }

            // Updated even when no app can handle the intent, so another attempt within half a
            // second is dropped too.
            lastOpenTime = cTime;
        } else {
            // Configured in-app hosts are loaded here by hand, since this method returns true for
            // every URL.
            view.loadUrl(url);
        }

        return true;
    }

    private void showEmailChooser(String email) {
        // Passes the address as the single recipient and sends through BaseMailComposer.
        BaseMailComposer composerEmail = new BaseMailComposer(context);

        String[] addrs = new String[] {
            email
        };
        composerEmail.setRecipients(addrs);
        composerEmail.sendEmail();
    }

    private boolean isSameAsLastUrl(String url) {
        // An empty lastUrl, as ResetUrlRunnable sets it, means no duplicate.
        if (StringUtils.isEmpty(this.lastUrl)) {
            return false;
        }

        if (StringUtils.isEmpty(url)) {
            return false;
        }

        return (this.lastUrl.compareTo(url) == 0);
    }
}
