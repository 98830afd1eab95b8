package com.torlevex.activity;

import android.content.DialogInterface;

import com.torlevex.util.net.LibApi;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener {

    final ErrorDialogCallback owner;

    ConfirmClickListener2(ErrorDialogCallback owner){
        this.owner = owner;
    }

    /**
     * Any button reloads the library URLs; which button was pressed is not checked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LibApi.loadLibUrls(new LibUrlHandler(this), owner.owner.activity, false);
    }
}
