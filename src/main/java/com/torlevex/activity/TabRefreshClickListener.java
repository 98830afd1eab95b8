package com.torlevex.activity;

import android.content.DialogInterface;

final class TabRefreshClickListener implements DialogInterface.OnClickListener {

    private CommentResultListener owner;

    TabRefreshClickListener(CommentResultListener owner){
        this.owner = owner;
    }

    /**
     * Calls loadReviews only if tab index 2 is current when the dialog is clicked; on other tabs
     * nothing happens.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(owner.activity.tabHost.getCurrentTab() == 2){
            BookDetailActivity.loadReviews(owner.activity);
        }
    }
}
