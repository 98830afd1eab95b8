/*
 * Handles the login dialog's two buttons. Confirm checks that ID and password are non-blank, then
 * sends a login request with the certificate type code, ID and password. ReaderLoginHandler
 * receives the reply along with the credentials and the auto-login choice. Blank input gets an
 * error message instead, and Cancel closes the dialog with CANCEL.
 */
package com.torlevex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.torlevex.R;
import com.torlevex.bean.ReaderBean;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

final class LoginClickListener implements DialogInterface.OnClickListener
{
	final LoginDialog owner;
	
	LoginClickListener(LoginDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * 当对应匹配的按钮被点击时执行
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Runs before the switch so the dialog stays open after any button, including the error
		// case, until closeDialog runs.
		owner.clearShowing();
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:// 确认
			final String certId = this.owner.certIdEdit.getText().toString();
			final String password = this.owner.passwordEdit.getText().toString();
			final boolean autoLogin = this.owner.autoLoginBox.isChecked();
			if (!StringUtils.isBlank(certId) && !StringUtils.isBlank(password)) {
				//执行登录
				final Handler handler = new ReaderLoginHandler(this, certId, password, autoLogin);
				
				final Context context = owner.getContext();
				// The spinner's selected position indexes LoginDialog.certTypes directly, so the
				// spinner items must follow that array's order.
				final String certCode = LoginDialog.certTypes[this.owner.typeSpinner
						.getSelectedItemPosition()].getCode();
				
				//开始联网
				final URI uri = UrlBuilder.buildUri(context
						.getString(R.string.uri_path_login));
				final Map map = RequestSigner.buildCommonParams();
				map.put("type", certCode);
				map.put("name", certId);
				map.put("passwd", password);
				new RequestTask(handler, uri, map, context, ReaderBean.class)
						.execute();
			} else
				DialogUtils.showMessageDialog(this.owner.getContext(), owner.getContext().getString(
						R.string.inputError), "用户名/密码不能为空");
			break;
		case DialogInterface.BUTTON_NEGATIVE:// 取消
			this.owner.closeDialog(BaseDialog.CANCEL);
			break;
		}
	}
}
