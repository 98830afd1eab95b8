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
	private final String libCode;

	LibNameHandler(OpacClickListener presenter, String libCode) {
		super();
		this.presenter = presenter;
		this.libCode = libCode;
	}

	@Override
	public final void handleMessage(Message message) {
		ResultBean result = (ResultBean) message.obj;
		if (result.isSuccess()) {
			// This must run before setOpacUri overwrites the old code, or the cache would never be
			// cleared on a change.
			if (!libCode.equals(GlobalState.getOpacConfig().getOpacUri()))
				FavoriteCache.clearCache();
			GlobalState.getOpacConfig().setOpacUri(libCode);
			GlobalState.getOpacConfig().setLibraryName(result.getMsg());
			GlobalState.getOpacConfig().markReady();
			Map settings = new HashMap();
			GlobalState.getOpacConfig().writeTo(settings);
			UserSettings cert = new UserSettings();
			GlobalState.setUserSettings(cert);
			// Also stores the branch list in GlobalState.params as a side effect.
			if (ObjectUtils.isEmpty(GlobalState.params = ((LibNameBean) result).getLib())) {
				cert.setSelectedLibs("");
				cert.writeTo(settings);
				PreferencesWriter.saveSettings(settings);
				presenter.owner.closeDialog(OpacDialog.CONFIRM);
				return;
			}
			// A single branch is selected without asking.
			if (GlobalState.params.length == 1) {
				cert.setSelectedLibs(GlobalState.params[0].getCode());
				cert.writeTo(settings);
				PreferencesWriter.saveSettings(settings);
				presenter.owner.closeDialog(OpacDialog.CONFIRM);
				return;
			}
			// several branches: let the user choose before saving
			new BranchDialog().showBranchDialog(presenter.owner.getContext(), new BranchSelectedCallback(this, cert, settings));
			// Settings here are saved later by BranchSelectedCallback, and only if the branch dialog is
			// confirmed.
			return;
		} else {
			DialogUtils.showMessageDialog(presenter.owner.getContext(), presenter.owner.getContext().getString(R.string.httpTitle), result.getMsg());
		}
	}
}
