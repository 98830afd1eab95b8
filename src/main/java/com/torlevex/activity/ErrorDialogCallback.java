package com.torlevex.activity;

import com.torlevex.R;
import com.torlevex.ui.DialogUtils;

/**
 * Shows the given error message; the dialog's button goes to ReloadLibUrlsClickListener, which
 * reloads the library URLs.
 */
final class ErrorDialogCallback implements Action {

    final LauncherLibNameHandler owner;
    private final String message;

    ErrorDialogCallback(LauncherLibNameHandler owner, String message){
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void execute() {
        DialogUtils.showMessageDialogWithListener(owner.activity, owner.activity.getString(R.string.httpTitle), message, new ReloadLibUrlsClickListener(this));
    }
}
