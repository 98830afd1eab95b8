/*
 * Shows a rating-and-comment dialog for a record whose number is set through setMarcRecNo. Both
 * buttons share one ReviewClickListener built with this dialog, which can reach the
 * package-private edit, rating and record fields.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.torlevex.R;

public final class CommentDialog extends BaseDialog {
	EditText commentEdit;
	String marcRecNo;
	private DialogInterface.OnClickListener clickListener = new ReviewClickListener(this);
	RatingBar ratingBar;

	/**
	 * The callback and context are stored before the view is built. setDialog runs only if show()
	 * succeeds; otherwise the exception is printed and swallowed.
	 */
	public final void showCommentDialog(Context context, ResultCallback callback) {
		setListener(callback);
		setContext(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
		commentEdit = (EditText) view.findViewById(R.id.txtComment);
		ratingBar = (RatingBar) view.findViewById(R.id.ratingBook);
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("评论").setView(view).setPositiveButton(R.string.confirm, clickListener).setNegativeButton(R.string.cancel, clickListener).create();
		try {
			dialog.show();
			setDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setMarcRecNo(String marcRecNo) {
		this.marcRecNo = marcRecNo;
	}
}
