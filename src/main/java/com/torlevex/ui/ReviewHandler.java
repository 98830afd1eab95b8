/*
 * Receives the review-add reply. Success closes the comment dialog with CONFIRM; failure shows the
 * server's message and leaves the dialog open.
 */
package com.torlevex.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;

final class ReviewHandler extends Handler {
	private ReviewClickListener owner;

	ReviewHandler(ReviewClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// msg.obj is expected to hold the ResultBean reply.
		final ResultBean res = (ResultBean) msg.obj;
		if (res.isSuccess()) {
			// 评论成功
			this.owner.owner.closeDialog(BaseDialog.CONFIRM);
		} else {
			DialogUtils.showMessageDialog(this.owner.owner.getContext(), owner.owner.getContext().getString(
					R.string.httpTitle), res.getMsg());
		}
	}
}
