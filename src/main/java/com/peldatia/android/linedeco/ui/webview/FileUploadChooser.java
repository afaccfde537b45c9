/*
 * Receives file-upload requests from the fragment's chrome client and passes them to an uploader
 * kept on the fragment.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.nhn.android.inappwebview.plugins.InAppFileUploader;

class FileUploadChooser implements InAppFileUploader.FileChooserListener {

    final InAppWebViewFragment fragment;

    FileUploadChooser(InAppWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void uploadFile(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (fragment.fileUploader == null) {
            // Created on first use and stored on the fragment, so that its onActivityResult can
            // later hand the picker result to the same uploader.
            fragment.fileUploader = new InAppFileUploader(fragment);
        }
        fragment.fileUploader.uploadFile(uploadFile, acceptType, capture);
    }
}
