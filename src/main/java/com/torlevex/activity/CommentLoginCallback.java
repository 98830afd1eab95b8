/*
 * Resumes writing a comment after a login dialog closes. The callback keeps the
 * BookDetailMenuItemClickListener that opened the dialog and reaches the activity through that
 * listener's activity field.
 */
package com.torlevex.activity;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class CommentLoginCallback implements ResultCallback {

    private BookDetailMenuItemClickListener owner;

    CommentLoginCallback(BookDetailMenuItemClickListener owner){
        this.owner = owner;
    }

    /**
     * Calls showCommentDialog on the book detail activity only on CONFIRM; other buttons change nothing.
     */
    @Override
    public final void onResult(int buttonType) {
        if(buttonType == BaseDialog.CONFIRM){
            BookDetailActivity.showCommentDialog(owner.activity);
        }
    }
}
