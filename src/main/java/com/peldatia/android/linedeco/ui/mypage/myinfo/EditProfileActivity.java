/*
 * Lets the user pick a profile image from the gallery or take a photo, then crops it in
 * ProfileCropActivity. The result is shown as a 65dp thumbnail. The three request codes route
 * onActivityResult: gallery and camera results both go through handlePickedImage, which turns a
 * Uri into a file path and starts the crop. The crop result is then read back from the shared file
 * profile.tmp, which ProfileCropActivity writes.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.ui.customview.FontFamily;
import com.peldatia.android.linedeco.ui.customview.FontWeight;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.FileUtils;

import java.io.File;

/**
 * 사용자 프로필 이미지를 수정하는 액티비티
 */
public class EditProfileActivity extends BaseActionBarActivity {
    // region 상수
    private final int galleryRequestCode = 10;
    /**
     * The request codes must differ from one another so that onActivityResult can tell the three
     * results apart.
     */
    private final int cropRequestCode = 11;
    private final int cameraRequestCode = 12;
    // The camera writes the new photo here, beside the crop's profile.tmp.
    private final String cameraPhotoPath = Environment.getExternalStorageDirectory() + "/LINEDECO/user/camera.tmp";
    // end region

    // region View 관련 객체
    TextView selectPhotoButton, newPhotoButton;
    ImageView userFaceImage;
    // end region

    // region View Event
    View.OnClickListener photoClickListener = new EditProfilePhotoClickListener(this);
    // end region

    @Override
    protected void onResume() {
        super.onResume();
        super.trackSite(EditProfileActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // 상단 ActionBar 설정
        setTitleWithSize("Edit Profile", getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
        setTitleStyle(FontFamily.ROBOTO, FontWeight.BOLD);

        userFaceImage = (ImageView)findViewById(R.id.editProfile_userFaceImage);

        selectPhotoButton = (TextView)findViewById(R.id.editProfile_selectPhotoButton);
        selectPhotoButton.setOnClickListener(photoClickListener);

        newPhotoButton = (TextView)findViewById(R.id.editProfile_newPhotoButton);
        newPhotoButton.setOnClickListener(photoClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The drawable is dropped from the image view before the reference is cleared.
        userFaceImage.setImageDrawable(null);
        userFaceImage = null;
    }

    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted from whichever app handles ACTION_GET_CONTENT.
        intent.setType("image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is replaced with an empty one, so the camera branch can attach its
        // own Uri to it.
        if (data == null) {
            data = new Intent();
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The gallery returns the image as the intent's data Uri. The camera returns none, so
            // its Uri is the output file that openCamera passed.
            case galleryRequestCode:
                handlePickedImage(data);
                break;
            case cameraRequestCode:
                // setData returns the same intent, so the file Uri set here is what
                // handlePickedImage reads.
                handlePickedImage(data.setData(Uri.fromFile(new File(cameraPhotoPath))));
                break;
            case cropRequestCode:
                showCroppedProfile();
                break;
        }
    }

    private void handlePickedImage(Intent intent) {
        Uri photoUri = intent.getData();
        String imagePath;

        // A missing Uri only shows a retry toast, and the crop screen is not opened.
        if (photoUri == null) {
            Toast.makeText(getApplicationContext(), R.string.android_error_try_again, Toast.LENGTH_SHORT).show();

        } else {
            // 선택한 갤러리 이미지 절대 경로 추출
            imagePath = getPathFromUri(photoUri);

            // 크롭 화면에 절대 경로를 넘기는 Intent 생성
            intent = new Intent(EditProfileActivity.this, ProfileCropActivity.class);
            // The extra key "imageForProfilePath" must match the key ProfileCropActivity reads in
            // readSourcePathFromIntent.
            intent.putExtra("imageForProfilePath", imagePath);

            startActivityForResult(intent, cropRequestCode);
        }
    }

    final void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an output location the camera returns only a thumbnail and no Uri, so the photo
        // is written to cameraPhotoPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPhotoPath)));
        startActivityForResult(intent,cameraRequestCode);
    }

    private void showCroppedProfile() {
        // This path must match the one ProfileCropActivity.saveCroppedImage writes to.
        String cropProfilePath = Environment.getExternalStorageDirectory() + "/LINEDECO/user/profile.tmp";

        if (!FileUtils.fileExistsSafely(cropProfilePath)) {
            Toast.makeText(getApplicationContext(), R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
        } else {
            // The thumbnail is decoded at the view's 65dp size instead of at full resolution.
            int width  = DisplayUtils.dipToPx(65.0f);
            int height = DisplayUtils.dipToPx(65.0f);

            Bitmap bitmap = BitmapUtils.loadBitmapToSize(getApplicationContext(), cropProfilePath, width, height);
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.android_error_try_again, Toast.LENGTH_SHORT).show();
            } else {
                userFaceImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Asks the content resolver for the media DATA column. If there is no cursor, no such column,
     * or no row, it falls back to the Uri's own path; for a file Uri such as the camera's, that is
     * the file path itself.
     */
    private String getPathFromUri(Uri contentUri) {
        String result;

        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && index >= 0) {
                    result = cursor.getString(index);
                } else {
                    result = contentUri.getPath();
                }
            } finally {
                // The cursor is closed in finally, so it is released even if a read throws.
                cursor.close();
            }
        }
        return result;
    }
}
