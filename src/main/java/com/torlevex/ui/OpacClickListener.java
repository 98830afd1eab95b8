/*
 * Handles the OPAC address dialog's buttons. Confirm with a non-blank address either fetches
 * library names through LibApi, passing the reply to LibNameHandler, or simply closes the dialog.
 * Blank input shows an error and leaves the dialog open, and Cancel closes it with CANCEL.
 */
package com.torlevex.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.torlevex.R;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

final class OpacClickListener implements DialogInterface.OnClickListener
{

	final OpacDialog owner;
	
	OpacClickListener(OpacDialog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * 当对应匹配的按钮被点击时执行
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		owner.clearShowing();
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: // 确认
			final String uri = this.owner.uriInput.getText().toString();
			// 先验证该服务器地址是否合法 从而获取到馆名
			if (!StringUtils.isBlank(uri)) {
				// A network call is needed when the address differs from the stored one or no
				// library name has been fetched yet. Otherwise the dialog closes reporting CANCEL.
				if (!uri.equals(GlobalState.getOpacConfig().getOpacUri())
						|| !GlobalState.getOpacConfig().hasLibName()) {
					// 地址改变过或者没有获取过馆名 则执行联网操作
					final Handler handler = new LibNameHandler(this, uri);
					LibApi.fetchLibNames(handler, this.owner.getContext(), true,
							uri);
				} else {
					// 地址没变过且获取过馆名 直接关闭对话框
					this.owner.closeDialog(BaseDialog.CANCEL);
				}
			} else
				DialogUtils.showMessageDialog(this.owner.getContext(), owner.getContext().getString(
						R.string.inputError), "OPAC地址不能为空");
			break;
		case DialogInterface.BUTTON_NEGATIVE: // 取消
			this.owner.closeDialog(BaseDialog.CANCEL);
			break;
		}
	}

}
