/*
 * Response carrying two sets of counts, one for downloads and one for favorites, and turning
 * either set into a map keyed by DecoType.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.MypageType;

import java.util.HashMap;

public class BaseUserDataCount extends BaseResponse {

    private static final long serialVersionUID = -2442070569149543383L;
    BaseUserDataCountResult      download;
    BaseUserDataCountResult      favorite;

    public BaseUserDataCountResult getFavorite() {
        return favorite;
    }

    public void setFavorite(BaseUserDataCountResult favorite) {
        this.favorite = favorite;
    }

    public BaseUserDataCountResult getDownload() {
        return download;
    }

    public void setDownload(BaseUserDataCountResult download) {
        this.download = download;
    }

    /**
     * Picks the download counts when entranceType is DOWNLOADS and the favorite counts for every
     * other value. entranceType must not be null, because equals is called on it. If the chosen
     * result is null the returned map is empty; otherwise it holds exactly the icon, wallpaper,
     * theme and widget pack counts.
     */
    public HashMap<DecoType, Integer> getCount(MypageType entranceType){
        BaseUserDataCountResult data;

        HashMap<DecoType, Integer> countMap = new HashMap<DecoType, Integer>();

        if(entranceType.equals(MypageType.DOWNLOADS)){
            data = download;
        } else{
            data = favorite;
        }
        if(null != data){
            countMap.put(DecoType.ICON, data.icon);
            countMap.put(DecoType.WALLPAPER, data.wallpaper);
            countMap.put(DecoType.THEME, data.theme);
            countMap.put(DecoType.WIDGETPACK, data.widgetPack);
        }

        return countMap;
    }
}
