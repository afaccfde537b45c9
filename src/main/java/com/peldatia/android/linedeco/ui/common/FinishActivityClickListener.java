/*
 * Click listener for the missing-item error button: it finishes the controller's activity if one
 * is held and not already finishing.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

class FinishActivityClickListener
implements android.view.View.OnClickListener
{

    final EmptyViewController controller;

    FinishActivityClickListener(EmptyViewController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        if ( controller.activity != null && !controller.activity.isFinishing())
        {
            controller.activity.finish();
        }
    }
}
