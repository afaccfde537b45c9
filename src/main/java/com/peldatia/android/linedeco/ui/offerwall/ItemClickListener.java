/*
 * Opens OfferwallDetailActivity for the campaign at a fixed adapter position, passing it as the
 * BaseCampaign extra under request code 1001, which OfferwallActivity.onActivityResult matches to
 * update that campaign's install flag.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final OfferwallAdapter adapter;

    final int position;

    ItemClickListener(OfferwallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, OfferwallDetailActivity.class);
        intent.putExtra("BaseCampaign", adapter.campaigns.get(position));
        adapter.activity.startActivityForResult(intent, 1001);
    }
}
