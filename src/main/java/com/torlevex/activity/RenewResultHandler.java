/*
 * Applies the outcome of one renewal. On success the returned message is taken as the new due date
 * and written to both the Lend and its row map, then the list is redrawn. Failures show the
 * message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.Lend;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

import java.util.Map;

final class RenewResultHandler
	extends Handler
{
	RenewResultHandler(RenewActivity activity, Lend lend, Map map)
	{
		this.activity = activity;
		this.lend = lend;
		this.map = map;
	}

	private RenewActivity activity;
	private final Lend lend;
	private final Map map;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean bean = (ResultBean)msg.obj;
		if (bean.isSuccess()) {
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), "续借成功！");
			this.lend.setNorm_ret_date(bean.getMsg());
			// The row map feeds the adapter's txt2 view, so invalidateViews shows the new date
			// without rebuilding the adapter.
			this.map.put("txt2", "应还日期：" + bean.getMsg());
			this.activity.listView.invalidateViews();
		} else {
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), bean.getMsg());
		}
	}
}
