/*
 * Describes one downloadable widget from a server response and maps it to a file on the device.
 * The int widget type becomes a WidgetType only when it is read. The local path joins the last
 * segment of the download URL to the widget directory from DecoFileUtil. isExistDownloadFile
 * checks exactly the path that getDownloadPath returns.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.io.File;

public class BaseWidget extends BaseResponse {

    private static final long serialVersionUID = 2754241258052012485L;
    int widgetSeq;

    int widgetType;
    int minWidgetVersion;
    String downloadUrl;

    public int getWidgetSeq() {
        return widgetSeq;
    }

    public void setWidgetSeq(int widgetSeq) {
        this.widgetSeq = widgetSeq;
    }

    public WidgetType getWidgetType() {
        return WidgetType.get(this.widgetType);
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public int getMinWidgetVersion() {
        return minWidgetVersion;
    }

    public void setMinWidgetVersion(int minWidgetVersion) {
        this.minWidgetVersion = minWidgetVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Returns the text after the last slash, so "files/7/clock.ldw" splits into three tokens and
     * gives "clock.ldw". A URL with no slash comes back whole, and null becomes an empty string.
     */
    public String getDownloadFileName() {
        String downloadUrl = getDownloadUrl();
        if (downloadUrl == null) downloadUrl = "";
        else {
            AppLog.debug("BaseWidget", "downloadUrl:" + downloadUrl);
            String tokens[] = downloadUrl.split("/");
            if (tokens.length >= 2) {
                int index = tokens.length - 1;
                downloadUrl = tokens[index];
                AppLog.debug("BaseWidget", "getDownloadFileName:" + downloadUrl);
            }
        }

        return downloadUrl;
    }

    public String getDownloadPath() {
        String downloadFileName = getDownloadFileName();
        // An empty name falls back to the sequence number, so seq 42 gives "42.ldw".
        if (downloadFileName == null || downloadFileName.isEmpty()) downloadFileName = getWidgetSeq() + ".ldw";

        File widgetFolder = DecoFileUtil.getWidgetDirectory();
        File filePath = new File(widgetFolder, downloadFileName);
        String fp = filePath.getAbsolutePath();

        AppLog.debug("BaseWidget", "filePath:" + fp);
        return fp;
    }

    public boolean isExistDownloadFile() {
        return FileUtils.fileExists(getDownloadPath());
    }
}
