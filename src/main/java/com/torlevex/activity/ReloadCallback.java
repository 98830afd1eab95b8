/*
 * Dialog callback that refreshes the setting activity's header only when the dialog is confirmed.
 */
package com.torlevex.activity;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class ReloadCallback implements ResultCallback {
    private SettingItemClickListener owner;

    ReloadCallback(SettingItemClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onResult(int buttonType) {
        if(buttonType == BaseDialog.CONFIRM){
            owner.activity.refreshHeader();
        }
    }
}
