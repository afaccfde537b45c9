/*
 * Shows a price inside an inflated button layout, with a currency sign in front. For KRW, JPY and
 * USD the sign is an image; any other currency code gets a text symbol taken from
 * java.util.Currency for the default locale, with the code itself used as the fallback.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.Currency;
import java.util.Locale;

public class PurchasePointButton extends RelativeLayout {
    private RelativeLayout rootView;
    private ImageView currencyImage;
    private TextView priceText;

    public PurchasePointButton(Context context) {
        super(context);

        // All three constructors inflate the same layout, so the child views exist whichever
        // constructor is used.
        initViews();
    }

    public PurchasePointButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public PurchasePointButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this button, and
        // findViewById below can find them.
        li.inflate(R.layout.button_purchase_point, this, true);

        rootView           = (RelativeLayout)findViewById(R.id.purchasePointButton_rootView);
        currencyImage      = (ImageView)findViewById(R.id.purchasePointButton_currencyImage);
        priceText          = (TextView)findViewById(R.id.purchasePointButton_priceText);
    }

    /**
     * currencyUnit must not be null, since contentEquals is called on it. Example: ("KRW",
     * "1,000") shows the won image and the text "1,000".
     */
    public void setPrice(String currencyUnit, String price) {
        StringBuilder builder = new StringBuilder();

        // 이미지가 없는 통화는 심볼 또는 유닛을 텍스트로 표시
        if (currencyUnit.contentEquals("KRW")) { // 원
            currencyImage.setVisibility(VISIBLE);
            currencyImage.setImageResource(R.drawable.unit_won);
        } else if (currencyUnit.contentEquals("JPY")) { // 엔
            currencyImage.setVisibility(VISIBLE);
            currencyImage.setImageResource(R.drawable.unit_yen);
        } else if (currencyUnit.contentEquals("USD")) { // 달러
            currencyImage.setVisibility(VISIBLE);
            currencyImage.setImageResource(R.drawable.unit_dollar);
        } else {
            // Other currencies hide the image, so only the text symbol is shown.
            currencyImage.setVisibility(GONE);

            String currencySymbol;
            try { // 국가별 통화 심볼을 가져오는 방법
                Currency currency = Currency.getInstance(currencyUnit);
                currencySymbol = currency.getSymbol(Locale.getDefault());
            } catch (IllegalArgumentException e) { // 실패했을 경우 유닛을 사용
                // An unknown code such as "ABC" makes Currency.getInstance throw, so the text
                // becomes "ABC " followed by the price.
                currencySymbol = currencyUnit;
            }

            // 일반 통화 기호(¤)는 심볼을 알 수 없다는 의미이므로 유닛을 사용
            if (currencySymbol.equals("\u00A4")) {
                currencySymbol = currencyUnit;
            }

            AppLog.debug("PurchasePointButton", "currencySymbol:" + currencySymbol);
            // A space separates the text symbol from the price; image currencies get no prefix at
            // all.
            builder.append(currencySymbol).append(" ");
        }

        builder.append(price);
        priceText.setText(builder.toString());
    }
}
