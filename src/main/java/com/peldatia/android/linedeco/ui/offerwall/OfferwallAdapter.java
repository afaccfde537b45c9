/*
 * Binds the filtered campaigns to list rows for OfferwallActivity. Row count and items are read
 * from the campaigns list handed to the constructor rather than from ArrayAdapter's own storage,
 * and rows are recycled through an OfferwallViewHolder kept as the view tag. Each bind installs an
 * ItemClickListener for that position, and indexOfPackage lets the activity find a row by package
 * name when a detail screen reports back.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.bean.CampaignImageInfo;
import com.peldatia.android.linedeco.bean.CampaignImageType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;

import java.util.ArrayList;
import java.util.List;

class OfferwallAdapter extends ArrayAdapter {

    /**
     * The rows shown; getCount, getItem and getView all read it, and the activity calls
     * notifyDataSetChanged after changing an item in it.
     */
    ArrayList<BaseCampaign> campaigns;

    LayoutInflater inflater;

    Context context;

    final OfferwallActivity activity;

    @Override
    public Object getItem(int position) {
        return getCampaign(position);
    }

    public OfferwallAdapter(OfferwallActivity activity, Context context, int textViewResourceId,ArrayList objects) {
        // Only context and resource id go to the superclass; the objects are kept in campaigns.
        super(context, textViewResourceId);
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        campaigns = objects;
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }

    public BaseCampaign getCampaign(int position) {
        return campaigns.get(position);
    }

    /**
     * Positions double as ids, so ids are not stable across a rebuilt list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View inputView, ViewGroup parent) {
        View view = inputView;
        OfferwallViewHolder holder;



        if (view == null) {
            holder = new OfferwallViewHolder(activity);
            view = inflater.inflate(R.layout.listitem_offerwall, parent, false);
            initHolderViews(holder, view);
            view.setTag(holder);

        } else {

            holder = (OfferwallViewHolder) view.getTag();
        }

        bindHolder(holder, campaigns.get(position), position);
        // The listener is replaced on every bind, since a recycled row may now show a different
        // position.
        view.setOnClickListener(new ItemClickListener(this, position));

        return view;
    }

    /**
     * Linear scan returning the first campaign whose package equals the given name, skipping null
     * packages, or -1 when none match; with rows for packages a, null, b, looking up b returns 2.
     */
    public int indexOfPackage(String packageName) {
        for (int i = 0; i < campaigns.size(); i++) {
            String campaignPackage = campaigns.get(i).getPackageName();
            if (campaignPackage != null && campaignPackage.equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    private void initHolderViews(OfferwallViewHolder holder, View view) {
        holder.image = (VolleyImageView)view.findViewById(R.id.offerwall_item_thumbnail);
        holder.title = (TextView)view.findViewById(R.id.offerwall_item_name);
        holder.subtitle = (TextView)view.findViewById(R.id.offerwall_item_content);
        holder.icon = (ImageView)view.findViewById(R.id.offerwall_item_coin);
        holder.reward = (TextView)view.findViewById(R.id.offerwall_item_price);
        holder.button = (TextView)view.findViewById(R.id.offerwall_item_complete);
        holder.container = (LinearLayout)view.findViewById(R.id.offerwall_item_coin_field);
    }

    private void bindHolder(OfferwallViewHolder holder, BaseCampaign campaign, int position) {
        List<CampaignImageInfo> imageInfos = campaign.getImages();

        // Only the first image whose type is ICON is loaded; images with no type are skipped.
        for (int i = 0; i < imageInfos.size(); i ++) {
            CampaignImageInfo ci = imageInfos.get(i);
            if (ci.getImageType() != null  && ci.getImageType().equals(CampaignImageType.ICON)) {
                holder.image.setImageUrl(ci.getUrl(), new OfferwallImageCallback(this), false);
                break;
            }
        }
        holder.title.setText(campaign.getCampaignTitle());
        holder.subtitle.setText(campaign.getCampaignDescription());
        holder.reward.setText(campaign.getRewardQuantity() + "");

        // A completed install shows the complete label in place of the coin field; INVISIBLE keeps
        // both in the layout so the row does not shift.
        if (campaign.isInstallComplete()) {
            holder.button.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.INVISIBLE);
        } else {
            holder.button.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.VISIBLE);
        }
        holder.packageName = campaign.getPackageName();
    }
}
