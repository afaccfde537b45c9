/*
 * Drives the profile photo change end to end on the profile screen, once from a gallery file, once
 * from a content Uri with no file path and once from the camera. Each test clicks a button on
 * EditProfileActivity and takes the activity it started for a result from the Robolectric shadow.
 * It then feeds back a result, as the picker or camera would, and checks the next start, which is
 * the crop screen. Two stub content providers stand in for a photos app and for the media store.
 * Only the first test runs the crop screen itself and checks the saved profile.tmp file and the
 * new face image.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Job 6: a new profile photo is picked, cropped, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends WithContentServer {

    /**
     * Full path: gallery pick, then crop confirm, then the crop result back on the profile screen.
     */
    @Test
    public void aPickedPhotoIsCroppedSavedAndShown() throws Exception {
        // The app's folders, as the application makes them when the storage is mounted.
        new File(Environment.getExternalStorageDirectory(), "LINEDECO/user").mkdirs();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // An 800 by 600 solid blue bitmap gives the cropper a real, non-square image to work on.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ImageView face = profile.findViewById(R.id.editProfile_userFaceImage);
        // Kept only as a reference, so that a changed drawable can be told apart from the
        // placeholder later on.
        Drawable placeholder = face.getDrawable();
        profile.findViewById(R.id.editProfile_selectPhotoButton).performClick();
        // Popping the next started-for-result entry also returns its request code, which
        // receiveResult needs to route the answer.
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop screen is built from the exact intent the profile screen sent, so it gets
        // whatever extras the profile screen set.
        Activity cropper = Robolectric.buildActivity(ProfileCropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.cropConfirmButton).performClick();
        // The confirm click may finish the cropper after background work, so the test polls for
        // isFinishing instead of checking it at once.
        assertTrue(Screens.waitFor(cropper::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropped result is written under LINEDECO/user, which exists only because of the
        // mkdirs at the start of the test.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "LINEDECO/user/profile.tmp").length() > 0);

        // The result intent is null, so whatever the profile screen shows next cannot come from
        // data in this result.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // assertNotSame compares references, so any new drawable passes, even one that looks the
        // same as the placeholder.
        assertNotSame(placeholder, face.getDrawable());
        assertTrue(face.getDrawable() instanceof BitmapDrawable);
    }

    /** A photos app that gives its picture as a content Uri with only a name and a size, and no file path. */
    public static class PhotosApp extends ContentProvider {
        /**
         * Returning true tells the platform the provider started; nothing else needs setting up.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Each query answers with the same single row, whatever Uri or projection it is asked for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Only DISPLAY_NAME and SIZE (1024 bytes) are offered, and there is no data column, so
            // no file path can be read from this row.
            rows.addRow(new Object[]{"photo.jpg", 1024});
            return rows;
        }
        /**
         * The MIME type is reported as JPEG whatever Uri is asked for.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * The write operations are inert: insert gives null and delete and update report zero
         * rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Only checks that a content Uri with no path still leads to a crop-screen start; it does not
     * run the cropper.
     */
    @Test
    public void aPhotoPickedFromAnAppWithoutAFilePathGoesOnToTheCropScreen() {
        // The provider is registered under the same authority the picked Uri uses below, so
        // queries on that Uri reach PhotosApp.
        Robolectric.buildContentProvider(PhotosApp.class).create("com.example.photos");
        Activity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.editProfile_selectPhotoButton).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The component class name shows which screen was chosen next.
        assertEquals(ProfileCropActivity.class.getName(), crop.intent.getComponent().getClassName());
    }

    /** The media store, which the platform asks to index a camera's output file; this one hands back the file's own Uri. */
    public static class MediaStoreApp extends PhotosApp {
        /**
         * Answers every call method alike, reading arg as a file path.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /**
     * Camera path: the app asks for a full-size output file and gets back only a thumbnail.
     */
    @Test
    public void aNewPhotoFromTheCameraGoesOnToTheCropScreen() throws Exception {
        // Registered under MediaStore.AUTHORITY, so calls the platform makes to the media store
        // reach MediaStoreApp.
        Robolectric.buildContentProvider(MediaStoreApp.class).create(MediaStore.AUTHORITY);
        // The camera's output file can be created only if this folder already exists.
        new File(Environment.getExternalStorageDirectory(), "LINEDECO/user").mkdirs();
        Activity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.editProfile_newPhotoButton).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A camera writes the photo where the intent asks, and hands back only a thumbnail, with no Uri.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // EXTRA_OUTPUT is where the activity asked the camera to write the full picture.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // When the intent has no output Uri, nothing is written here. The check at the end then
        // passes only if the activity writes a file itself.
        if (output != null) {
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The thumbnail is the 800 by 600 picture scaled by one fifth on each side to 160 by 120.
        // With filter set to false, the scaling picks pixels instead of blending them.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(picture, 160, 120, false)));

        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull(crop);
        // The crop screen gets the photo as a file path in imageForProfilePath, and that file must
        // hold data.
        assertTrue(new File(crop.intent.getStringExtra("imageForProfilePath")).length() > 0);
    }
}
