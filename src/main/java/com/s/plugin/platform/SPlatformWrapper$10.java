package com.s.plugin.platform;

import android.content.DialogInterface;

/**
 * Dialog action that marks the SDK as initialised before running the init-success path.
 */
class SPlatformWrapper$10
        implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapper$10(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Must come before onInitSuccess so that a pending login takes the initialised branch.
        SPlatformWrapper.setSdkInitialized(this.wrapper, true);
        this.wrapper.onInitSuccess();
    }
}
