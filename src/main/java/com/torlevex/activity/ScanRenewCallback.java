/*
 * Login-dialog callback for the main menu's scan-renew item: it opens ScanRenewActivity only if
 * the user is logged in when it fires, and ignores the result code.
 */
package com.torlevex.activity;

import android.content.Intent;

import com.torlevex.ui.ResultCallback;
import com.torlevex.util.GlobalState;

final class ScanRenewCallback
	implements ResultCallback
{
	ScanRenewCallback(MainMenuItemClickListener owner)
	{
		this.owner = owner;
	}

	private MainMenuItemClickListener owner;

	@Override
	public final void onResult(int result)
	{
		if (GlobalState.getUserSettings().isLoggedIn())
			this.owner.activity.startActivity(new Intent(this.owner.activity, ScanRenewActivity.class));
	}
}
