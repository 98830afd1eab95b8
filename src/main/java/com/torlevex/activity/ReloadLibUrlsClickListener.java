/*
 * Dialog button listener that retries loading the library URL list, with a LibUrlHandler taking
 * the reply. The activity is reached through the ErrorDialogCallback chain as
 * owner.owner.activity.
 */
package com.torlevex.activity;

import android.content.DialogInterface;

import com.torlevex.util.net.LibApi;

final class ReloadLibUrlsClickListener implements DialogInterface.OnClickListener {

    final ErrorDialogCallback owner;

    ReloadLibUrlsClickListener(ErrorDialogCallback owner){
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
