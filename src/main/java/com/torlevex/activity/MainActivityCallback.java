/*
 * Launcher step that opens MainActivity and then finishes the launcher activity, so Back does not
 * return to it.
 */
package com.torlevex.activity;

import android.content.Intent;

final class MainActivityCallback implements Action {
    private LauncherLibNameHandler owner;

    MainActivityCallback(LauncherLibNameHandler owner){
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
