/*
 * Carries one page of a collection as a BaseResponse. Every member is a getter over a field, so
 * nothing here computes or changes a value. The cells of the page are in pagingList, and
 * totalCount, randomSeed and hasMore carry the paging state that comes with it. Related
 * collections come as a second list of BaseCell.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * One page of a collection: its header (title, description, head image, link), its cells and the
 * collections related to it. columnCount is the number of columns the list is laid out in.
 */
public class BaseCollectionDetail extends BaseResponse {
    private static final long serialVersionUID = -1527470934508232781L;

    int collectionSeq;
    String title;
    String desc;
    String headImagePath;
    /**
     * Width and height together give the head image's aspect ratio; for example, 720 by 360 is 2
     * to 1.
     */
    int headImageWidth;
    int headImageHeight;
    String link;
    String shareThumbnailUrl;
    List<String> tagNames;
    boolean useAllOS;
    int columnCount;
    int totalCount;
    int randomSeed;
    boolean hasMore;
    /**
     * The cells of this page only; with hasMore true, further pages follow.
     */
    List<BaseCell> pagingList;
    /**
     * Also BaseCell items, kept apart from pagingList.
     */
    List<BaseCell> relatedCollectionList;

    public int getCollectionSeq() {
        return collectionSeq;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public int getHeadImageWidth() {
        return headImageWidth;
    }

    public int getHeadImageHeight() {
        return headImageHeight;
    }

    public String getLink() {
        return link;
    }

    public String getShareThumbnailUrl() {
        return shareThumbnailUrl;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public boolean isUseAllOS() {
        return useAllOS;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRandomSeed() {
        return randomSeed;
    }

    /**
     * Same field as isHasMore.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<BaseCell> getPagingList() {
        return pagingList;
    }

    public List<BaseCell> getRelatedCollectionList() {
        return relatedCollectionList;
    }
}
