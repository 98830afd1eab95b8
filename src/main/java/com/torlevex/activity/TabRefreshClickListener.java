package com.torlevex.activity;

import android.content.DialogInterface;

final class TabRefreshClickListener implements DialogInterface.OnClickListener {

    private CommentResultListener owner;

    TabRefreshClickListener(CommentResultListener owner){
        this.owner = owner;
    }

    /**
     * Calls loadReviews only if the reviews tab (tab_3) is current when the dialog is clicked; on
     * other tabs nothing happens.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if("tab_3".equals(owner.activity.tabHost.getCurrentTabTag())){
            BookDetailActivity.loadReviews(owner.activity);
        }
    }
}
