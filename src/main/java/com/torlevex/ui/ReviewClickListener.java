/*
 * Handles the comment dialog's buttons. Confirm sends the text, the star rating, the record number
 * and the user's token to the review-add path, and ReviewHandler receives the reply. Blank text
 * shows an error and leaves the dialog open, and Cancel closes it with CANCEL.
 */
package com.torlevex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.torlevex.R;
import com.torlevex.bean.ReviewBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

final class ReviewClickListener implements DialogInterface.OnClickListener
{
	final CommentDialog owner;

	ReviewClickListener(CommentDialog owner)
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
		case DialogInterface.BUTTON_POSITIVE:
			final String comment = owner.commentEdit.getText().toString();
			// The cast truncates the rating, so 3.5 stars is sent as 3.
			final int star = (int) owner.ratingBar.getRating();
			if (!StringUtils.isBlank(comment)) {
				final Handler reviewHandler = new ReviewHandler(this);
				
				//开始联网
				final Context context = owner.getContext();
				final String token = GlobalState.getUserSettings().getToken();
				// marcRecNo must be set on the CommentDialog before it is shown; it identifies the
				// reviewed record.
				final String id = owner.marcRecNo;
				
				final URI uri = UrlBuilder
				.buildUri(context.getString(R.string.uri_path_reviewAdd));
				final Map map = RequestSigner.buildCommonParams();
				map.put("token", token);
				map.put("id", id);
				map.put("star", Integer.toString(star));
				map.put("content", comment);
				new RequestTask(reviewHandler, uri, map, context, ReviewBean.class)
				.execute();
			} else
				DialogUtils.showMessageDialog(owner.getContext(), owner.getContext().getString(
						R.string.inputError), "评论内容不能为空！");
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			owner.closeDialog(BaseDialog.CANCEL);
			break;
		}
	}
}
