/*
 * Shows the loan list from a LendBean result. An empty loan array reveals txtNullList and hides
 * the list; otherwise the list gets a RenewListAdapter over rows from RenewActivity.buildLendList.
 * Failures only show the result's message.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.LendBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;

final class RenewListHandler
	extends Handler
{
	RenewListHandler(RenewActivity activity)
	{
		this.activity = activity;
	}

	private RenewActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;

		if (resultBean.isSuccess()) {
			LendBean bean = (LendBean)resultBean;

			if (ObjectUtils.isEmpty(bean.getLend())) {
				this.activity.findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.list).setVisibility(View.INVISIBLE);
			} else {
				// Stored on the activity because RenewResultHandler calls invalidateViews on
				// activity.listView after a renewal, so this must be set before any renewal result
				// arrives.
				this.activity.listView = ((ListView)this.activity.findViewById(R.id.list));

				this.activity.listView.setAdapter(new RenewListAdapter(this.activity, RenewActivity.buildLendList(bean
					.getLend()), new String[] { "txt1", "txt2", "txt3" }, new int[] { R.id.txt1, R.id.txt2, R.id.txt3 }));
				this.activity.listView.setOnItemClickListener(BookDetailActivity.createItemClickListener(this.activity));
			}
		}
		else
		{
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
