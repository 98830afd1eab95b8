/*
 * Button listener for the failure dialog raised by ServerUriHandler, whose activity field gives
 * the screen to leave.
 */
package com.torlevex.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ServerUriFailureClickListener implements DialogInterface.OnClickListener {

    private ServerUriHandler owner;

    ServerUriFailureClickListener(ServerUriHandler owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the negative button opens MainActivity and finishes the current activity; other
        // buttons leave the screen as it is.
        switch(which){
            case DialogInterface.BUTTON_NEGATIVE: owner.activity.startActivity(new Intent(owner.activity, MainActivity.class));
                // finish follows startActivity, so the current screen is removed and Back from
                // MainActivity does not return to it.
                owner.activity.finish();
                break;
            default:
                break;
        }
    }
}
