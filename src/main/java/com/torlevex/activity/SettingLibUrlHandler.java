/*
 * Receives the loaded library URL list for the settings screen and stores it in the static
 * GlobalState.libUrls. It then opens an OpacDialog whose LibUrlCallback reaches back through this
 * handler's owner.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.bean.LibURL;
import com.torlevex.ui.OpacDialog;
import com.torlevex.util.GlobalState;

final class SettingLibUrlHandler extends Handler {

    final SettingItemClickListener owner;

    SettingLibUrlHandler(SettingItemClickListener owner){
        this.owner = owner;
    }

    /**
     * msg.obj must be a LibURL array; it replaces GlobalState.libUrls before OpacDialog is shown.
     */
    @Override
    public final void handleMessage(Message msg) {
        GlobalState.libUrls = (LibURL[]) msg.obj;
        new OpacDialog().showOpacDialog(owner.activity, new LibUrlCallback(this));
    }
}
