package com.torlevex.activity;

import android.view.View;

import com.torlevex.ui.LoginDialog;
import com.torlevex.util.GlobalState;

final class LoginTabClickListener implements View.OnClickListener {
	final BookDetailActivity activity;
	private final boolean forwardTab;

	LoginTabClickListener(BookDetailActivity activity, boolean forwardTab) {
		this.activity = activity;
		this.forwardTab = forwardTab;
	}

	@Override
	public final void onClick(View v) {
		// The tab switches first, even when a login is still needed. forwardTab selects index 2
		// instead of 1.
		activity.tabHost.setCurrentTab(forwardTab ? 2 : 1);

		// Skipped once pregApplied is set. A logged-out user is asked to log in first, with the
		// callback.
		if (!activity.pregApplied) {
			if (GlobalState.getUserSettings().isLoggedIn()) {
				BookDetailActivity.applyPreg(activity);
			} else {
				LoginDialog dlg = new LoginDialog();
				dlg.showLoginDialog(activity, new BookDetailCallback(this));
			}
		}
	}
}
