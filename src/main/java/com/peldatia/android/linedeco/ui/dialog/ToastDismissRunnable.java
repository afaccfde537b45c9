/*
 * Dismisses its FirstLoginToast; FirstLoginToast.show posts it to run 3000 ms later.
 */
package com.peldatia.android.linedeco.ui.dialog;

class ToastDismissRunnable implements Runnable {

    final FirstLoginToast toast;

    ToastDismissRunnable(FirstLoginToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.dismiss();
    }
}
