package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.bean.LibURL;
import com.torlevex.util.GlobalState;

final class LauncherUrlHandler extends Handler {
    final LauncherActivity activity;

    LauncherUrlHandler(LauncherActivity activity){
        this.activity = activity;
    }

    /**
     * Stores the LibURL array in GlobalState.libUrls, then passes runAfterSplash the step that opens
     * SetServerURIActivity.
     */
    @Override
    public final void handleMessage(Message msg) {
        GlobalState.libUrls = (LibURL[]) msg.obj;
        activity.runAfterSplash(new LauncherSetServerUriCallback(this));
    }
}
