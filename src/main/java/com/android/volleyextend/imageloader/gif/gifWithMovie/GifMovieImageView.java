/*
 * Custom ImageView that fetches a GIF through Volley, decodes it into a Movie and animates it by
 * redrawing itself. setImageUrl sends a GifRequest, and GifResponseListener stores the decoded
 * Movie and calls setMovie. When decoding fails, RetryHandler re-requests once before falling back
 * to a still bitmap. onDraw picks the frame from elapsed time until the play time runs out, then
 * stops on frame 0 and overlays a replay icon. ReplayClickListener calls start to play it again.
 * The package-visible fields movie, playing, retryCount, imageUrl and callback are shared state
 * that those helper classes read and write.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Gif Image를 play 하기 위한 Custom ImageView
 */
public class GifMovieImageView extends ImageView implements Animatable {

	final String TAG = GifMovieImageView.class.getSimpleName();

	/**
	 * Minimum play time in ms; it applies unless setMovie finds a longer movie.
	 */
	private final int defaultPlayTime = 5 * 1000;
	private final int retryDelay = 100; // ms
	private final int retryLimit = 1;

	/**
	 * Built with the view, so it handles messages on the thread that constructed the view.
	 */
	Handler retryHandler = new RetryHandler(this);

	private final int replayIconDp = 62;

	Movie movie;
	boolean playing = false;
	private long startTime;
	private float scale = 1f;
	private Point offset = new Point();
	private int minimumPlayTime = defaultPlayTime;	// Movie의 playtime이 길면 전달 받은 playtime으로 설정한다.

	/**
	 * Decoding retries already made for the current URL; GifResponseListener resets it to 0 after
	 * a success or after the bitmap fallback.
	 */
	int retryCount = 0;
	String imageUrl;
	VolleyImageCallback callback;

	public GifMovieImageView(Context context) {
		this(context, null);
	}

	public GifMovieImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifMovieImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		// Layer types exist from API 11; Movie frames are drawn on a software layer.
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		setOnClickListener(new ReplayClickListener(this));
	}

	final void setMovie(Movie movie) {
		this.movie = movie;
		if (movie == null) {
			AppLog.error(TAG, "movie is NULL");
		} else {
			// Ensures at least one full loop: a 7000 ms GIF plays for 7000 ms, while a 2000 ms GIF
			// loops until 5000 ms have passed.
			if (movie.duration() > defaultPlayTime) {
				minimumPlayTime = movie.duration();
			}
			fitMovie(movie);
			invalidate();
		}
	}

	/**
	 * ImageView를 꽉 채우도록 Movie 설정
	 * 
	 * @param movie
	 */
	private void fitMovie(Movie movie) {
		// Uses the measured size, so the result depends on the view having been measured before
		// the movie arrives.
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();

		int movieWidth = movie.width();
		int movieHeight = movie.height();
		scale = (float) measuredWidth / movieWidth;

		// Offset is in movie units because drawFrame scales the canvas first. Example: view
		// 1080x1200, movie 360x240 gives scale 3 and move (1200-720)/2/3 = 80, so the movie is
		// centred vertically.
		float move = (measuredHeight - (movieHeight * scale)) / 2f / scale;

		offset.set(0, (int) move);
	}

	public void setImageUrl(String url, VolleyImageCallback callback) {
		AppLog.debug(TAG, "setImageUrl:" + url);

		this.imageUrl = url;
		// In LOCAL server mode, a src query parameter replaces the URL that is fetched, while the
		// error listener still gets the original URL.
		if (ServerMode.getCurrent().hasSameCode(ServerMode.LOCAL)) {
			Uri uri = Uri.parse(url);
			Set<String> queries = uri.getQueryParameterNames();
			if (queries != null && queries.size() > 0 && queries.contains("src")) {
				this.imageUrl = uri.getQueryParameter("src");
			}
		}

		this.callback = callback;

		if (this.callback != null) {
			this.callback.onImageSet(this, null);
		}

		// Method 0 is Volley's GET; the request goes to the application's shared queue.
		GifRequest request =
				new GifRequest(0, this.imageUrl, new GifResponseListener(this), new GifErrorListener(this,
						callback, url));

		LineDecoApplication.requestQueue.add(request);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			// While playing, invalidate schedules another draw straight away, so each frame is
			// drawn in a continuous loop until drawFrame calls stop.
			if (playing) {
				drawFrame(canvas);
				invalidate();
			} else {
				drawFrame(canvas);
			}
		}
	}

	private void drawFrame(Canvas canvas) {

		if (movie != null) {
			int duration = movie.duration();
			long now = SystemClock.uptimeMillis();

			// A startTime of 0 means timing begins at the first frame drawn after start or stop.
			if (startTime == 0) {
				startTime = now;
			}

			AppLog.debug(TAG, "now - startTime:" + (now - startTime));
			AppLog.debug(TAG, "minimumPlayTime:" + minimumPlayTime);

			// Once time is up, playback stops and frame 0 is shown; the icon then appears because
			// playing is now false.
			if ((now - startTime) >= minimumPlayTime) {
				stop();
				movie.setTime(0);
			} else {
				int relTime = 0;
				if (duration != 0) {
					// Loops the movie: with a 2000 ms duration and 4500 ms elapsed, relTime is
					// 500. The zero check avoids a modulo by zero.
					relTime = (int) ((now - startTime) % duration);
				}
				
				AppLog.debug(TAG, "relTime:" + relTime);
				movie.setTime(relTime);
			}

			canvas.scale(scale, scale);

			movie.draw(canvas, offset.x, offset.y);
			drawReplayIcon(canvas);
			AppLog.debug(TAG, "drawFrame: scale=" + scale + ",point=[" + offset.toString() + "]");
		}
	}

	private void drawReplayIcon(Canvas canvas) {

		if (!playing) {
			Resources r = getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(r, R.drawable.btn_detail_gif_replay);
			Bitmap playImage = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
			AppLog.debug(TAG, "playImage:[" + playImage.getWidth() + "," + playImage.getHeight() + "]");
			// Sizes are divided by scale to undo the canvas scale, so the icon keeps its bitmap
			// pixel size. It is centred horizontally, with its vertical centre at (height minus
			// 62dp)/2.
			RectF src = new RectF(0, 0, canvas.getWidth() / scale, canvas.getHeight() / scale);
			RectF dst = new RectF(0, 0, playImage.getWidth() / scale, playImage.getHeight() / scale);
			int replayIconPx = (int) (ScreenUtil.dpToPx(replayIconDp) / scale);
			canvas.drawBitmap(
					playImage,
					new Rect(0, 0, playImage.getWidth(), playImage.getHeight()),
					new RectF(src.centerX() - (dst.width() / 2), (src.height() - replayIconPx) / 2 - (dst.height() / 2), src
							.centerX() + (dst.width() / 2), (src.height() - replayIconPx) / 2 + (dst.height() / 2)), new Paint());
			// The icon bitmap is decoded on every stopped draw and recycled right after it is
			// used.
			playImage.recycle();
		}
	}

	@Override
	public void start() {
		AppLog.debug(TAG, "start()");

		playing = true;
		// Resetting startTime makes the next drawn frame the start of a new play period.
		startTime = 0;
		invalidate();
	}

	@Override
	public void stop() {
		AppLog.debug(TAG, "stop()");

		playing = false;
		// No invalidate here; the frame already being drawn still shows the result.
		startTime = 0;
	}

	@Override
	public boolean isRunning() {
		return playing;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// 더 이상 사용하지 않는 자원 해제
		stop();
		if (movie != null) {
			movie = null;
		}

		destroyDrawingCache();

		// 이미지 캐시 삭제
		if (!KeyboardUtils.isKeyboardVisible()) {
			// Runs View's hidden clearDisplayList through reflection, and only while the keyboard
			// is hidden. Any reflection failure is printed and ignored.
			clearDisplayList();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// When the view stops being visible, its drawing cache and its still drawable are dropped.
		if (visibility != VISIBLE) {
			destroyDrawingCache();
			setImageDrawable(null);
		}
	}

	private void clearDisplayList() {
		try {
			Method mClearDisplayList = View.class.getDeclaredMethod("clearDisplayList");
			mClearDisplayList.setAccessible(true);
			mClearDisplayList.invoke(this);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
