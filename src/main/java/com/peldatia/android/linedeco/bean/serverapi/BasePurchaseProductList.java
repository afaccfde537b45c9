package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

/**
 * The point packs on sale.
 */
public class BasePurchaseProductList extends BaseResponse {
    private static final long serialVersionUID = 1626391734536355209L;

    List<BasePurchaseProductListItem> list;

    public List<BasePurchaseProductListItem> getList() {
        return list;
    }

    /**
     * One point pack: itemId is the store's product code, price its price as text in currency,
     * coin the points bought and bonusCoin the points given on top (bounsCoinsPercentage of coin,
     * 0 for none).
     */
    public static class BasePurchaseProductListItem implements Serializable {
        private static final long serialVersionUID = -8525961637962919785L;

        String itemId;
        String title;
        String currency;
        String price;
        int coin;
        int bonusCoin;
        int bounsCoinsPercentage;

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPrice() {
            return price;
        }

        public int getCoin() {
            return coin;
        }

        public int getBonusCoin() {
            return bonusCoin;
        }

        public int getBounsCoinsPercentage() {
            return bounsCoinsPercentage;
        }
    }
}
