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
	BookDetailMenuItemClickListener(BookDetailActivity paramBookDetailActivity)
	{
		this.activity = paramBookDetailActivity;
	}

	final BookDetailActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int paramInt, long paramLong)
	{
		// Positions must match the order of the book-detail menu items.
		switch (paramInt) {
		case 0:
			activity.startActivity(new Intent(activity, MainActivity.class));
			break;
		case 1:
			activity.startActivity(new Intent(activity, SearchActivity.class));
			break;
		case 2:
			// Items 2 and 3 need a login. The callbacks re-run the action after the login dialog
			// closes.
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
			// The share text is built in a fixed line order: title, author, publisher / year,
			// ISBN, document type.
			String content = new StringBuilder(String.valueOf(activity.book.getTitle())).append("\n责任者：").append(activity.book.getAuthor()).append("\n出版信息：").append(StringUtils.nullToEmpty(activity.book.getPublisher())).append(" / ").append(StringUtils.nullToEmpty(activity.book.getPub_year())).append("\nISBN：").append(StringUtils.nullToEmpty(activity.book.getIsbn())).append("\n文献类型：").append(StringUtils.nullToEmpty(activity.book.getDoc_type_name())).toString();

			DialogUtils.showShareDialog(activity, content);
			break;
		}
	}
}
