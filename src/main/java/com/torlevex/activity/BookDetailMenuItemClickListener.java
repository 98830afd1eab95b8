/*
 * Dispatches taps on the book-detail menu by list position: 0 and 1 open the main and search
 * screens, 2 and 3 call the comment and follow actions for the activity, and 4 shares a text
 * summary of its book. Comment and follow need a login; otherwise a login dialog opens with a
 * callback holding this listener. Positions outside 0 to 4 do nothing.
 */
package com.torlevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.LoginDialog;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;

final class BookDetailMenuItemClickListener
	implements AdapterView.OnItemClickListener
{
	BookDetailMenuItemClickListener(BookDetailActivity activity)
	{
		this.activity = activity;
	}

	final BookDetailActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch (position) {
		case 0:
			activity.startActivity(new Intent(activity, MainActivity.class));
			break;
		case 1:
			activity.startActivity(new Intent(activity, SearchActivity.class));
			break;
		case 2:
			if (GlobalState.getUserSettings().isLoggedIn()) {
				BookDetailActivity.showCommentDialog(activity);
			} else {
				new LoginDialog().showLoginDialog(activity, new CommentLoginCallback(this));
			}
			break;
		case 3:
			if (GlobalState.getUserSettings().isLoggedIn()) {
				BookDetailActivity.addFollow(activity);
			} else {
				new LoginDialog().showLoginDialog(activity, new FollowLoginCallback(this));
			}
			break;
		case 4:
			// Builds the share text from the activity's book as labelled lines: title, author,
			// publisher / year, ISBN and document type. The nullable fields pass through
			// StringUtils.nullToEmpty, while title and author are concatenated as they are.
			String content = activity.book.getTitle() + "\n责任者：" + activity.book.getAuthor() + "\n出版信息：" + StringUtils.nullToEmpty(activity.book.getPublisher()) + " / " + StringUtils.nullToEmpty(activity.book.getPub_year()) + "\nISBN：" + StringUtils.nullToEmpty(activity.book.getIsbn()) + "\n文献类型：" + StringUtils.nullToEmpty(activity.book.getDoc_type_name());

			DialogUtils.showShareDialog(activity, content);
			break;
		}
	}
}
