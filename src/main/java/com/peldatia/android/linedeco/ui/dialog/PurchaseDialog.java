/*
 * Asks the user to confirm a deco purchase or to get more coins, and shows the current coin
 * balance. First-run users who are short of coins may also see an offerwall banner. The
 * constructor shows the cached balance and starts a fetch whose callback refreshes it. show
 * applies an A/B variation to the yes button and records a view event. onClick records click
 * events, runs the confirm hook or opens the offerwall, then dismisses. Callers set the message
 * afterwards with showRequiredPoint or showPurchaseMessage, and each one acts only in its own
 * mode.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.amazon.insights.Event;
import com.amazon.insights.Variation;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.customview.BaseRoundedDrawable;
import com.peldatia.android.linedeco.ui.customview.CornerType;
import com.peldatia.android.linedeco.ui.offerwall.OfferwallActivity;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

public abstract class PurchaseDialog extends Dialog implements View.OnClickListener {

	/**
	 * These fields are package-visible so PurchaseBalanceCallback can update pointText after a
	 * fetch.
	 */
	TextView messageText, pointText;
	PurchaseMode mode;
	ImageView bannerImage;
	
	Context context;
	private int typeNo;

    private boolean yesClicked = false;

    /**
     * Set only once show has recorded its view event, and checked by onClick before it records
     * click events.
     */
    boolean eventsEnabled = false;
    
    public PurchaseDialog(Context context, PurchaseMode mode, DecoType decotype) {
		super(context, R.style.DialogTheme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The cast needs an Activity context. The owner activity is later used for error handling
		// in PurchaseBalanceCallback.
		setOwnerActivity((Activity)context);
		setContentView(R.layout.customdialog_for_purchase);
		this.context = context;

		messageText = (TextView)findViewById(R.id.purchaseDialog_contentTextView);
        pointText = (TextView)findViewById(R.id.purchaseDialog_pointText);
        
        bannerImage = (ImageView) findViewById(R.id.purchaseDialog_banner);
        
        
        // Checks the mode parameter, because the field is not assigned until later in the
        // constructor.
        if( LineDecoApplication.isFirstRun && LineDecoApplication.offerwallBannerInfo.isDetailPopupBanner() && mode.equals(PurchaseMode.NEED_MORE_POINT)) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(this);
            
            // Rounds only the bottom corners of the layout's banner bitmap, with a 3 dp radius.
            // The cast requires that image to be a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable)bannerImage.getDrawable()).getBitmap();
            BaseRoundedDrawable roundedDrawableResult = new BaseRoundedDrawable(bitmap);
            roundedDrawableResult.setCornerType(CornerType.BOTTOM_ONlY);
            roundedDrawableResult.setCornerRadius(ScreenUtil.dpToPx(3.0));
            bannerImage.setImageBitmap(roundedDrawableResult.createRoundedBitmap());
        }
        
        TextView noButton = (TextView)findViewById(R.id.purchaseDialog_noButton);
        TextView yesButton = (TextView)findViewById(R.id.purchaseDialog_yesButton);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        
        this.mode = mode;
        
        typeNo = decotype.getTypeNo();
        
        // Runs last because it writes to pointText and needs the views found above.
        updateCoinBalance();
	}
	
	@Override
	public void show() {
	    
	    // The variation lookup runs only when a variation set exists. Any exception is logged,
	    // whatever was already applied stays, and the dialog still shows.
	    if( LineDecoApplication.variationSet != null ) {
            try {
                Event viewEvent = LineDecoApplication.eventClient.createEvent("viewEvent");
                LineDecoApplication.eventClient.recordEvent(viewEvent);
                LineDecoApplication.eventClient.submitEvents();
                eventsEnabled = true;

                TextView btnYes = (TextView)findViewById(R.id.purchaseDialog_yesButton);
                
                Variation variation = LineDecoApplication.variationSet.getVariation("purchase_dialog_cro");
                // The defaults apply when a variable is absent: no exclamation mark and a weight
                // of 1.
                boolean canShowPositiveEM = variation.getVariableAsBoolean("PositiveEM",false);
                
                if(canShowPositiveEM) {
                    String newYesStr = getContext().getResources().getString(R.string.android_yes_button) +" !";
                    btnYes.setText(newYesStr);
                }
                
                int positiveWidthWeight = variation.getVariableAsInt("PositiveWidthWeight", 1);
                
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)btnYes.getLayoutParams();
                lp.weight = positiveWidthWeight;
                btnYes.setLayoutParams(lp);
            } catch(Exception e) {
                AppLog.error("CustomDialogForPurchase", "AB_ERROR", e );
            }
        }
	    super.show();
	}
	
	
	final void updateCoinBalance() {
		// The cached session count appears at once. The fetch started next replaces it if its
		// callback runs while the dialog is showing.
		String myCoins = Long.toString(SessionManager.getUser().getCoinCount());
		pointText.setText(myCoins);
		
		ApiManager.fetchCoinBalance(new PurchaseBalanceCallback(this));
	}
	
	
	@Override
	public void onClick(View v) {
	    // Stays null for the banner click, so that path only submits pending events.
	    Event event = null;

	    switch (v.getId()) {
			case R.id.purchaseDialog_yesButton:
                event = LineDecoApplication.eventClient.createEvent("clickPurchase");

                // yesClicked is set before onConfirm and dismiss, so listeners that run during
                // either can read it through isYesClicked.
                yesClicked = true;
                onConfirm();
				dismiss();

				
				break;
				
			case R.id.purchaseDialog_noButton:
                event = LineDecoApplication.eventClient.createEvent("cancelPurchase");

				dismiss();
				
				
				break;


		case R.id.purchaseDialog_banner:
            Intent intent = new Intent(getContext(), OfferwallActivity.class);
            intent.putExtra("bannerType", CampaignBannerType.DetailPopupBanner.name());
            
            String bannerDetailType = "";
            
            DecoType decoType = DecoType.get(typeNo);
            String t = decoType.name().toLowerCase();
            
            // THEME, or a name that matches IconPack, gives IconPack, and a name that matches
            // WidgetPack gives WidgetPack. Any other type sends an empty string.
            if (t.equals(CampaignBannerDetailType.IconPack.name().toLowerCase()) || decoType.name().equals(DecoType.THEME.name())) {
                bannerDetailType = CampaignBannerDetailType.IconPack.name();
            }
            else if (t.equals(CampaignBannerDetailType.WidgetPack.name().toLowerCase())) {
                bannerDetailType = CampaignBannerDetailType.WidgetPack.name();
            }
            
            intent.putExtra("bannerDetailType", bannerDetailType);
            getContext().startActivity(intent);
            dismiss();
	    }


        // Events are recorded only when show enabled them, but createEvent above still runs for
        // the yes and no buttons either way.
        if( eventsEnabled) {
            if( event != null )
                LineDecoApplication.eventClient.recordEvent(event);

            LineDecoApplication.eventClient.submitEvents();
        }

	}
	
	public abstract void onConfirm();

	
	public void showRequiredPoint(int requiredPoint) {
		
		if( mode == PurchaseMode.NEED_MORE_POINT ) {
			String requiredCoins = Integer.toString(requiredPoint);
			String contentMessage = context.getString(R.string.android_purchase_would_you_like_to_charge, requiredCoins);
			
			// Colors the first occurrence of the number. For 120, the span covers the three
			// characters that start at that index.
			int position = contentMessage.indexOf(requiredCoins);
			
			Spannable requiredCoinsSpan = new SpannableStringBuilder(contentMessage);
			requiredCoinsSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#10c257")), position, position+requiredCoins.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			 
			messageText.setText(requiredCoinsSpan);
		}
	}
	
	public void showPurchaseMessage(DecoType type, String title) {
		
		// Acts only in CHECK_PURCHASE mode. The type label defaults to the deco pack title, which
		// THEME and unlisted types both get.
		if(context != null && mode == PurchaseMode.CHECK_PURCHASE){
			String themeString = context.getString(R.string.android_title_deco_pack);

			if( type == DecoType.THEME ) {
				themeString = context.getString(R.string.android_title_deco_pack);
			} else if( type == DecoType.ICON ) {
				themeString = context.getString(R.string.android_title_icon);
			} else if( type == DecoType.WALLPAPER ) {
				themeString = context.getString(R.string.android_title_wallpaper);
			}else if( type == DecoType.WIDGETPACK){
			    themeString = context.getString(R.string.android_title_widget);
			}
			
			// The format argument is the title, a space, and the type label.
			StringBuilder titleBuilder = new StringBuilder(title);
			titleBuilder.append(" ").append(themeString);
			
			String message = context.getString(R.string.android_purchase_would_you_like_to_purchase, titleBuilder.toString());
			messageText.setText(message);
		}
	}
	
	
	public boolean isYesClicked() {
    	return yesClicked;
    }
}
