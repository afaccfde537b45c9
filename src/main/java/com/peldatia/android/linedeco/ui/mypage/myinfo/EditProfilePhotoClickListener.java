package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

import com.Mobile.wallpaper.R;

class EditProfilePhotoClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    EditProfilePhotoClickListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        // One listener serves both photo buttons. The select button opens the gallery and the
        // new-photo button opens the camera; other ids do nothing.
        switch (clickedView.getId()) {
            case R.id.editProfile_selectPhotoButton:
                activity.openGallery();
                break;
            case R.id.editProfile_newPhotoButton:
                activity.openCamera();
                break;
        }
    }

}
