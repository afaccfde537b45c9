package com.android.volleyextend.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * Image view that downloads an image from a URL into a file path and draws it from that file.
 * 
 * 다운로드 파일 경로를 알고 있는 상태에서 사용한다.
 * 특정 URL 에 대해서 다운로드 받고, 설정한 파일 경로에 저장, 그 후 화면에 그린다.
 * 
 * When the view is detached or becomes invisible, the request is canceled.
 * When the view becomes visible again, the request is restarted.
 */
public class VolleyDownloadImageView extends RecyclingImageView {

    boolean errorFlag = false;

    /**
     * Reports errorFlag, which DecodeFileTask sets once the decoded file is on the view.
     */
    public boolean isLoaded() {
        return errorFlag;
    }

    /** Tag used for logging **/
    private static final String TAG = "VolleyDownloadImageView";

    /** URL for the image **/
    String url;
    
    /** The destination file path **/
    String filePath;
    
    /** 대체 이미지 경로 **/
    private String fallbackFilePath;
    
    /** The file path given by setImageSources, used as the download destination **/
    private String downloadFilePath;
    
    /** Local Request object for the ImageDownloadRequest **/
    private ImageDownloadRequest request;

    /** The optional callback listener for events **/
    VolleyImageCallback listener;

    private boolean loading = false;
    
    /**
     * A zero requested width or height means no downsampling. Example: a 4000x3000 image requested
     * at 500x500 gives 2, then 4, and stops because 2000/4 = 500 is not > 500. Decoding at 1/4
     * gives 1000x750, so both sides stay at or above the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
    
        if (reqWidth != 0 && reqHeight != 0) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;

            if (height > reqHeight || width > reqWidth) {
    
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
    
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }
    
        return inSampleSize;
    }

    /**
     * Local success listener which decodes the image data, updates the view, and fires the VolleyImageSuccessListener
     */
    private Response.Listener<Boolean> successListener = new DownloadSuccessListener(this);
        
    /**
     * Local error listener which fires the VolleyImageErrorListener
     */
    private Response.ErrorListener errorListener = new DownloadErrorListener(this);
    
    /**
     * Passed to listener callbacks as the view that raised them.
     */
    VolleyDownloadImageView self = this;

    /**
     * Constructor
     * @param context
     */
    public VolleyDownloadImageView(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    public VolleyDownloadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public VolleyDownloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the URL and file path of the image that should be loaded into this view and starts loading it.
     * @param url              The URL that should be loaded into this ImageView.
     * @param filePath         The path which will download file contents
     * @param fallbackFilePath The path of a file used when the file at filePath does not exist
     * @param imageListener    The listener that will be used for callbacks during different image loading stages. 
     *                         (Set to null if listener is not needed)
     */
    public void setImageSources(String url, String filePath, String fallbackFilePath, VolleyImageCallback imageListener) {
        this.url = url;
        this.filePath = filePath;
        this.downloadFilePath = filePath;
        this.fallbackFilePath = fallbackFilePath;
        this.listener = imageListener;

        // Not forced, so an existing local file is used before any download.
        this.requestLoad(false); // starts the request
    }

    
    /** Updates the URL of the pending request **/
    public void setRequestUrl(String url){
        if( this.request != null ){
            // Only the pending request's URL changes. this.url is left as it was, and later
            // same-URL checks still compare against it.
            this.request.setUrl( url );
        }
    }
    
    /**
     * Begins the loading of the URL specified by {@link #setImageSources(String, String, String, VolleyImageCallback)}.
     * Loads the local file if it exists, otherwise enqueues a download request.
     * @param forceDownload flag which indicates that the API image should be downloaded
     */
    private void requestLoad(boolean forceDownload) {
        // loading is true only while this method runs, so this only stops a forced reload that
        // re-enters from a callback made below.
        if( this.loading && forceDownload )
            return;
        
        this.loading = true;
        
        if (TextUtils.isEmpty(url)) {
            // url is empty, abort request if it exists
            if (request != null) {

                // Cancelling and notifying happen only when a request exists. With no request, an
                // empty URL returns silently.
                request.cancel();

                // release the bitmap held for the url
                this.cancelRequest();

                VolleyError error = new VolleyError();
                error.initCause(new Throwable("Url is empty!"));
                if (this.listener != null) {
                    this.listener.onImageFailed(self, url, error);
                }
            }
            loading = false;
            
            return;
        }
        
        if (TextUtils.isEmpty(filePath)) {
            
            // filepath 가 없을때, (1) request를 cancel 하고, (2) 현재 있는 request 를 cache 에서 release
            // file path is empty, abort request if it exists
            if (this.request != null) {

                this.request.cancel();

                // release the bitmap held for the url
                this.cancelRequest();

                VolleyError error = new VolleyError();
                error.initCause(new Throwable("Filepath is empty!"));
                if (this.listener != null) {
                    this.listener.onImageFailed(self, url, error);
                }
            }

            loading = false;
            
            return;
        }

        // There is a pending request
        if (this.request != null && this.request.getUrl() != null) {
            // the image is currently loading
            if (this.request.getUrl().equals(this.url)) {
                loading = false;
                return;
            }

            // cancel the old request and release its bitmap
            this.request.cancel();

            BitmapHolder oldBitmap = BitmapHolder.get(this.request.getUrl());
            if( oldBitmap != null ){
                BitmapPool.getInstance().addToPool(oldBitmap.release());
            }
        }

        // invokes an optional pre-download callback (such as a progress spinner, etc.)
        if (this.listener != null) {
            // Fired before choosing between the local file and a download, so it runs on every
            // path below.
            this.listener.onImageSet(self, url);
        }

        /*
         * 1. The file exists -> the success listener reads the file and draws it
         * 2. The fallback file exists -> it is used as the file path
         * 3. Otherwise, if the network is reachable, a download request is enqueued; if not, the listener gets an error
         */

        // image file already exists at filePath
        if( FileUtils.fileExists(this.filePath) && !forceDownload ) {
            
            // A local file takes the same path as a finished download, so decoding and callbacks
            // are shared.
            this.successListener.onResponse(true);
            this.loading = false;
            
            return;
            
        } else if( !TextUtils.isEmpty(fallbackFilePath) && !forceDownload && FileUtils.fileExists(fallbackFilePath) ){
            
            // filePath is overwritten, so later non-forced loads for this view use the fallback
            // path until setImageSources is called again or a download restores the original path.
            filePath = fallbackFilePath;
            this.successListener.onResponse(true);
            this.loading = false;
            
            return;
        }
        
        // file doesn't exist yet, need to download the file - check DNS resolution first
        if( DecoUtils.isNetworkAvailable() ){
            
            // Cleared for each new download so an error from a previous request does not carry
            // over.
            this.errorFlag = false;
            
            // 별도 리스너를 등록해줌
            this.filePath = this.downloadFilePath;
            this.request = new ImageDownloadRequest(this.url, this.filePath, this.successListener, this.errorListener);
            
            // Enqueued only after the reachability check, so an offline view fails at once instead
            // of waiting in the queue.
            ApiManager.enqueueImage(this.request);
            
        } else {
            AppLog.debug(TAG," network dns lookup fail");
            if( this.listener != null )
                this.listener.onImageFailed(self, url, new com.android.volley.NetworkError());
        }

        this.loading = false;
    }

    /**
     * Fires the VolleyImageListener if set
     */
    final void notifyError() {
        if (this.listener != null) {
            AppLog.debug(TAG, "mErrorFlag && mVolleyListener != null");
            this.listener.onImageFailed(self, url, new com.android.volley.NetworkError());
        }
    }
    
    /**
     * Loads the local file into the ImageView
     */
    final void loadImage() {
        // A null path and a missing file both end in notifyError, which does nothing when no
        // listener is set.
        if (filePath != null) {
            if (FileUtils.fileExists(filePath)) {
                // 비트맵을 로드
                new DecodeFileTask(this).execute();
                
            } else {
                this.notifyError();
            }
        } else {
            this.notifyError();
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * {@inheritDoc} Whenever this view is detached from the window, cancel the request that is in the queue.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The request is dropped, so a later load cannot hit the same-URL early return and starts
        // fresh.
        if (request != null) {
            request.cancel();
            request = null;
            
            errorFlag = false;
        }
        
        this.cancelRequest();
        
        super.onDetachedFromWindow();
    }

    /**
     * {@inheritDoc} If the view becomes visible, re-initiate the request to download the image.
     * If the view becomes invisible, cancel any request that is in the queue.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Without a URL nothing happens here, and super.onVisibilityChanged is skipped too.
        if (url != null) {
            if (visibility == View.VISIBLE) {

                // Forced, so the local-file branches are skipped and the image is downloaded
                // again. Hiding cleared request, so the same-URL check does not stop this.
                this.requestLoad(true);
                
            } else {
                if (request != null) {
                    request.cancel();
                    request = null;
                    
                    errorFlag = false;
                }

                this.cancelRequest();
                
                this.recycle();
            }

            super.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.invalidate();
    }

    /**
     * Releases the {@link BitmapHolder} for the url and returns it to the {@link BitmapPool}.
     */
    private void cancelRequest() {

        // Gives back one retain of the holder registered under this view's URL, if there is one.
        BitmapHolder bitmapInUse = BitmapHolder.get(this.url);
        
        if( bitmapInUse != null ){
            BitmapPool.getInstance().addToPool(bitmapInUse.release());
        }
        
    }
}
