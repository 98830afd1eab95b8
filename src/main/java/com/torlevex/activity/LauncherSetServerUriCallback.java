/*
 * Action run from the launcher's URL handling that sends the user to server-address setup. It
 * reaches the launcher activity through the LauncherUrlHandler owner's activity field.
 */
package com.torlevex.activity;

import android.content.Intent;

final class LauncherSetServerUriCallback implements Action {
    private LauncherUrlHandler owner;

    LauncherSetServerUriCallback(LauncherUrlHandler owner){
        this.owner = owner;
    }

    /**
     * Opens SetServerURIActivity and finishes the launcher so Back does not return to it.
     */
    @Override
    public final void execute() {
        Intent intent = new Intent(owner.activity, SetServerURIActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
