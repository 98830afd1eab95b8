package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

import java.util.Map;

final class RemoveReviewHandler
	extends Handler
{
	RemoveReviewHandler(MyReviewDeleteClickListener paramMyReviewDeleteClickListener, Map paramMap)
	{
		this.holder = paramMyReviewDeleteClickListener;
		this.map = paramMap;
	}

	private MyReviewDeleteClickListener holder;
	private final Map map;

	@Override
	public final void handleMessage(Message paramMessage)
	{
		ResultBean resultBean = (ResultBean)paramMessage.obj;

		if (resultBean.isSuccess()) {
			// Removes the deleted row's map from the list shown by the activity.
			this.holder.activity.reviewList.remove(this.map);
			// The last removal swaps the list for the placeholder text. Otherwise the remaining
			// rows are redrawn.
			if (this.holder.activity.reviewList.isEmpty())
			{
				((TextView)this.holder.activity.findViewById(R.id.txtNullList)).setVisibility(0);
				this.holder.activity.findViewById(R.id.list).setVisibility(4);
			}
			else {
				this.holder.activity.listView.invalidateViews();
			}
		} else {
			DialogUtils.showMessageDialog(this.holder.activity, this.holder.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
