/*
 * Handles taps on the main screen's icon grid and picks the action by the cell's image1 drawable
 * id. Before any action it needs a ready server config, else it shows a connection-failure dialog.
 * Until the settings are marked as checked, it reconciles the saved branch codes with
 * GlobalState.branches and saves the result. Login-only screens go through a login dialog whose
 * callback holds this listener.
 */
package com.torlevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevex.R;
import com.torlevex.ui.BranchDialog;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.LoginDialog;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class MainMenuItemClickListener
	implements AdapterView.OnItemClickListener
{
	MainMenuItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Map map = (Map)parent.getItemAtPosition(position);
		// Each grid cell is a Map whose "image1" entry holds a drawable id, and the switch below
		// keys on it, so moving cells does not change what a cell does.
		int imageId = ((Integer)map.get("image1"));

		if (!GlobalState.getOpacConfig().isReady())
		{
			// The tap stops here; the dialog's listener receives this listener and the tap's
			// arguments.
			DialogUtils.showMessageDialogWithListener(activity,
					"连接服务器失败", "请检查网络和服务器地址设置", new ServerDialogClickListener(this, parent, view, position, id));

			return;
		}

		// Check the saved branch codes once against the branches offered by the server
		if (!GlobalState.getUserSettings().isBranchesChecked())
		{
			// With zero or one server branch, the saved selection becomes "" or that single code,
			// and it is written only when it differs from the saved value.
			if ((GlobalState.branches == null) || (GlobalState.branches.length <= 1))
			{
				String code = null;
				if (ObjectUtils.isEmpty(GlobalState.branches))
					code = "";
				else if (GlobalState.branches.length == 1) {
					code = GlobalState.branches[0].getCode();
				}

				if (!code.equals(GlobalState.getUserSettings().getSelectedLibs())) {
					// Saving goes through a fresh map: the settings object writes its values into
					// it and PreferencesWriter persists them.
					Map settings = new HashMap();
					GlobalState.getUserSettings().setSelectedLibs(code);
					GlobalState.getUserSettings().writeTo(settings);
					PreferencesWriter.saveSettings(settings);
				}
			} else {
				// With several server branches, every saved code that the server still offers is
				// collected; e.g. saved "A,C" with A, B and C offered gives "A,C,".
				String savedCodes = GlobalState.getUserSettings().getSelectedLibs();

				String validCodes = "";
				String[] savedCodeList;
				// Saved codes are kept in saved order and once per matching branch; a code the
				// server no longer offers is dropped.
				if (!StringUtils.isBlank(savedCodes))
				{
					savedCodeList = savedCodes.split(",");
					for (int idx = 0; idx < savedCodeList.length; idx++)
						for (int j = 0; j < GlobalState.branches.length; j++)
							if (GlobalState.branches[j].getCode().equals(savedCodeList[idx]))
								validCodes = validCodes + savedCodeList[idx] + ",";
				}
				else
				{
					validCodes = "";
				}

				// No valid branch saved: let the user choose one, then retry the click
				if (validCodes.equals(""))
				{
					GlobalState.getUserSettings().setSelectedLibs("");

					new BranchDialog().showBranchDialog(activity, new ResumeItemClickCallback(this, parent, view, position, id));

					return;
				}

				// Drops the trailing comma, so "A,C," is saved as "A,C".
				String codes = validCodes.substring(0, validCodes.length() - 1);
				Map settings = new HashMap();
				GlobalState.getUserSettings().setSelectedLibs(codes);
				GlobalState.getUserSettings().writeTo(settings);
				PreferencesWriter.saveSettings(settings);
			}

			// Only reached once a branch outcome is saved; the branch-dialog path returns before
			// this, so the check runs again on the retried click.
			GlobalState.getUserSettings().markBranchesChecked();
		}

		// Items icon_2, 3, 5, 7 and 11 need a login: they open directly when logged in, else the
		// login callback opens the same screen. Unknown ids do nothing.
		switch (imageId)
		{
		case R.drawable.icon_1:
			activity.startActivity(new Intent(activity, SearchActivity.class));
			break;
		case R.drawable.icon_2:
			if (GlobalState.getUserSettings().isLoggedIn())
				activity.startActivity(new Intent(activity, ScanRenewActivity.class));
			else
				new LoginDialog().showLoginDialog(activity, new ScanRenewCallback(this));
			break;
		case R.drawable.icon_3:
			if (GlobalState.getUserSettings().isLoggedIn())
				activity.startActivity(new Intent(activity, RenewActivity.class));
			else
				new LoginDialog().showLoginDialog(activity, new RenewCallback(this));
			break;
		case R.drawable.icon_4:
			activity.startActivity(new Intent(activity, NewBookListActivity.class));
			break;
		case R.drawable.icon_5:
			if (GlobalState.getUserSettings().isLoggedIn())
				activity.startActivity(new Intent(activity, FollowActivity.class));
			else
				new LoginDialog().showLoginDialog(activity, new FollowCallback(this));
			break;
		case R.drawable.icon_6:
			activity.startActivity(new Intent(activity, MyLoveBookListActivity.class));
			break;
		case R.drawable.icon_7:
			if (GlobalState.getUserSettings().isLoggedIn())
				activity.startActivity(new Intent(activity, PregActivity.class));
			else
				new LoginDialog().showLoginDialog(activity, new PregCallback(this));
			break;
		case R.drawable.icon_8:
			activity.startActivity(new Intent(activity, NoticeActivity.class));
			break;
		case R.drawable.icon_9:
			activity.startActivity(new Intent(activity, SettingActivity.class));
			break;
		case R.drawable.icon_10:
			DialogUtils.showAboutDialog(activity);
			break;
		case R.drawable.icon_11:
			if (GlobalState.getUserSettings().isLoggedIn())
				activity.startActivity(new Intent(activity, MyReviewActivity.class));
			else
				new LoginDialog().showLoginDialog(activity, new MyReviewCallback(this));
			break;
		}
	}
}
