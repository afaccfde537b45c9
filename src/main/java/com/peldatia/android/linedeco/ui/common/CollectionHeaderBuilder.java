/*
 * Builds the header view for a collection screen from a BaseCollectionDetail. createHeaderView
 * inflates the layout, then three bind methods each fill or hide one part (the description web
 * view, the link text and the head image) and report whether that part is shown. Those three flags
 * set the share belt's top margin. They also decide whether a share belt from the injected
 * ShareBeltHelper is added, and whether the inflated header or a blank spacer is returned.
 * setShareListener must be called before createHeaderView for the belt to appear.
 */
package com.peldatia.android.linedeco.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.share.ShareBeltType;
import com.peldatia.android.linedeco.share.ShareBeltView;
import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.webview.BackKeyListener;
import com.peldatia.android.linedeco.ui.webview.TouchClickListener;
import com.peldatia.android.linedeco.ui.webview.UrlHandlingWebViewClient;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.StringUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class CollectionHeaderBuilder {
    /**
     * Bottom padding in pixels applied to the inflated header.
     */
    private int headerPaddingBottom;
    /**
     * Minimum height of the blank view returned when the collection has no description, link or
     * head image.
     */
    private int headerMinHeight;
    BaseDeco deco;
    private Context context;
    /**
     * Optional; while null, createHeaderView adds no share belt.
     */
    private ShareBeltHelper shareListener;
    private BaseCollectionDetail collectionDetail;

    /**
     * Only stores its inputs; nothing is inflated until createHeaderView runs.
     */
    public CollectionHeaderBuilder(Context context, BaseDeco deco, BaseCollectionDetail collectionDetail, int headerPaddingBottom, int headerMinHeight) {
        this.collectionDetail = collectionDetail;
        this.deco = deco;
        this.context = context;
        this.headerPaddingBottom = headerPaddingBottom;
        this.headerMinHeight = headerMinHeight;
    }

    /**
     * ShareHelper2를 주입한다.
     */
    public void setShareListener(ShareBeltHelper shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 뷰를 생성한다.
     */
    public View createHeaderView() {
        final View view = View.inflate(context, R.layout.view_collections_header, null);
        view.setPadding(0, 0, 0, headerPaddingBottom);

        final RatioImageView imageViewHead = (RatioImageView) view.findViewById(R.id.imageView_head);
        final ViewGroup layoutWebView = (ViewGroup) view.findViewById(R.id.layout_webView);
        final WebView webViewDescription = (WebView) view.findViewById(R.id.webView_description);
        final TextView textViewComponentUrl = (TextView) view.findViewById(R.id.textView_componentUrl);
        final LinearLayout layoutTextContainer = (LinearLayout) view.findViewById(R.id.layout_textContainer);
        //각각의 그룹별 공통 설명 부분을 설정하는 과정
        int topMargin = ScreenUtil.dpToPx(29.0);

        final boolean hasDescription;
        final boolean hasLinkText;
        boolean hasHeadImage;

        // The three binds run first because their results drive the margin, belt and return
        // decisions below; each one also hides its own view when its field is empty.
        hasDescription = bindDescription(layoutWebView, webViewDescription);
        hasLinkText = bindLink(textViewComponentUrl);
        hasHeadImage = bindHeadImage(imageViewHead);

        if (hasHeadImage) {
            // Example: a head image with no description and no link gives a 14dp top margin
            // instead of 29dp; with any text present, or with no head image, the 29dp default
            // stays.
            topMargin = (hasDescription || hasLinkText) ? topMargin : ScreenUtil.dpToPx(14.0);
        }

        // The belt is added only when something is shown, which is the same case in which the
        // inflated view, not the spacer, is returned.
        if ((hasDescription || hasLinkText || hasHeadImage) && shareListener != null) {
            // The dp values are converted to pixels through ScreenUtil, and the last argument is
            // the topMargin chosen above; the cast on the next line expects the belt to carry
            // LinearLayout.LayoutParams.
            ShareBeltView shareWidget = shareListener.createShareBelt(ShareBeltType.TOP_BELT, ScreenUtil.dpToPx(45.0), ScreenUtil.dpToPx(16.0), ScreenUtil.dpToPx(14.0), ScreenUtil.dpToPx(16.0), topMargin);
            ((LinearLayout.LayoutParams) shareWidget.getLayoutParams()).gravity = Gravity.CENTER;
            layoutTextContainer.addView(shareWidget, ViewGroup.LayoutParams.FILL_PARENT);
        }

        // With nothing to show, the inflated header is dropped and a plain View whose minimum
        // height is headerMinHeight is returned instead.
        if (!hasDescription && !hasLinkText && !hasHeadImage) {
            final View spaceView = new View(context);
            spaceView.setMinimumHeight(headerMinHeight);
            return spaceView;
        }

        return view;
    }

    /**
     * 공통 헤드 이미지 설정
     *
     * @return 이미지를 보여주었는가
     */
    private boolean bindHeadImage(RatioImageView imageViewHead) {
        final boolean hasHeadImage;

        // A null or empty path hides the image view and reports false.
        final String headImage = collectionDetail.getHeadImagePath();
        if (TextUtils.isEmpty(headImage)) {
            imageViewHead.setVisibility(View.GONE);
            hasHeadImage = false;
        } else {
            final int w = collectionDetail.getHeadImageWidth();
            final int h = collectionDetail.getHeadImageHeight();
            float ratio = 0;
            // The ratio is height over width: a 1080 by 540 image gives 540 / 1080 = 0.5; if
            // either dimension is zero or negative the ratio stays 0.
            if (w > 0 && h > 0) {
                ratio = h / (float) w;
            }
            imageViewHead.setImageUrl(headImage, new PlaceholderImageLoader(R.drawable.transparent, R.drawable.transparent, null));
            imageViewHead.setRatio(ratio);
            hasHeadImage = true;
        }

        return hasHeadImage;
    }

    /**
     * 공통 설명 부분 설정
     *
     * @return 설명을 보여주었는가
     */
    @SuppressLint("SetJavaScriptEnabled")
    private boolean bindDescription(ViewGroup layoutWebView, WebView webViewDescription) {
        final boolean hasDescription;
        final String description = collectionDetail.getDesc();

        if (TextUtils.isEmpty(description)) {
            layoutWebView.setVisibility(View.GONE);
            webViewDescription.setVisibility(View.GONE);
            hasDescription = false;
        } else {
            // The HTML description runs with JavaScript and automatic window opening enabled, and
            // its page callbacks go to UrlHandlingWebViewClient.
            webViewDescription.getSettings().setJavaScriptEnabled(true);
            webViewDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewDescription.getSettings().setDefaultTextEncodingName("utf-8");
            webViewDescription.requestFocus(View.FOCUS_DOWN);
            webViewDescription.setOnTouchListener(new TouchClickListener());
            webViewDescription.setLongClickable(false);
            webViewDescription.setOnKeyListener(new BackKeyListener());
            webViewDescription.setWebViewClient(new UrlHandlingWebViewClient(context, null));
            try {
                // URLEncoder turns spaces into '+' and a literal '+' into %2B, so replacing '+'
                // restores only the spaces: "a b+c" becomes "a+b%2Bc" and then "a b%2Bc" before
                // loadData decodes it.
                webViewDescription.loadData(URLEncoder.encode(description, Charset.defaultCharset().name()).replaceAll("\\+", " "), "text/html; charset=UTF-8", null);
            } catch (UnsupportedEncodingException e) {
                // If the charset is unsupported, the exception is only logged and the method still
                // returns true below.
                AppLog.debug(CollectionHeaderBuilder.class.getSimpleName(), Log.getStackTraceString(e));
            }
            hasDescription = true;
        }

        return hasDescription;
    }

    /**
     * 공통 링크 텍스트 설정
     *
     * @return 링크를 보여주었는가
     */
    private boolean bindLink(TextView textViewComponentUrl) {
        final boolean hasLinkText;
        final String linkText = collectionDetail.getLink();
        if (TextUtils.isEmpty(linkText)) {
            textViewComponentUrl.setVisibility(View.GONE);
            hasLinkText = false;
        } else {
            // The text is read back because only a Spannable result from the TextView can take the
            // link style from StringUtils; any other form is shown without it.
            textViewComponentUrl.setText(linkText);
            final CharSequence t = textViewComponentUrl.getText();
            if (t instanceof Spannable) {
                final Spannable s = (Spannable) t;
                StringUtils.applyLinkStyle(s);
            }
            hasLinkText = true;
        }

        return hasLinkText;
    }
}
