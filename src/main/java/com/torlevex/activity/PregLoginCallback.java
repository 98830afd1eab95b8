/*
 * Continues the Preg request after login. PregTabClickListener passes itself in, and its activity
 * field gives the BookDetailActivity that applyPreg acts on.
 */
package com.torlevex.activity;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class PregLoginCallback implements ResultCallback {

    private PregTabClickListener owner;

    PregLoginCallback(PregTabClickListener owner){
        this.owner = owner;
    }

    /**
     * Calls applyPreg on the book detail activity only when the dialog is confirmed.
     */
    @Override
    public final void onResult(int buttonType) {
        if(buttonType == BaseDialog.CONFIRM){
            BookDetailActivity.applyPreg(owner.activity);
        }
    }
}
