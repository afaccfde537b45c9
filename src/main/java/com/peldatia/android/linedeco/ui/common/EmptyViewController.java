/*
 * Puts a status panel for the empty, loading or error state in place of a content container and
 * switches it by state. Callers use create(activity), then setTargetView, then the texts and
 * listeners, then setState or setErrorState. Each real state change runs refreshViews, which finds
 * or inflates the panel in the container's parent, inserts it beside the container and shows the
 * matching content. CONTENT fades the panel out. Some error types open dialogs or UpdateActivity
 * instead, and the listener classes reach back through the activity and emptyLayout fields and the
 * static errorDialog.
 */
package com.peldatia.android.linedeco.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;
import com.peldatia.android.linedeco.ui.dialog.UpdateRequiredDialog;
import com.peldatia.android.linedeco.ui.main.UpdateActivity;
import com.peldatia.android.linedeco.util.StringUtils;

public class EmptyViewController {

    /**
     * Package-visible so FadeOutListener can hide it when the fade ends; null until ensureViews
     * finds or inflates it.
     */
    LinearLayout emptyLayout;

    /**
     * Container set by setTargetView; its parent is where the panel is looked up and inserted.
     */
    private ViewGroup targetContainer;
    private ViewGroup parentView;
    private ProgressBar progressBar;

    private TextView messageView;
    private TextView subMessageView;
    private TextView loadingTextView;

    private TextView buttonView;
    private ImageView iconView;
    private ImageView arrowView;
    private LinearLayout buttonLayout;

    /**
     * Starts as NONE, which has no display branch, so the first setState to any other value
     * triggers a refresh.
     */
    private EmptyViewState state = EmptyViewState.NONE;
    private String errorTitle;
    private String errorSubtitle = null;
    private String emptyMessage;
    /**
     * Never assigned in this class, so the empty view's sub message is shown with no text.
     */
    private String emptySubtitle = null;
    private String loadingTitle;
    private String loadingSubtitle = null;
    private int errorIconResId = R.drawable.img_error;
    private int emptyIconResId = R.drawable.no_icon2_xml;

    private String buttonText;
    private boolean arrowVisible = false;

    private View.OnClickListener errorClickListener;
    private View.OnClickListener emptyClickListener;
    /**
     * Never assigned in this class, so the loading view always hides its button.
     */
    private View.OnClickListener loadingClickListener;

    /**
     * Static, so one error dialog is shared by every controller; a new ErrorDialog is created only
     * when this is null or not showing, and ErrorDialogDismissListener clears it.
     */
    static Dialog errorDialog;

    /**
     * Package-visible for the listener classes; once ErrorDialogDismissListener sets it to null,
     * every branch below that needs an activity does nothing.
     */
    Activity activity;

    private ErrorType errorType;
    private DecoType decoType;

    /**
     * Private, so instances come from create; the default error and loading titles are read from
     * the activity's resources here, so the activity must not be null.
     */
    private EmptyViewController(Activity	activity) {
        this.activity = activity;
        errorTitle = this.activity.getString(R.string.android_unable_to_connect_to_network);
        loadingTitle = this.activity.getString(R.string.android_error_loading);

    }

    public EmptyViewState getState() {
        return state;
    }

    public void setState(EmptyViewState state) {

        // Null and unchanged states are ignored: calling setErrorState(ERROR, NETWORK_UNAVAILABLE)
        // while already in ERROR stores the new type but does not redraw.
        if (state != null && this.state != state) {
            this.state = state;
            refreshViews();
        }
    }

    public void setErrorState(EmptyViewState state, ErrorType errorType) {
        this.errorType = errorType;
        setState(state);
    }

    public void setErrorStateWithDeco(EmptyViewState state, ErrorType errorType, DecoType decoType) {
        this.decoType = decoType;
        this.errorType = errorType;
        setState(state);
    }

    public void setEmptyIconResId(int emptyIconResId) {
        this.emptyIconResId = emptyIconResId;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingTitle = loadingMessage;
    }

    public void setEmptyClickListener(View.OnClickListener clickListener) {
        emptyClickListener = clickListener;
    }

    public void setErrorClickListener(View.OnClickListener clickListener) {
        this.errorClickListener = clickListener;
    }

    /**
     * Looks up the panel only when none is held or the held one is detached, and needs
     * targetContainer set first. It searches the container's parent for an existing
     * R.id.emptyLayout and otherwise inflates empty_view_content. If the container has no parent,
     * or the activity is null, the child views stay unset and the show methods skip them through
     * their null checks.
     */
    private void ensureViews() {
        if (emptyLayout == null || emptyLayout.getParent() == null) {

            parentView = (ViewGroup) targetContainer.getParent();
            if (parentView != null) {
                emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyLayout);

                //없다면
                if (emptyLayout == null) {

                    if (activity == null) {
                        return;
                    }

                    emptyLayout = (LinearLayout) View.inflate(activity, R.layout.empty_view_content, null);
                }

                progressBar = (ProgressBar) emptyLayout.findViewById(R.id.progressBar);
                messageView = (TextView) emptyLayout.findViewById(R.id.textView_Message);
                subMessageView = (TextView) emptyLayout.findViewById(R.id.textView_SubMessage);
                loadingTextView = (TextView) emptyLayout.findViewById(R.id.textView_LoadingMessage);
                buttonView = (TextView) emptyLayout.findViewById(R.id.button);
                buttonLayout = (LinearLayout) emptyLayout.findViewById(R.id.button_layout);
                arrowView = (ImageView) emptyLayout.findViewById(R.id.arrow_seenext);
                // Arrow visibility and button text set before the views existed are applied here.
                arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
                if (StringUtils.isNotEmpty(buttonText)) {
                    buttonView.setText(buttonText);
                }
                iconView = (ImageView) emptyLayout.findViewById(R.id.imageView);
            }

        }
    }

    /**
     * Needs emptyLayout, so call it only after a state change has created the panel.
     */
    public void setBackgroundColor(int color) {

        emptyLayout.setBackgroundColor(color);
    }

    /**
     * Stored so ensureViews can apply it later; an empty text leaves the current button label
     * unchanged.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (buttonView != null && StringUtils.isNotEmpty(buttonText)) {
            buttonView.setText(buttonText);
        }
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        if (arrowView != null) {
            arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inserts the panel at the container's own index, which moves the container one slot later.
     * The container becomes INVISIBLE and so keeps its layout space. If the container is not found
     * among the parent's children, the panel is not added but the container is still hidden.
     */
    private void attachToParent() {

        if (emptyLayout != null && emptyLayout.getParent() == null) {
            parentView = (ViewGroup) targetContainer.getParent();

            int index = -1;
            for (int i = 0, childCount = parentView.getChildCount(); i < childCount; i++) {
                if (parentView.getChildAt(i) == targetContainer) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                parentView.addView(emptyLayout, index, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.FILL_PARENT));
            }
            targetContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the container and the progress bar and shows the empty icon and message; the button
     * row appears only when an empty click listener is set, and that listener goes on the whole
     * button layout.
     */
    private void showEmptyState() {

        if (targetContainer != null)
            targetContainer.setVisibility(View.INVISIBLE);

        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(emptyIconResId);
        }

        if (loadingTextView != null) {
            loadingTextView.setVisibility(View.GONE);
        }

        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(emptyMessage);
        }

        if (subMessageView != null) {

            subMessageView.setVisibility(View.VISIBLE);
            subMessageView.setText(emptySubtitle);
        }

        if (buttonView != null) {

            if (emptyClickListener != null) {
                buttonLayout.setOnClickListener(emptyClickListener);
                buttonView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same layout as the empty view but with the error icon and title; the sub message shows only
     * when errorSubtitle is not blank, so the "" set for TIME_IS_NOT_CORRECT hides it.
     */
    private void showErrorState() {
        if (targetContainer != null)
            targetContainer.setVisibility(View.INVISIBLE);

        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(errorIconResId);
        }

        if (loadingTextView != null) {
            loadingTextView.setVisibility(View.GONE);
        }

        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(errorTitle);
        }

        if (subMessageView != null) {

            if (StringUtils.isNotBlank(errorSubtitle)) {
                subMessageView.setVisibility(View.VISIBLE);
                subMessageView.setText(errorSubtitle);
            } else {
                subMessageView.setVisibility(View.GONE);
            }
        }

        if (buttonView != null) {

            if (errorClickListener != null) {
                buttonLayout.setOnClickListener(errorClickListener);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
                buttonView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the progress bar and the loading title, and hides the icon and the main message.
     */
    private void showLoadingState() {

        if (targetContainer != null)
            targetContainer.setVisibility(View.INVISIBLE);

        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }

        if (loadingTextView != null) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(loadingTitle);
        }

        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        if (subMessageView != null) {

            subMessageView.setVisibility(View.VISIBLE);
            subMessageView.setText(loadingSubtitle);
        }

        if (buttonView != null) {

            if (loadingClickListener != null) {
                buttonLayout.setOnClickListener(loadingClickListener);
                buttonView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);

            } else {
                buttonView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fades the panel out over 100 ms and makes the container visible at once, so both are drawn
     * during the fade; FadeOutListener sets the panel to GONE at the end. With no activity nothing
     * changes and the container stays hidden.
     */
    private void hideWithAnimation()
    {
        if ( activity == null)
        {
            return;
        }

        Animation fadeout = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeout.setDuration(100);
        fadeout.setAnimationListener(new FadeOutListener(this));
        emptyLayout.startAnimation(fadeout);

        targetContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the error title from decoType, and any other value, null included, falls back to a
     * general message. It then replaces errorClickListener with one that finishes the activity,
     * labels the button OK, and blanks the subtitle so showErrorState hides it. buttonView and
     * activity must already exist.
     */
    private void showItemNotExistsState() {

        if (decoType == DecoType.ICON)
        {
            errorTitle = activity.getString(R.string.android_item_does_not_exists_icon);
        }
        else if (decoType == DecoType.WALLPAPER || decoType == DecoType.WALLPAPER_COLLECTION )
        {
            errorTitle = activity.getString(R.string.android_item_does_not_exists_wallpaper);
        }
        else if (decoType == DecoType.THEME )
        {
            errorTitle = activity.getString(R.string.android_item_does_not_exists_pack);
        }
        else if (decoType == DecoType.WIDGETPACK )
        {
            errorTitle = activity.getString(R.string.android_share_except_widget);
        }
        else if (decoType == DecoType.GALLERY )
        {
            errorTitle = activity.getString(R.string.android_item_does_not_exists_gallery);
        }
        else
        {
            errorTitle = activity.getString(R.string.android_my_deco_no_longer_available);
        }

        errorClickListener = new FinishActivityClickListener(this);
        buttonView.setText(activity.getString(R.string.android_ok));

        errorSubtitle = "";

        showErrorState();
    }

    /**
     * The panel is found and attached before any state is drawn, since the show methods only touch
     * views that ensureViews has set.
     */
    private void refreshViews() {
        //뷰 준비를 하고
        ensureViews();

        //붙이고
        attachToParent();

        //상태에 따라 보여주자
        switch (state) {
        case EMPTY:

            showEmptyState();
            break;
        case ERROR:

            // A missing type becomes UNKNOWN_ERROR, which reaches the default branch and the
            // dialog.
            if ( errorType == null) {
                errorType = ErrorType.UNKNOWN_ERROR;
            }

            switch (errorType) {
            case ITEM_DOES_NOT_EXISTS_BY_OS:

                showItemNotExistsState();
                break;

            // errorTitle and errorSubtitle are overwritten and kept, so later error displays reuse
            // them unless a branch sets them again.
            case NETWORK_UNAVAILABLE:

                if (activity != null)
                {

                    errorTitle = activity.getString(R.string.android_error_empty_view_title);
                    errorSubtitle = activity.getString(R.string.android_error_empty_view_subtitle);
                    showErrorState();
                }

                break;
            case USER_DATA_UPLOAD_NOT_COMPLETE:
                if (activity != null)
                {
                    errorTitle = activity.getString(R.string.android_server_sync_not_complete);
                    errorSubtitle = "";
                    showErrorState();
                }
                break;
            case TIME_IS_NOT_CORRECT:
                if (activity != null)
                {
                    errorTitle = activity.getString(R.string.android_time_is_not_correct);
                    errorSubtitle = "";
                    showErrorState();
                }
                break;
            // Any other type goes to showErrorDialog, which ends by switching the state to EMPTY;
            // the panel then shows the empty view under the dialog and getState reports EMPTY.
            default:

                showErrorDialog(errorType);
                break;
            }

            break;
        case LOADING:

            showLoadingState();
            break;
        // This is the last case, so it needs no break.
        case CONTENT:
            hideWithAnimation();
        }
    }

    public static EmptyViewController create(Activity activity) {
        return new EmptyViewController(activity);
    }

    /**
     * Clears every cached view before taking the new container, so the next refresh looks the
     * panel up again under the new parent; a panel already attached to the old parent stays there.
     */
    public void setTargetView(ViewGroup targetContainer)
    {
        resetViews();

        this.targetContainer = targetContainer;
    }

    private void resetViews()
    {
        buttonView = null;
        loadingTextView = null;
        subMessageView = null;
        messageView = null;
        progressBar = null;
        iconView = null;
        emptyLayout = null;
        parentView = null;
        targetContainer = null;
    }

    /**
     * There are three outcomes: NEED_TO_MANDATORY_UPDATE starts UpdateActivity in a fresh task
     * with the update message, and NEED_TO_UPDATE shows an UpdateRequiredDialog whose button
     * finishes the activity. Any other type shows the shared ErrorDialog unless one is already up.
     * A BadTokenException from showing a dialog without a valid window is printed and not
     * rethrown.
     */
    private void showErrorDialog(ErrorType errorType)
    {
        if (activity != null)
        {
            try
            {
                final String MANDATORY_UPDATE_MESSAGE = activity.getString(R.string.android_please_update_to_latest_version);

                // errorType is never null here, because refreshViews replaces null before calling
                // this method.
                if (errorType.equals(ErrorType.NEED_TO_MANDATORY_UPDATE))
                {
                    Intent intent = new Intent(activity, UpdateActivity.class);
                    intent.putExtra("update_message", MANDATORY_UPDATE_MESSAGE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                else
                {
                    if (errorType.equals(ErrorType.NEED_TO_UPDATE))
                    {
                        UpdateRequiredDialog errDialog = new UpdateRequiredDialog(activity);
                        errDialog.setMessage(MANDATORY_UPDATE_MESSAGE);
                        errDialog.show();

                        // The listener is attached after show and finishes the activity when the
                        // dialog's button is clicked.
                        errDialog.setClickListener(new DialogFinishListener(this));
                    }
                    else
                    {
                        // Skipped while a dialog from this or another controller is still showing,
                        // so repeated errors do not stack dialogs.
                        if (errorDialog == null || !errorDialog.isShowing())
                        {
                            ErrorDialog newDialog = new ErrorDialog(activity);
                            errorDialog = newDialog;

                            newDialog.showError(errorType);

                            newDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.android_ok), new DismissDialogListener(this));

                            // On dismiss, the static reference is cleared and, for error types
                            // that do not keep the activity, the activity finishes.
                            newDialog.setOnDismissListener(new ErrorDialogDismissListener(this, errorType));

                            errorDialog.show();
                        }
                    }
                }
            }
            catch (WindowManager.BadTokenException e)
            {
                e.printStackTrace();
            }
            setState(EmptyViewState.EMPTY);
        }
    }

    /**
     * progressBar must exist, so call this only after a state change has run ensureViews.
     */
    public void setProgressStyle(Context context, int progressbarBG, int indeterminateDrawable) {
        progressBar.setBackgroundResource(progressbarBG);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(indeterminateDrawable));
    }
}
