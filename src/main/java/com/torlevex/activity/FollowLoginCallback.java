/*
 * Resumes adding a follow once the login dialog it was given reports its button. It reaches the
 * book detail activity through the owning BookDetailMenuItemClickListener's activity field.
 */
package com.torlevex.activity;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class FollowLoginCallback implements ResultCallback {

    private BookDetailMenuItemClickListener owner;

    FollowLoginCallback(BookDetailMenuItemClickListener owner){
        this.owner = owner;
    }

    /**
     * Calls addFollow on the book detail activity only on CONFIRM; other buttons change nothing.
     */
    @Override
    public final void onResult(int buttonType) {
        if(buttonType == BaseDialog.CONFIRM){
            BookDetailActivity.addFollow(owner.activity);
        }
    }
}
