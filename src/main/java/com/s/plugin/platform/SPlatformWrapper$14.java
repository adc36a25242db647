package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Dialog action that closes the dialog and clears the login state without starting a new login.
 */
class SPlatformWrapper$14
        implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapper$14(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.wrapper.clearLoginState();
    }
}
