package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.Intent;

/**
 * Builds the broadcast intent that ShortcutQueue sends for one request.
 */
interface ShortcutRequest {

    public Intent build();
}
