/*
 * Answers a WebView file-input request: uploadFile turns the accept type and capture hint into a
 * picker, camera, camcorder or recorder intent and starts it for result, from the fragment if one
 * was given, else from the context as an Activity. The host must forward its activity result to
 * onResult. onResult hands the chosen Uri, or the photo the camera was told to write, to the
 * pending callback and then clears the callback. mUploadMsg, mCameraFilePath and the
 * ActivityNotFound flag carry state between the two calls, and finish drops all of it.
 */
package com.nhn.android.inappwebview.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class InAppFileUploader
{

	private static final int					FILECHOOSER_RESULT_CODE	= 128;

	static Map<String, String>					MEDIA_TYPE_MAP			= new HashMap<String, String>();
	static final String							MEDIA_SOURCE_KEY		= "capture";
	static final String							MEDIA_SOURCE_FILE		= "filesystem";
	static final String							MEDIA_SOURCE_CAMERA		= "camera";
	static final String							MEDIA_SOURCE_CAM		= "camcorder";
	static final String							MEDIA_SOURCE_MIC		= "microphone";

	Context										mContext				= null;
	Fragment									mFragment				= null;
	String										mCameraFilePath			= null;
	ValueCallback<Uri>							mUploadMsg				= null;
	/**
	 * Set when the first intent found no activity and the fallback chooser was tried; onResult
	 * then drops one cancelled result.
	 */
	boolean										mCaughtActivityNotFoundException	= false;

	public interface FileChooserListener
	{
		void uploadFile(ValueCallback<Uri> filePathCallback, String acceptType, String capture);
	}

	static
	{
		// media type -> name of the method below that handles it (invoked by reflection)
		MEDIA_TYPE_MAP.put("*/*", "selectAll");
		MEDIA_TYPE_MAP.put("image/*", "selectImage");
		MEDIA_TYPE_MAP.put("video/*", "selectVideo");
		MEDIA_TYPE_MAP.put("audio/*", "selectAudio");
	}

	public InAppFileUploader(Context context)
	{
		mContext = context;
	}

	public InAppFileUploader(Fragment fragment)
	{
		mFragment = fragment;
		mContext = mFragment.getActivity();
	}

	public void uploadFile(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
	{
		mCameraFilePath = null;
		if (acceptType == null && capture == null)
		{
			mUploadMsg = uploadMsg;
			startActivity(Intent.createChooser(createOpenableIntent("*/*"), "Select File"));
		}
		else
		{
			if (acceptType == null || acceptType.trim().length() == 0)
			{
				acceptType = "*/*";
			}

			Method method = null;
			String mediaSource = MEDIA_SOURCE_FILE;
			String[] arrTypes = acceptType.split(";");
			String mediaType = arrTypes[0];

			if (capture != null && capture.length() > 0)
			{
				mediaSource = capture;
			}

			// Only an explicit "filesystem" capture lets a capture=... part of the accept type
			// override the source; if there are several, the last one wins.
			if (capture != null && capture.equals(MEDIA_SOURCE_FILE))
			{
				for (String type : arrTypes)
				{
					String[] typeDetials = type.split("=");
					if (typeDetials.length == 2)
					{
						if (MEDIA_SOURCE_KEY.equals(typeDetials[0]))
						{
							mediaSource = typeDetials[1];
						}
					}
				}
			}

			String methodName = MEDIA_TYPE_MAP.get(mediaType);
			if (methodName != null)
			{
				try
				{
					// The select methods are found by name with (String, String) parameters among
					// the runtime class's own declared methods. Renaming one or changing its
					// parameters lands in the catch below, and nothing is launched.
					method = this.getClass().getDeclaredMethod(methodName,
							new Class[] { String.class, String.class });
					method.invoke(this, new Object[] { mediaType, mediaSource });
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Unlisted types such as "application/pdf" go to the generic chooser, which
				// ignores the type.
				selectAll(mediaType, mediaSource);
			}

			mUploadMsg = uploadMsg;
		}
	}

	void selectAll(String mediaType, String mediaSource)
	{
		startActivity(createDefaultOpenableIntent());
	}

	void selectImage(String mediaType, String mediaSource)
	{
		Intent chooser;
		// Built even when the chooser is shown, so mCameraFilePath is set either way and the
		// camera is offered beside a content picker filtered by mediaType; only the exact source
		// "camera" skips the chooser.
		Intent i = createCameraIntent();

		if (mediaSource == null || !mediaSource.equals(MEDIA_SOURCE_CAMERA))
		{
			chooser = createChooserIntent(i);
			chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mediaType));
		}
		else
		{
			chooser = i;
		}

		startActivity(chooser);
	}

	void selectVideo(String mediaType, String mediaSource)
	{
		Intent chooser;
		Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

		if (mediaSource == null || !mediaSource.equals(MEDIA_SOURCE_CAM))
		{
			chooser = createChooserIntent(i);
			chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mediaType));
		}
		else
		{
			chooser = i;
		}

		startActivity(chooser);
	}

	void selectAudio(String mediaType, String mediaSource)
	{
		Intent chooser;
		Intent i = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

		if (mediaSource == null || !mediaSource.equals(MEDIA_SOURCE_MIC))
		{
			chooser = createChooserIntent(i);
			chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent(mediaType));
		}
		else
		{
			chooser = i;
		}

		startActivity(chooser);
	}

	/**
	 * Without a fragment, mContext must be an Activity; a plain Context fails the cast and the
	 * error is only printed. If no activity handles the intent, the default chooser is tried once,
	 * and a second failure shows a toast.
	 */
	private void startActivity(Intent i)
	{
		try
		{
			if (mFragment != null)
			{
				mFragment.startActivityForResult(i, FILECHOOSER_RESULT_CODE);
			}
			else
			{
				((Activity) mContext).startActivityForResult(i, FILECHOOSER_RESULT_CODE);
			}
		} catch (ActivityNotFoundException e)
		{
			try
			{
				mCaughtActivityNotFoundException = true;
				i = createDefaultOpenableIntent();
				if (mFragment != null)
				{
					mFragment.startActivityForResult(i, FILECHOOSER_RESULT_CODE);
				}
				else
				{
					((Activity) mContext).startActivityForResult(i, FILECHOOSER_RESULT_CODE);
				}
			} catch (ActivityNotFoundException e1)
			{
				Toast.makeText(mContext, "Error! Failed to upload file.", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private Intent createChooserIntent(Intent... intents)
	{
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooser.putExtra(Intent.EXTRA_TITLE, "Select File");
		return chooser;
	}

	private Intent createOpenableIntent(String type)
	{
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType(type);
		return i;
	}

	private Intent createDefaultOpenableIntent()
	{
		Intent i = createOpenableIntent("*/*");
		Intent chooser = createChooserIntent(createCameraIntent(), new Intent(
				MediaStore.ACTION_VIDEO_CAPTURE), new Intent(
				MediaStore.Audio.Media.RECORD_SOUND_ACTION));
		chooser.putExtra(Intent.EXTRA_INTENT, i);
		return chooser;
	}

	/**
	 * Points EXTRA_OUTPUT at a new <millis>.jpg under the public DCIM/browser-photos folder, which
	 * is why onResult checks that file when the result carries no data.
	 */
	private Intent createCameraIntent()
	{
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File externalDataDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator
				+ "browser-photos");
		cameraDataDir.mkdirs();
		mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
				+ System.currentTimeMillis() + ".jpg";
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
		return i;
	}

	@SuppressLint("NewApi")
	public void onResult(int requestCode, int resultCode, Intent intent)
	{
		// After the fallback chooser, a cancel returns without answering mUploadMsg; clearing the
		// flag lets the next cancel be handled normally.
		if (resultCode == Activity.RESULT_CANCELED && mCaughtActivityNotFoundException)
		{
			mCaughtActivityNotFoundException = false;
			return;
		}

		if (requestCode == FILECHOOSER_RESULT_CODE && mUploadMsg != null)
		{

			Uri result = (intent == null || resultCode != Activity.RESULT_OK ? null : intent
					.getData());

			// no data returned: fall back to the photo the camera may have written
			if (result == null && mCameraFilePath != null
					&& (new File(mCameraFilePath).exists()))
			{
				result = Uri.fromFile(new File(mCameraFilePath));
				rescanMediaFiles(result);
			}

			// Null is delivered too, telling the WebView nothing was picked; clearing the callback
			// afterwards turns any repeated result into a no-op.
			mUploadMsg.onReceiveValue(result);
			mUploadMsg = null;
			mCaughtActivityNotFoundException = false;
		}
	}

	/**
	 * Works from mCameraFilePath rather than its argument; when called from onResult both name the
	 * same file. The broadcast asks the media scanner to index the new photo.
	 */
	private void rescanMediaFiles(Uri result)
	{
		File file = new File(mCameraFilePath);

		if (file.exists())
		{
			Uri cam = Uri.fromFile(file);
			Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cam);
			mContext.sendBroadcast(i);
		}
	}

	public void finish()
	{
		mContext = null;
		mFragment = null;
		mUploadMsg = null;
		mCaughtActivityNotFoundException = false;
	}
}
