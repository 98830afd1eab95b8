/*
 * Dialog result callback that holds one list click's arguments and replays that click through the
 * owner's owner. This only happens when the dialog is confirmed, and it happens after the activity
 * header has been refreshed.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class ItemClickCallback implements ResultCallback {

    private ServerDialogClickListener owner;
    private final AdapterView parent;
    private final View view;
    private final int position;
    private final long id;

    ItemClickCallback(ServerDialogClickListener owner, AdapterView parent, View view, int position, long id){
        this.owner = owner;
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }

    @Override
    public final void onResult(int buttonType) {
        // Any button other than CONFIRM drops the click, so nothing happens.
        if(buttonType == BaseDialog.CONFIRM){
            owner.owner.activity.refreshHeader();
            // repeat the click once the dialog has been confirmed
            owner.owner.onItemClick(parent, view, position, id);
        }
    }
}
