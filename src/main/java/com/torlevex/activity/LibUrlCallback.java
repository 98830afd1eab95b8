/*
 * Dialog callback for the library URL setting; a confirmed dialog refreshes the activity header,
 * and any other button does nothing.
 */
package com.torlevex.activity;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class LibUrlCallback implements ResultCallback {
    private SettingLibUrlHandler owner;

    LibUrlCallback(SettingLibUrlHandler owner){
        this.owner = owner;
    }

    @Override
    public final void onResult(int buttonType) {
        if(buttonType == BaseDialog.CONFIRM){
            owner.owner.activity.refreshHeader();
        }
    }
}
