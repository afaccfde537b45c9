/*
 * Holds one decoration item as the server describes it: display text, prices and a discount
 * window, counts, user-state flags, license and source data, and the sequence that identifies it.
 * Two values are stored raw and converted on each read: priceType as an int turned into a
 * DecoPriceType, and discountType as text turned into a DiscountType. Here the item is identified
 * through themeSeq and reports DecoType.THEME by default. Subclasses such as BaseGallery and
 * BaseIcon override getDecoType, getSeqFiledName, getDecoSeq and getShareImageImageUrl so that
 * those methods point at their own fields.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.bean.DecoPriceType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.DiscountType;

import java.util.List;

public class BaseDeco extends BaseResponse implements BaseCardItemData {
    /**
     * Java serialization checks this value when it reads an instance back, so changing it makes
     * copies written under the old value unreadable.
     */
    private static final long serialVersionUID = 6780607475126976499L;
    private int tabSeq;
    private String displayName;
    private String desc;
    private String descHtml;
    private int price;
    private String shareThumbnailUrl;

    /**
     * Tag values and tag names are kept as two separate lists, and nothing here checks that their
     * positions match. Each setter stores the list it receives, not a copy.
     */
    private List<Integer> tags;
    private List<String> tagNames;
    private int favoriteCount;
    private int downloadCount;

    String thumbnailUrl;

    private int collectionCount; // Number of collections which contains this deco


    String sourcePrefix;

    //할인정보
    private String discountType;
    /**
     * The discount window is only stored and returned here, with no check that the start comes
     * before the end.
     */
    private long discountStartDateTime;
    private long discountEndDateTime;

    private BaseBanner eventBanner;

    /**
     * Starts at -1 rather than 0, so a value never set by setDiscountedPrice can be told apart
     * from a discounted price of 0.
     */
    private int discountedPrice = -1;

    private String badgeImageUrl;

    private boolean favorite;
    private boolean downloaded;
    private boolean separated;
    private boolean purchased;
    private boolean useAllOS;

    private boolean appRecommend;
    /**
     * getDecoType returns this field only in this class. Subclasses that override getDecoType with
     * a constant ignore it, so setDecoType changes nothing they report.
     */
    DecoType decoType = DecoType.THEME;

    private boolean pastFree;
    long cacheTime;
    String currentVersion;
    boolean needRefresh;

    String company;
    String sourceLabel;
    String source;
    /**
     * Raw price-type number. Both setPriceType overloads write here, and getPriceType converts it
     * on every call.
     */
    int priceType;

    int licenseType;
    String licenseName;
    String licenseEndpage;

    String themeId;
    String creator;
    int themeSeq;

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String version) {
        this.currentVersion = version;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseEndpage() {
        return licenseEndpage;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public void setLicenseEndpage(String licenseEndpage) {
        this.licenseEndpage = licenseEndpage;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public BaseBanner getEventBanner() {
        return eventBanner;
    }

    public void setEventBanner(BaseBanner eventBanner) {
        this.eventBanner = eventBanner;
    }

    public DecoType getDecoType() {
        return decoType;
    }

    public void setDecoType(DecoType decoType) {
        this.decoType = decoType;
    }

    /**
     * Names the sequence field that identifies this kind of deco. It returns the literal
     * "themeSeq" here, and each subclass returns the name matching the field its getDecoSeq reads.
     */
    public String getSeqFiledName() {
        return "themeSeq";
    }

    public int getThemeSeq() {
        return themeSeq;
    }

    public void setThemeSeq(int themeSeq) {
        this.themeSeq = themeSeq;
    }

    /**
     * Base decos are identified by themeSeq, so getDecoSeq and getThemeSeq return the same value
     * here.
     */
    public int getDecoSeq() {
        return themeSeq;
    }

    public void setDecoSeq(int decoSeq) {
    }

    public String getShareThumbnailUrl() {
        return shareThumbnailUrl;
    }

    public void setShareThumbnailUrl(String shareThumbnailUrl) {
        this.shareThumbnailUrl = shareThumbnailUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isSeparated() {
        return separated;
    }

    public void setSeparated(boolean separated) {
        this.separated = separated;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Converts the stored number through DecoPriceType.get on each call, so the result follows
     * whatever that lookup gives for the current int.
     */
    public DecoPriceType getPriceType() {
        return DecoPriceType.get(priceType);
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Stores the enum's type number, so both overloads leave the field in the same int form. A
     * null argument throws NullPointerException.
     */
    public void setPriceType(DecoPriceType thePriceType) {
        this.priceType = thePriceType.getTypeNo();
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    /**
     * Shares the thumbnail here. BaseGallery returns its preview instead, and BaseIcon returns its
     * download URL.
     */
    public String getShareImageImageUrl() {
        return getThumbnailUrl();
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Base decos have no color of their own and report 0. BaseGallery returns its stored color
     * instead.
     */
    @Override
    public int getColor() {
        return 0;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getSourcePrefix() {
        return sourcePrefix;
    }

    public void setSourcePrefix(String sourcePrefix) {
        this.sourcePrefix = sourcePrefix;
    }

    public int getTabSeq() {
        return tabSeq;
    }

    public void setTabSeq(int tabSeq) {
        this.tabSeq = tabSeq;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public boolean isUseAllOS() {
        return useAllOS;
    }

    public void setUseAllOS(boolean useAllOS) {
        this.useAllOS = useAllOS;
    }

    public boolean isPastFree() {
        return pastFree;
    }

    public void setPastFree(boolean pastFree) {
        this.pastFree = pastFree;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(int discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    /**
     * Looks the stored text up through DiscountType.getDiscountType on every call.
     */
    public DiscountType getDiscountType() {
        return DiscountType.getDiscountType(discountType);
    }

    /**
     * Stores the enum's text form rather than the enum itself, matching the text field that
     * getDiscountType reads back. A null argument throws NullPointerException.
     */
    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType.getDiscountTypeText();
    }

    public long getDiscountEndDateTime() {
        return discountEndDateTime;
    }

    public void setDiscountEndDateTime(long discountEndDateTime) {
        this.discountEndDateTime = discountEndDateTime;
    }

    public long getDiscountStartDateTime() {
        return discountStartDateTime;
    }

    public void setDiscountStartDateTime(long discountStartDateTime) {
        this.discountStartDateTime = discountStartDateTime;
    }

    /**
     * Only positive sequences count as valid, so the int default 0 and any negative value are
     * rejected. For example, BaseIcon.getThemeSeq returns 0 when there is no related theme, and
     * that value fails this check.
     */
    public static boolean isValidSeq(int seq) {
        return seq > 0;
    }


    public boolean isAppRecommend() {
        return appRecommend;
    }

    public void setAppRecommend(boolean appRecommend) {
        this.appRecommend = appRecommend;
    }
}
