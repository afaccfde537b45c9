package com.android.volleyextend.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Image view that requests its image by URL through the application's image loader and draws the response.
 *  
 * When the view is detached or becomes invisible, the request is canceled.
 * When the view becomes visible again, the request is restarted.
 */
public class VolleyImageView extends RecyclingImageView {

    /** URL for the image **/
    public String url;

    /** Local Request object for the ImageRequest **/
    protected ImageContainer imageContainer;

    /** The optional callback listener for events **/
    public VolleyImageCallback listener;

    /** The listener setup by the domain that wants the volley download callback with drawable **/
    BitmapDrawableCallback downloadListener;

    /** Animation flag given to setImageUrl **/
    protected boolean animateOnLoad = true;
    
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler(Looper.myLooper());
    
    public VolleyImageView self = this;

    /**
     * Constructor
     * @param context
     */
    public VolleyImageView(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    public VolleyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public VolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the URL of the image that should be loaded into this view, with the animation flag on.
     * @param url            The URL that should be loaded into this ImageView.
     * @param imageListener  The listener that will be used for callbacks during different image loading stages. 
     *                         (Set to null if listener is not needed)
     */
    public void setImageUrl(String url, VolleyImageCallback imageListener) {
        setImageUrl(url, imageListener, true);
    }
    
    /**
     * Sets the URL of the image that should be loaded into this view and starts loading it.
     * @param url            The URL that should be loaded into this ImageView.
     * @param imageListener  The listener that will be used for callbacks during different image loading stages. 
     *                         (Set to null if listener is not needed)
     * @param animate        the animation flag          
     */
    public void setImageUrl(String url, VolleyImageCallback imageListener, boolean animate) {
        this.url = url;
        this.listener = imageListener;
        this.animateOnLoad = animate;

        this.loadImage(false);
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    protected void loadImage(boolean isInLayoutPass) {

        int width = this.getWidth();
        int height = this.getHeight();

        // A wrap_content/wrap_content view may load while its size is still zero.
        boolean isFullyWrapContent = getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;

        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
        // view, hold off on loading the image.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            // Deferred until a layout pass, which calls this again with real bounds.
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests
        if (TextUtils.isEmpty(url)) {

            // Unlike VolleyDownloadImageView, the listener is told of an empty URL even when no
            // request existed.
            if (imageContainer != null) {
                imageContainer.cancel();
                imageContainer = null;
            }

            if (listener != null) {

                VolleyError error = new VolleyError();
                error.initCause(new Throwable("Url is empty!"));

                listener.onImageFailed(self, url, error);
            }
            return;
        }

        // if there was an old request for another url, cancel it
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // Same URL already requested: nothing to do. Hiding or detaching clears
            // imageContainer, so a reload after that is not skipped.
            if (imageContainer.getRequestUrl().equals(url)) {
                return;
            }
            else {
                this.imageContainer.cancel();
                // Clears the old image so it is not shown while the new URL loads.
                this.recycle();
            }
        }

        // remove any pending callbacks and messages
        handler.removeCallbacksAndMessages(null);
        

        // invoke the pre-download callback (such as a progress spinner)
        if (listener != null) {
            listener.onImageSet(self, url);
        }

        // width and height may still be 0 here for wrap_content views.
        imageContainer = LineDecoApplication.imageLoader.get(url, new VolleyImageListener(this), this.getWidth(), this.getHeight());
    }

    /**
     * Set an optional Listener for API image download finish callbacks
     */
    public void setDownloadListener(BitmapDrawableCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs on every layout. Once a container exists for the URL, the same-URL check makes
        // repeats no-ops.
        this.loadImage(true);
    }

    /**
     * Cancels the image loader
     */
    @Override
    protected void onDetachedFromWindow() {

        // if there is a current request, cancel it
        if (imageContainer != null) {
            // The shown drawable is unmarked by RecyclingImageView.onDetachedFromWindow through
            // super.
            imageContainer.cancel();
            imageContainer = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Invalidates the view whenever the drawable state changes
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        invalidate();
    }

    /**
     * Change the image loading behavior <br>
     * If the View is invisible, cancel the outstanding requests and if visible, recreate the ImageContainer and load the image
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {

        // After a hide imageContainer is null, so becoming visible requests the image again.
        if (visibility == VISIBLE) {
            // load image (if it has a new url, or already loaded but was recycled)
            this.loadImage(true);
        }
        else {
            if (this.imageContainer != null) {
                this.imageContainer.cancel();
                this.imageContainer = null;

                // Recycled only when a container existed, so a view that never loaded keeps its
                // drawable.
                recycle();
            }
        }
        
        super.onVisibilityChanged(changedView, visibility);
    }

}
