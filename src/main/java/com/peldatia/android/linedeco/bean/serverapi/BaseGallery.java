/*
 * A gallery deco that reports DecoType.GALLERY and uses gallerySeq as its identifying sequence, so
 * setDecoSeq and setGallerySeq write the same field. Its preview URL drives local file names. The
 * text after the last '/' becomes the download file name. That name is placed in the deco
 * directory for the preview path. With a dot prefix and a ".tmp" suffix, it is placed in the cache
 * directory for the watermark path.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class BaseGallery extends BaseDeco {
    private int gallerySeq;

    private String preview;

    private List<BaseCell> usedItemList;
    private int color;
    private float ratio;

    @Override
    public DecoType getDecoType() {
        return DecoType.GALLERY;
    }

    @Override
    public String getSeqFiledName() {
        return "gallerySeq";
    }

    @Override
    public int getDecoSeq() {
        return gallerySeq;
    }

    @Override
    public void setDecoSeq(int decoSeq) {
        this.gallerySeq = decoSeq;
    }

    public int getGallerySeq() {
        return gallerySeq;
    }

    public void setGallerySeq(int gallerySeq) {
        this.gallerySeq = gallerySeq;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public List<BaseCell> getUsedItemList() {
        return usedItemList;
    }

    public void setUsedItemList(List<BaseCell> usedItemList) {
        this.usedItemList = usedItemList;
    }

    /**
     * With no '/' in the URL, lastIndexOf gives -1 and the whole URL is returned. For example,
     * "a/b/c.png" gives "c.png", and a URL ending in '/' gives an empty string.
     */
    public String getDownloadFileName() {
        String theUrl = getPreview();

        if (theUrl == null) {
            return "";
        }

        int lastSlash = theUrl.lastIndexOf("/");
        String fileName = theUrl.substring(lastSlash + 1, theUrl.length());
        return fileName;
    }

    public String getPreviewFullPath() {
        String fullPath =  DecoFileUtil.getDecoDirectory() + getDownloadFileName();
        AppLog.debug("BaseCell", "BaseCellFullPath:"+fullPath);
        return fullPath;
    }

    /**
     * For the preview "a/b/c.png" the file name is ".c.png.tmp". With a null preview it becomes
     * "..tmp".
     */
    public String getWatermarkFullpath() {
        return DecoFileUtil.getCacheDirectory() + getTempFileName(getDownloadFileName());
    }

    private String getTempFileName(String fileName) {
        return "." + fileName + ".tmp";
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Shares the preview image rather than the thumbnail that BaseDeco uses.
     */
    @Override
    public String getShareImageImageUrl() {
        return preview;
    }
}
