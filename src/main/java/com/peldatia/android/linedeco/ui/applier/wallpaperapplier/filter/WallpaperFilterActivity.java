/*
 * Lets the user pick an image filter and its strength for a downloaded wallpaper or a cropped
 * profile image, then saves the result. onCreate picks the source from the intent: a cropped path
 * goes straight to onDismissed, while a wallpaper is passed to WallpaperDownloader with
 * loadCallback. onDismissed decodes the original, fills the preview, creates the renderer and seek
 * bar, and starts one thumbnail render per filter. Button clicks and per-filter strengths in
 * filterProgress drive drawFilterButtons, and applySelectedFilter either renders a blend or takes
 * the blurred bitmap before saveFilteredBitmap writes it. finish returns the wallpaper and
 * filterProcessed to the caller.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.HashMap;
import java.util.Map;

public class WallpaperFilterActivity extends BaseActionBarActivity {
    
    /**
     * Buttons are drawn in this enum order, so a position passed to drawFilterButtons is an index
     * into this array.
     */
    final WallpaperFilter[] filterTypes = WallpaperFilter.values();
    WallpaperFilter selectedFilter = WallpaperFilter.FILTER_NORMAL;
    BaseWallpaper wallpaper;
    ImageFilterPreview previewView;
    LoadingDialog progressDialog;
    FilterSeekBar valueSeekBar;
    RelativeLayout seekBarLayout;
    WallpaperFilterManager filterRenderer;
    Bitmap blurredBitmap, originBitmap;
    LayoutInflater inflater;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    String croppedImagePath ="";
    /**
     * Decides where the original is read from and where the filtered result is written.
     */
    WallpaperSource filterSource = WallpaperSource.BASE_WALLPAPER;
    /**
     * Static, so it is shared by every instance. Back clears it, and finish sends it back in the
     * result.
     */
    static boolean filterProcessed = true;
    
    /**
     * Keyed by filter id. getSavedProgress treats a missing entry as -1.
     */
    SparseIntArray filterProgress = new SparseIntArray();
    LinearLayout buttonLayout = null;
    
    /**
     * Per-filter thumbnails in the unselected and selected styles, read by drawFilterButtons. A
     * missing entry shows no image.
     */
    Map<WallpaperFilter, Bitmap> normalThumbs = new HashMap<WallpaperFilter, Bitmap>();
    Map<WallpaperFilter, Bitmap> selectedThumbs = new HashMap<WallpaperFilter, Bitmap>();
    
    private View.OnClickListener buttonClickListener = new FilterButtonClickListener(this);
    
    ResultCallback<Bitmap> bitmapCallback = new FilterImageCallback(this);

    
    DownloadCallback loadCallback = new ActivityEventListener(this);


	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		filterProcessed = false;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The static reference is cleared only when it still points at this activity's bubble, so
		// one bound by another instance is kept.
		if (speechBubble != null && speechBubble == findViewById(R.id.textViewSpeechBubble))
			speechBubble = null;
		super.onDestroy();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wallpaper_filter);
        getActionBarView().setVisibility(View.GONE);
        buttonLayout = (LinearLayout) findViewById(R.id.filter_button_layout);
        seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayout_seekBar);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        if(getIntent() == null)
            return;
        
        // A cropped profile path in the intent takes priority over any wallpaper extra.
        String croppedPath = getIntent().getStringExtra("croped_line_profile_image_path");
        if(croppedPath != null){
            filterSource = WallpaperSource.LINE_PROFILE;
            croppedImagePath = croppedPath;
            // The cropped image is already on disk, so decoding starts at once without a download.
            onDismissed();
        }else{
            wallpaper = (BaseWallpaper)getIntent().getSerializableExtra("baseWallpaper");

            WallpaperDownloader.downloadWallpaper(this, wallpaper, loadCallback, true);
        }
    }
    
    public void onDismissed() {
        // decode images for preview
        if (filterSource.equals(WallpaperSource.BASE_WALLPAPER))
            originBitmap = BitmapUtils.loadBitmap(wallpaper.getOriginFullpath());
        else
            originBitmap = BitmapUtils.loadBitmap(croppedImagePath);
        
        // A decode failure closes the screen before any view setup that needs the bitmap.
        if (originBitmap == null) {
            finish();
            return;
        }
        
        // init views
        previewView = (ImageFilterPreview) findViewById(R.id.image_filter_preview);
        previewView.setOriginImage(originBitmap);
        progressDialog = new LoadingDialog(this, getString(R.string.android_applying));
        filterRenderer = new WallpaperFilterManager(WallpaperFilterActivity.this);
        // updateSeekLabel and drawFilterButtons both use this static bubble.
        speechBubble = (TextView) findViewById(R.id.textViewSpeechBubble);
        setupSeekBar();
        // Must run after filterRenderer is created just above, because each thumbnail is rendered
        // through it.
        createThumbnails();
        findViewById(R.id.filter_confirm_button).setOnClickListener(confirmClickListener);
        // Confirm and cancel share one listener instance.
        findViewById(R.id.filter_cancel_button).setOnClickListener(confirmClickListener);
    }
    
    View.OnClickListener confirmClickListener = new ConfirmCancelClickListener(this);

    @Override
    public void finish() {
        // The result carries the wallpaper, which may hold a filtered image path set by
        // saveFilteredBitmap.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseWallpaper", wallpaper);
        resultIntent.putExtras(bundle);
        resultIntent.putExtra("filterProcess",filterProcessed);
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }
    
    private void setupSeekBar() {
        valueSeekBar = (FilterSeekBar) findViewById(R.id.filter_value_seekBar);
        valueSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
    }

    static TextView speechBubble;
    
    @SuppressLint("NewApi")
    final void updateSeekLabel(FilterSeekBar seekbar, int progress) {
        speechBubble.setTextColor(Color.parseColor("#10c257"));
        speechBubble.setText(Integer.toString(progress)+"%");
        
        int distance = seekbar.getThumbOffset();

        int[ ] location = new int[2];
        seekbar.getLocationOnScreen(location);
        int left = seekbar.getSeekBarThumb().getBounds().left;
        float x = location[0] + left - distance/1.5f;
        
        speechBubble.setX(x);
        speechBubble.setVisibility(View.VISIBLE);
    }
    
    /**
     * -1 means no saved value, so the filter's default strength is used instead.
     */
    final int getSavedProgress(WallpaperFilter filter) {
        int savedProgress = filterProgress.get(filter.getFilterId(), -1);
        return savedProgress == -1 ? filter.getStrength() : savedProgress;
    }
    
    /**
     * draw buttons for select filter
     */
    final void drawFilterButtons(int position) {
        
        // Rebuilds every button on each call. position is the selected index in filterTypes; an
        // out-of-range position leaves every button unselected and keeps the seek bar and bubble
        // hidden.
        AppLog.debug("WallpaperFilterActivity","new drawFilterButtons position:"+position);
        buttonLayout.removeAllViews();
        valueSeekBar.setVisibility(View.INVISIBLE);
        speechBubble.setVisibility(View.INVISIBLE);
        
        LinearLayout buttonView;
        int index = 0;
        for (WallpaperFilter filter : filterTypes) {
            
            // Only the first button uses its own layout.
            if(index == 0)
                buttonView =  (LinearLayout) inflater.inflate(R.layout.view_filter_1st_button, null);
            else
                buttonView = (LinearLayout) inflater.inflate(R.layout.view_filter_button, null);

            TextView textViewLabel = (TextView) buttonView.findViewById(R.id.filter_button_text);
            textViewLabel.setText(filter.getTitleResId());
            
            ImageView buttonImageView = (ImageView) buttonView.findViewById(R.id.filter_button);
            AppLog.debug("WallpaperFilterActivity","for drawFilterButtons position:"+position+"/nowPosition:"+index);
            // The selected button shows its selected thumbnail and restores that filter's saved
            // strength. The seek bar and bubble are hidden for FILTER_NORMAL.
            if( index == position ){

                AppLog.debug("WallpaperFilterActivity","for drawFilterButtons filterSeletedMap used!!");
                buttonImageView.setImageBitmap(selectedThumbs.get(filter));
                valueSeekBar.setVisibility( WallpaperFilter.FILTER_NORMAL == filter? View.INVISIBLE : View.VISIBLE);
                speechBubble.setVisibility(WallpaperFilter.FILTER_NORMAL == filter? View.INVISIBLE : View.VISIBLE);
                valueSeekBar.setProgress(getSavedProgress(filter));
                if(WallpaperFilter.FILTER_NORMAL == filter)
                    seekBarLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                else
                    seekBarLayout.setBackgroundColor(Color.parseColor("#e5202027"));

            }else{
                // Unselected buttons use the normal thumbnail and a dimmer label colour.
                buttonImageView.setImageBitmap(normalThumbs.get(filter));
                textViewLabel.setTextColor(Color.parseColor("#69697A"));
            }
            // The tag carries the filter for buttonClickListener.
            buttonImageView.setTag(filter);
            buttonImageView.setOnClickListener(buttonClickListener);
            
            buttonLayout.addView(buttonView);
            index++;
        }        
    }

    
    private void createThumbnails() {
        
        // Scales the shorter side to 55 dp and crops the center. Example: a 2000x1000 original
        // with a 110 px thumbnail scales to 220x110 and is cropped at x = (220 - 110) / 2 = 55. A
        // square original takes the else branch with y = 0.
        final int thumbnailWidth = DisplayUtils.dipToPx(55.0F);
        final int thumbnailHeight = DisplayUtils.dipToPx(55.0F);
        final int width = originBitmap.getWidth();
        final int height = originBitmap.getHeight();
        Bitmap thumbBitmap;

        // scale the shorter side to the thumbnail size and crop the center
        if (width > height) {

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originBitmap, width * thumbnailHeight / height, thumbnailHeight, true);
            int x = (width * thumbnailHeight / height - thumbnailHeight)/2;
            thumbBitmap = Bitmap.createBitmap(scaledBitmap, x, 0, thumbnailWidth, thumbnailHeight);
        } else {

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originBitmap, thumbnailWidth, height * thumbnailWidth / width, true);
            int y = (height * thumbnailWidth / width - thumbnailWidth)/2;
            thumbBitmap = Bitmap.createBitmap(scaledBitmap, 0, y, thumbnailWidth, thumbnailHeight);
        }

        // Every thumbnail callback receives the index of the last filter along with its own
        // filter.
        int lastIndex = filterTypes.length - 1;
        
        for (WallpaperFilter filter : filterTypes) {
            // The same cropped thumbnail is the input for every filter.
            filterRenderer.applyFilter(thumbBitmap, filter, new FilterThumbnailCallback(this, filter, lastIndex));
        }
        
    }
    
    /**
     * Posts to the main looper, so the alpha update runs on the UI thread whichever thread calls
     * this.
     */
    public void onSeekProgress(int progress) {
        mainHandler.post(new SetFilterAlphaRunnable(this,progress));
    }
    
    /**
     * Mix filters re-render the full-size original and hand it to BlendResultCallback. Blur saves
     * the existing blurredBitmap as it is. Any other progress type saves nothing.
     */
    public void applySelectedFilter() {
        switch (selectedFilter.getProgressType()) {
            case PROGRESS_TYPE_MIX:
                filterRenderer.applyFilter(originBitmap, selectedFilter, new BlendResultCallback(this));
                break;
            case PROGRESS_TYPE_BLUR:
                saveFilteredBitmap(blurredBitmap);
                break;
            default:
                break;
        }
    }
    
    /**
     * A wallpaper gets a new temp file, whose path is stored on the wallpaper. A profile image is
     * overwritten in place at its cropped path.
     */
    final void saveFilteredBitmap(Bitmap bitmap) {
        
        if (filterSource.equals(WallpaperSource.BASE_WALLPAPER)) {
            String path = DecoFileUtil.newTempFilePath();
            BitmapUtils.saveBitmap(bitmap, path);
            wallpaper.setFilteredImagePath(path);
        } else {
            BitmapUtils.saveBitmap(bitmap, croppedImagePath);
        }
    }
    
    /**
     * Only a wallpaper is put in the intent, so onCreate takes the download path.
     */
    public static Intent createIntent(Context context, BaseWallpaper baseWallpaper) {
        Intent intent = new Intent(context, WallpaperFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseWallpaper", baseWallpaper);
        intent.putExtras(bundle);
        return intent;
    }
}
