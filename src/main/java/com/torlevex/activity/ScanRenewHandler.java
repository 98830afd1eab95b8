/*
 * Shows a renewal outcome in a dialog. On success, the server message is appended to a success
 * text as the new due date; on failure, the message is shown as it is.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

/**
 * 扫描条形码续借.
 * 
 */
final class ScanRenewHandler extends Handler {
	private ScanRenewActivity activity;

	ScanRenewHandler(ScanRenewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ResultBean resultBean = (ResultBean) msg.obj;
		if (resultBean.isSuccess()) {
			DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), "续借成功！新的还书日期为："
					+ resultBean.getMsg());
		} else {
			DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
