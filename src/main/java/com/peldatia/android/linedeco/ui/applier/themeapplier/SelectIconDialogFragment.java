/*
 * Shows a dialog of replacement icons for one app shortcut: an entry for the app's original icon,
 * one for its current icon, then the theme's icons in sorted order. Its arguments supply the
 * theme, the target activity's intent, its display name and an optional bitmap of the icon in use.
 * SelectIconViewListener renders the rows and calls back into setIconPreview for the two leading
 * entries. Taps go to the host activity when it is an ApplyThemeEditIconsActivity. Only the cancel
 * button is handled here.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.common.FallbackImageListener;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.AppInfoUtil;
import com.peldatia.android.linedeco.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 테마에 포함된 아이콘중 하나를 선택할 수 있도록 하기위한 DialogFragment.
 *
 */
public class SelectIconDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = SelectIconDialogFragment.class.getSimpleName();

    private BaseTheme theme;

    /**
     * Package-visible for ResetSelectionRunnable, which runs after a delay and reads the list
     * then.
     */
    ListView iconList;
    private LinearCardAdapter<BaseIcon> cardAdapter;
    private Intent iconIntent;
    private String iconDisplayName;
    /**
     * May be null when no bitmap was passed. SelectIconViewListener then shows the installed icon
     * for the current entry.
     */
    Bitmap currentIconBitmap;

    private NewCardAdapter.OnCardItemClickListener<BaseIcon> clickListener = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves clickListener null, and the null is passed to the card adapter as
        // it is.
        if (activity instanceof ApplyThemeEditIconsActivity) {
            clickListener = (NewCardAdapter.OnCardItemClickListener<BaseIcon>) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildIconList needs the theme stored under base_deco. iconIntent drives both the header
        // icon and setIconPreview.
        theme = (BaseTheme) getArguments().getSerializable("base_deco");
        iconIntent = getArguments().getParcelable("iconIntent");
        iconDisplayName = getArguments().getString("iconDisplayName");
        currentIconBitmap = getArguments().getParcelable("currentIconBitmap");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after this method returns. The transparent window background leaves only the inflated
        // layout visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_select_icon_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardAdapter = new LinearCardAdapter<BaseIcon>();
        cardAdapter.setCardGroupViewType(CardGroupViewType.GRID);
        cardAdapter.setCardItemViewType(CardItemViewType.SELECT_ICON);
        // The card adapter is fully configured before setAdapter below: clicks go to the listener
        // from onAttach, and row binding is delegated to SelectIconViewListener.
        cardAdapter.setCardManager(new LinearCardManager<BaseIcon>(3));
        cardAdapter.addItems(buildIconList(), false);
        cardAdapter.setOnCardItemClickListener(clickListener);
        cardAdapter.setOnCardItemViewListener(new SelectIconViewListener(this));

        iconList = (ListView) view.findViewById(R.id.theme_icons_grid);
        iconList.setAdapter(cardAdapter);

        // Runs after setAdapter because ResetSelectionRunnable reads iconList when it fires.
        scrollListToTop();
        FontTextView cancelButton = (FontTextView) view.findViewById(R.id.select_icon_cancel_button);
        cancelButton.setOnClickListener(this);

        ImageView originalIconImage = (ImageView) view.findViewById(R.id.original_icon_image);

        Activity activity = getActivity();
        // The header shows the target activity's installed icon, resolved from iconIntent.
        originalIconImage.setImageDrawable(AppInfoUtil.getActivityIcon(getActivity(), activity.getPackageManager(),
                AppInfoUtil.resolveActivityInfo(activity, iconIntent)));

        FontTextView titleTextView = (FontTextView) view.findViewById(R.id.select_icons_title);
        titleTextView.setText(iconDisplayName);
    }

    /**
     * Puts the target activity's installed icon in a row by passing a null URL and the extracted
     * bitmap as FallbackImageListener's fallback. If no bitmap can be extracted, the view is left
     * unchanged.
     */
    final void setIconPreview(View view, VolleyImageView imageView) {
        Context context = view.getContext();
        Drawable iconDrawable = AppInfoUtil.getActivityIcon(context, context.getPackageManager(), AppInfoUtil
                .resolveActivityInfo(context, iconIntent));
        BitmapDrawable bitmapDrawable = findBitmapDrawable(iconDrawable);
        if (bitmapDrawable != null) {
            FallbackImageListener listener = new FallbackImageListener(R.drawable.transparent, bitmapDrawable.getBitmap(), null);
            imageView.setImageUrl(null, listener);
        }
    }

    /**
     * Searches depth-first. A BitmapDrawable is returned directly, and a LayerDrawable's layers
     * are tried in index order with the first bitmap found winning. Any other drawable, or null,
     * yields null: for example, layers [color, bitmap A, bitmap B] return A.
     */
    private BitmapDrawable findBitmapDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }

        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int n = ld.getNumberOfLayers();
            BitmapDrawable bd;
            for (int i = 0; i < n; i++) {
                bd = findBitmapDrawable(ld.getDrawable(i));
                if (bd != null) {
                    return bd;
                }
            }
        }

        return null;
    }

    private void scrollListToTop() {
        // Posted to the list's message queue with a 100 ms delay, so the reset runs only after
        // onViewCreated has returned.
        iconList.postDelayed(new ResetSelectionRunnable(this), 100);
    }


    /**
     * Index 0 is the original-icon entry, index 1 the current-icon entry, and the theme's icons
     * start at index 2. A theme with three icons gives five rows.
     */
    private List<BaseIcon> buildIconList() {
        List<BaseIcon> iconList = new ArrayList<>();

        // -999 marks the original icon entry
        BaseIcon originalIcon = new BaseIcon();
        originalIcon.setIconSeq(-999);
        originalIcon.setDisplayName(getString(R.string.android_deco_pack_select_icon_orginal));
        iconList.add(originalIcon);

        // -998 marks the current icon entry
        BaseIcon currentIcon = new BaseIcon();
        currentIcon.setIconSeq(-998);
        currentIcon.setDisplayName(getString(R.string.android_deco_pack_select_icon_current));
        iconList.add(currentIcon);

        List<BaseIcon> list = theme.getIconList();
        // Sorts by BaseIcon's natural order, in place on the list the theme returned.
        Collections.sort(list);
        iconList.addAll(list);

        return iconList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fixed 320 by 463 dp size, converted to pixels, is reapplied
        // each time the dialog returns to the foreground.
        getDialog().getWindow().setLayout(DisplayUtils.dipToPx(320), DisplayUtils.dipToPx(463));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_icon_cancel_button:
                // Dismisses before logging the cancel event. Other view ids are ignored.
                dismiss();
                FlurryTracker.logTypedEvent(EventCode.APPLY_PACK_CHANGE_ICON_CANCEL);
                break;
        }
    }
}
