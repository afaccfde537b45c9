/*
 * Handles a row tap in the server-mode picker built by MoreFragment.showServiceTypeDialog,
 * comparing it with the row that was checked when the dialog opened.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.DialogInterface;
import android.content.Intent;

import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.ui.main.MainActivity;

/**
 * Service type picker. Choosing a different mode saves it, then finishes the host and starts
 * MainActivity again.
 */
class ServiceTypeClickListener implements DialogInterface.OnClickListener {
    final MoreFragment owner;
    final String[] serviceTypes;
    /**
     * Row index of the current mode at dialog creation, or the array length when no label matched.
     */
    final int selectedIndex;

    ServiceTypeClickListener(MoreFragment owner, int selectedIndex, String[] serviceTypes) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
        this.serviceTypes = serviceTypes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Tapping the already-current row only closes the dialog.
        if (selectedIndex != which) {
            // The tapped label is mapped back through ServerMode.fromLabel, so labels must be
            // unique per mode.
            ServerMode.setCurrent(ServerMode.fromLabel(serviceTypes[which]));
            Intent intent = new Intent(owner.getActivity(), MainActivity.class);
            owner.getActivity().finish();
            owner.getActivity().startActivity(intent);
        }
    }
}
