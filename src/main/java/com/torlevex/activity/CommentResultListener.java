/*
 * Callback for a dialog result on the book detail screen. When the result is CONFIRM, it shows a
 * success message whose click listener is a TabRefreshClickListener built around this callback.
 */
package com.torlevex.activity;

import com.torlevex.R;
import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.ResultCallback;

final class CommentResultListener implements ResultCallback {
	final BookDetailActivity activity;

	CommentResultListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		// Any result other than CONFIRM is ignored, so no message is shown.
		if (result == BaseDialog.CONFIRM) {
			DialogUtils.showMessageDialogWithListener(activity, activity.getString(R.string.httpTitle), "评论成功！",
					new TabRefreshClickListener(this));
		}
	}
}
