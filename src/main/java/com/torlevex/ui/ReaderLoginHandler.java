/*
 * Handles the result message of a reader login. On success it copies the type, account, password
 * and reader data into the shared UserSettings and saves settings to preferences. It then marks
 * the user logged in and closes the login dialog with CONFIRM. On failure it shows the returned
 * message. It expects message.obj to be a ResultBean, and a ReaderBean when the login succeeded.
 */
package com.torlevex.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ReaderBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.data.FollowDao;
import com.torlevex.util.GlobalState;
import com.torlevex.util.PreferencesWriter;
import com.torlevex.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

final class ReaderLoginHandler extends Handler {
	private final String account;
	private LoginClickListener callback;
	private final String password;
	private final boolean rememberPassword;

	ReaderLoginHandler(LoginClickListener callback, String account, String password, boolean rememberPassword) {
		super();
		this.callback = callback;
		this.account = account;
		this.password = password;
		this.rememberPassword = rememberPassword;
	}

	@Override
	public final void handleMessage(Message message) {
		ResultBean result = (ResultBean) message.obj;
		if (result.isSuccess()) {
			ReaderBean readerBean = (ReaderBean) result;
			// a different reader logged in: drop the previous reader's follows
			if (!readerBean.getToken().equals(GlobalState.getUserSettings().getToken()))
				FollowDao.getInstance().deleteAll();
			UserSettings userSettings = GlobalState.getUserSettings();
			// The type code comes from the spinner position through certTypes. For example,
			// position 2 gives "3".
			userSettings.setType(LoginDialog.certTypes[callback.owner.typeSpinner.getSelectedItemPosition()].getCode());
			userSettings.setCertId(account);
			userSettings.setPassword(password);
			userSettings.setToken(readerBean.getToken());
			userSettings.setName(readerBean.getName());
			userSettings.setMaxLendQty(readerBean.getMax_lend_qty());
			userSettings.setAutoLogin(rememberPassword);
			Map settings = new HashMap();
			// Without rememberPassword, the values of a fresh UserSettings are saved instead. The
			// stored preferences then do not keep this account, while the in-memory settings still
			// do for the session.
			if (rememberPassword) {
				userSettings.writeTo(settings);
			} else {
				new UserSettings().writeTo(settings);
			}
			PreferencesWriter.saveSettings(settings);
			// The user is marked logged in only after the settings have been written.
			userSettings.markLoggedIn();
			callback.owner.closeDialog(LoginDialog.CONFIRM);
			return;
		} else {
			DialogUtils.showMessageDialog(callback.owner.getContext(), callback.owner.getContext().getString(R.string.httpTitle), result.getMsg());
		}
	}
}
