/*
 * Screen for sending a message about one deco to chosen friends. onCreate reads the deco from the
 * intent, finishing at once without one, then sets up the views and opens
 * LineFriendsSelectActivity for a result. The returned mids and names are stored, and the names
 * are shown as the receiver list. A text watcher undoes line breaks and any edit past 200
 * characters. sendMessage needs text and at least one mid, shows a loading dialog and sends
 * through ApiManager, and dismissProgress closes that dialog.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseMessageContent;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.share.ShareIntentFactory;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.common.FontManager;
import com.peldatia.android.linedeco.ui.common.PlaceholderImageLoader;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.customview.RatioImageView;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LineMessageSendActivity extends BaseActionBarActivity {

    private EditText messageInput;
    FontTextView textCountView;
    private FontTextView receiverListView;
    private ImageView plusFriendsButton;
    private RatioImageView thumbnailView;

    private BaseDeco baseDeco;

    /**
     * Both lists stay null until the picker returns RESULT_OK with data; sendMessage returns early
     * while the mid list is null or empty.
     */
    private ArrayList<String> selectedFriendNames;
    private ArrayList<String> selectedFriendMids;

    private Handler mainHandler;

    /**
     * Enforced in messageTextWatcher: an edit that reaches 200 shows a warning, and one that goes
     * past 200 is rolled back.
     */
    private final int maxMessageLength = 200;

    private final String nameSeparator = ",";
    private final String nameSpace = " ";

    private LoadingDialog progressDialog;

    public LineMessageSendActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_line_message);

        setTitle(R.string.message);

        mainHandler = new Handler(getMainLooper());

        // getThumbnailUrl and applyThumbnailLayout throw without a deco, so the activity finishes
        // before initViews can run.
        baseDeco = onDismissed();
        if (baseDeco == null) {
            finish();
            return;
        }


        initViews();
        // The picker opens immediately; on first launch both selection lists are still null.
        openFriendsSelect();
    }

    private void initViews() {

        getSendButton().setOnClickListener(onSendClickListener);

        final String sendTo = getString(R.string.send_to) + " : ";
        ((FontTextView) findViewById(R.id.to)).setText(sendTo);

        messageInput = (EditText) findViewById(R.id.message);
        messageInput.setTypeface(FontManager.getRobotoRegular(this));
        // Two watchers are registered, the anonymous one below and a MessageTextWatcher, and both
        // see every edit.
        messageInput.addTextChangedListener(messageTextWatcher);
        messageInput.addTextChangedListener(new MessageTextWatcher(this));

        plusFriendsButton = (ImageView) findViewById(R.id.plus_friends_btn);
        plusFriendsButton.setOnClickListener(onFriendsClickListener);

        thumbnailView = (RatioImageView) findViewById(R.id.item_thumbnail);
        applyThumbnailLayout();
        String url = getThumbnailUrl();

        int placeholderResId = getPlaceholderResId();
        PlaceholderImageLoader placeholder = new PlaceholderImageLoader(R.drawable.transparent, placeholderResId, null);

        thumbnailView.setImageUrl(url, placeholder);

        textCountView = (FontTextView) findViewById(R.id.text_count);
        receiverListView = (FontTextView) findViewById(R.id.receiver_list);
    }

    /**
     * Chooses the thumbnail image. A theme uses its first preview URL when the preview list is
     * non-empty, an icon uses its original URL, and every other type uses getThumbnailUrl; a theme
     * with an empty preview also keeps getThumbnailUrl.
     */
    private String getThumbnailUrl() {
        String url;
        if (baseDeco == null) {
            throw new IllegalStateException("mBaseDeco is null");
        } else {
            url = baseDeco.getThumbnailUrl();
            if (DecoType.THEME == baseDeco.getDecoType()) {
                // The casts assume a THEME deco is a BaseTheme and an ICON deco is a BaseIcon;
                // otherwise a ClassCastException is thrown.
                List<String> preview = ((BaseTheme) baseDeco).getPreview();
                if (preview != null && preview.size() > 0) {
                    url = preview.get(0);
                }
            } else if (DecoType.ICON == baseDeco.getDecoType()) {
                BaseIcon baseIcon = (BaseIcon) baseDeco;
                url = baseIcon.getOriginalUrl();
            }
        }
        return url;
    }

    View.OnClickListener onSendClickListener = new SendClickListener(this);

    View.OnClickListener onFriendsClickListener = new ShareButtonClickListener(this);

    final void sendMessage() {

        // Returns without sending when there is no text or no chosen mid. Text that is only
        // whitespace passes this check but is stopped after trimming below.
        if (messageInput.length() == 0 || selectedFriendMids == null || selectedFriendMids.size() == 0) {
            return;
        }

        String message = messageInput.getText().toString().trim();
        if (StringUtils.isEmpty(message)) {
            return;
        }
        BaseMessageContent messageContent = new BaseMessageContent();
        messageContent.setItemSeq(baseDeco.getDecoSeq());
        messageContent.setItemType(baseDeco.getDecoType().getTypeNo());
        messageContent.setMessage(message);

        progressDialog = new LoadingDialog(this, "");
        progressDialog.setCancelable(true);

        // The dialog is only shown while the activity is not finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }

        // templateId is -1 when the intent lacks it, and ShareResultCallback receives the send
        // outcome.
        ApiManager.sendMessage(selectedFriendMids, getTemplateIdFromIntent(), messageContent, new ShareResultCallback(this));

        // submitDeco is called right after sendMessage returns, not from its callback, so it runs
        // whatever the send outcome is.
        ApiManager.submitDeco(baseDeco, ShareIntentFactory.getShareLabel("jp.quatenex.line.android"));
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the thumbnail size by deco type, in dp: icon 72×72 with no stroke; wallpaper 109×163.5,
     * theme 109×136 and widget pack 120×136, each with stroke 1. Any other type keeps the layout's
     * own params.
     */
    private void applyThumbnailLayout() {
        if (baseDeco == null) {
            throw new IllegalStateException("mBaseDeco is null");
        }

        DecoType decoType = baseDeco.getDecoType();

        switch (decoType) {
            case ICON:
                thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(72), DisplayUtils.dipToPx(72)));
                thumbnailView.setStrokeSize(0);
                break;
            case WALLPAPER:
                thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(109), DisplayUtils.dipToPx(163.5f)));
                thumbnailView.setStrokeSize(1);
                break;
            case THEME:
                thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(109), DisplayUtils.dipToPx(136)));
                thumbnailView.setStrokeSize(1);
                break;
            case WIDGETPACK:
                thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(120), DisplayUtils.dipToPx(136)));
                thumbnailView.setStrokeSize(1);
                break;
        }
    }

    /**
     * WALLPAPER and any type not listed below keep the default wallpaper placeholder.
     */
    private int getPlaceholderResId() {
        int resId = R.drawable.no_wallpaper2_xml;

        DecoType decoType = baseDeco.getDecoType();

        switch (decoType) {
            case ICON:
                resId = R.drawable.no_icon2_xml;
                break;
            case THEME:
                resId = R.drawable.no_decopack_xml;
                break;
            case WIDGETPACK:
                resId = R.drawable.no_widget_pack_xml;
                break;
        }
        return resId;
    }

    /**
     * Returns the deco stored under base_deco, or null when the intent or its extras are missing;
     * onCreate treats null as a reason to finish.
     */
    public BaseDeco onDismissed() {

        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            return (BaseDeco) getIntent().getSerializableExtra("base_deco");
        }
        return null;
    }

    public int getTemplateIdFromIntent() {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            return getIntent().getIntExtra("templateId", -1);
        }
        return -1;
    }

    /**
     * The keys must match the ones read back by onDismissed and getTemplateIdFromIntent.
     */
    public static final Bundle createArguments(BaseDeco deco, int templateId) {
        Bundle args = new Bundle();
        args.putSerializable("base_deco", deco);
        args.putInt("templateId", templateId);
        return args;
    }

    /**
     * Passes the deco and the current selection, which is null on the first call, and uses request
     * code 802, which onActivityResult checks for.
     */
    final void openFriendsSelect() {

        Intent intent = new Intent(this, LineFriendsSelectActivity.class);

        intent.putExtras(LineFriendsSelectActivity.createArguments(baseDeco, selectedFriendMids, selectedFriendNames));

        startActivityForResult(intent, 802);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 802) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        // A successful result replaces both lists; either list is null if its
                        // extra is missing.
                        selectedFriendMids = data.getStringArrayListExtra("lineFriendsMid");
                        selectedFriendNames = data.getStringArrayListExtra("lineFriendsName");

                        updateReceiverList();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // Cancelling keeps the screen only when friends were already chosen; with none
                    // chosen there is no one to send to, so the activity closes.
                    if (selectedFriendMids != null && selectedFriendMids.size() != 0) {

                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    private void updateReceiverList() {

        // Names are joined with a comma and a space, with no trailing separator: [A, B, C] gives
        // "A, B, C", and an empty list gives an empty string.
        if (selectedFriendNames != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedFriendNames.size(); i++) {

                sb.append(selectedFriendNames.get(i));

                if (i != selectedFriendNames.size() - 1) {
                    sb.append(nameSeparator);
                    sb.append(nameSpace);
                }
            }

            CharSequence uiText = sb.toString();
            receiverListView.setText(uiText);
        }
    }

    TextWatcher messageTextWatcher = new TextWatcher() {

        private CharSequence contentBeforeChange;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Copies the whole text before this edit so afterTextChanged can restore it.
            contentBeforeChange = s.subSequence(0, s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

            // A line break hides the keyboard and rolls the edit back, which keeps the message on
            // one line; replace re-runs the watchers on the restored text.
            if (s.toString().contains("\n")) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

                s.replace(0, s.length(), contentBeforeChange);
            }

            // Past 200, the max-reached message is shown and the previous text restored; at
            // exactly 200, only the warning is shown. For example, pasting into 199 characters to
            // make 205 is undone.
            if (s.length() > maxMessageLength) {
                updateTextCount(R.string.max_text_count_reachsed_in_line_share);
                s.replace(0, s.length(), contentBeforeChange);

            } else if (s.length() == maxMessageLength) {
                updateTextCount(R.string.warn_text_count_reachsed_in_line_share);
            }

        }
    };

    void updateTextCount(int messageResId) {

        // The ToastRunnable with messageResId is posted to the main looper, so it runs after the
        // current edit callback has returned.
        mainHandler.post(new ToastRunnable(this, messageResId));
    }
}
