/*
 * Handles a click on the Preg tab of BookDetailActivity. It selects that tab, then calls
 * applyPreg, either at once for a logged-in user or through PregLoginCallback after a LoginDialog
 * confirms.
 */
package com.torlevex.activity;

import android.view.View;

import com.torlevex.ui.LoginDialog;
import com.torlevex.util.GlobalState;

final class PregTabClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that PregLoginCallback can reach the activity after the login dialog
	 * closes.
	 */
	final BookDetailActivity activity;
	private final boolean hasPeris;

	PregTabClickListener(BookDetailActivity activity, boolean hasPeris) {
		this.activity = activity;
		this.hasPeris = hasPeris;
	}

	@Override
	public final void onClick(View v) {
		// The tab switches first, even when a login is still needed. With the periodicals tab first,
		// the reservation tab is index 2 instead of 1.
		activity.tabHost.setCurrentTab(hasPeris ? 2 : 1);

		// Skipped once pregApplied is set. A logged-out user is asked to log in first, with the
		// callback.
		if (!activity.pregApplied) {
			if (GlobalState.getUserSettings().isLoggedIn()) {
				BookDetailActivity.applyPreg(activity);
			} else {
				LoginDialog dlg = new LoginDialog();
				dlg.showLoginDialog(activity, new PregLoginCallback(this));
			}
		}
	}
}
