/*
 * Dispatches taps on the settings list by position: 0 reloads library URLs through LibApi, 1 opens
 * the branch chooser, and 2 opens the login dialog with a reload callback.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.BranchDialog;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.LoginDialog;
import com.torlevex.util.GlobalState;
import com.torlevex.util.net.LibApi;

final class SettingItemClickListener
	implements AdapterView.OnItemClickListener
{
	SettingItemClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	final SettingActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch (position)
		{
		case 0:
			LibApi.loadLibUrls(new SettingLibUrlHandler(this), activity, true);
			break;
		case 1:
			// The chooser opens without a callback when branches is null or has zero or several
			// entries; exactly one branch gets a notice instead.
			if ((GlobalState.branches != null) && (GlobalState.branches.length != 1))
				new BranchDialog().showBranchDialog(activity, null);
			else
				DialogUtils.showMessageDialog(activity, null, "无需设置分馆！");
			break;
		case 2:
			new LoginDialog().showLoginDialog(activity, new ReloadCallback(this));
			break;
		}
	}
}
