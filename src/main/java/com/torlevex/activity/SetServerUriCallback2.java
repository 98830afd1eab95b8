package com.torlevex.activity;

import android.content.Intent;

final class SetServerUriCallback2 implements Action {
    private LauncherUrlHandler owner;

    SetServerUriCallback2(LauncherUrlHandler owner){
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
