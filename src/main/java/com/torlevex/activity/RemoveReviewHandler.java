/*
 * Handles the reply to deleting one of the user's reviews, reaching the activity through the
 * MyReviewDeleteClickListener owner. On success the row's map leaves reviewList and the list is
 * redrawn or replaced by the empty text. On failure the server's message is shown.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;

import java.util.Map;

final class RemoveReviewHandler
	extends Handler
{
	RemoveReviewHandler(MyReviewDeleteClickListener owner, Map map)
	{
		this.owner = owner;
		this.map = map;
	}

	private MyReviewDeleteClickListener owner;
	/**
	 * The row map given at construction. Removal matches it by equals, and a map already gone from
	 * the list is skipped without error.
	 */
	private final Map map;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;

		if (resultBean.isSuccess()) {
			// Removes the deleted row's map from the list shown by the activity.
			this.owner.activity.reviewList.remove(this.map);
			// The last removal swaps the list for the placeholder text. Otherwise the remaining
			// rows are redrawn.
			if (this.owner.activity.reviewList.isEmpty())
			{
				this.owner.activity.findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
				this.owner.activity.findViewById(R.id.list).setVisibility(View.INVISIBLE);
			}
			else {
				this.owner.activity.listView.invalidateViews();
			}
		} else {
			DialogUtils.showMessageDialog(this.owner.activity, this.owner.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
