package com.torlevex.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the library lookup result. message.obj must be a ResultBean, and on success a
 * LibNameBean.
 */
final class LibNameHandler extends Handler {
	final OpacClickListener presenter;
	private final String opacUri;

	LibNameHandler(OpacClickListener presenter, String opacUri) {
		super();
		this.presenter = presenter;
		this.opacUri = opacUri;
	}

	@Override
	public final void handleMessage(Message message) {
		ResultBean result = (ResultBean) message.obj;
		if (result.isSuccess()) {
			// This must run before setOpacUri overwrites the old code, or the cache would never be
			// cleared on a change.
			if (!opacUri.equals(GlobalState.getOpacConfig().getOpacUri()))
				FavoriteCache.clearCache();
			GlobalState.getOpacConfig().setOpacUri(opacUri);
			GlobalState.getOpacConfig().setLibraryName(result.getMsg());
			GlobalState.getOpacConfig().markReady();
			Map settings = new HashMap();
			GlobalState.getOpacConfig().writeTo(settings);
			UserSettings userSettings = new UserSettings();
			GlobalState.setUserSettings(userSettings);
			// Also stores the branch list in GlobalState.branches as a side effect.
			if (ObjectUtils.isEmpty(GlobalState.branches = ((LibNameBean) result).getLib())) {
				userSettings.setSelectedLibs("");
				userSettings.writeTo(settings);
				PreferencesWriter.saveSettings(settings);
				presenter.owner.closeDialog(OpacDialog.CONFIRM);
				return;
			}
			// A single branch is selected without asking.
			if (GlobalState.branches.length == 1) {
				userSettings.setSelectedLibs(GlobalState.branches[0].getCode());
				userSettings.writeTo(settings);
				PreferencesWriter.saveSettings(settings);
				presenter.owner.closeDialog(OpacDialog.CONFIRM);
				return;
			}
			// several branches: let the user choose before saving
			new BranchDialog().showBranchDialog(presenter.owner.getContext(), new BranchSelectedCallback(this, userSettings, settings));
			// Settings here are saved later by BranchSelectedCallback, and only if the branch dialog is
			// confirmed.
			return;
		} else {
			DialogUtils.showMessageDialog(presenter.owner.getContext(), presenter.owner.getContext().getString(R.string.httpTitle), result.getMsg());
		}
	}
}
