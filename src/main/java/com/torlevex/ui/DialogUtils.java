/*
 * Static helpers that build and show AlertDialogs with fixed Chinese button labels or string
 * resources. Every helper except the share chooser wraps show() in a try/catch that prints the
 * stack trace, so a failed show does not reach the caller.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.torlevex.R;

public final class DialogUtils {

	public static void showAboutDialog(Context context) {
		View aboutView = LayoutInflater.from(context).inflate(R.layout.dialog_about, null);
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.about_title)).setView(aboutView).setPositiveButton(R.string.confirm, new NoOpClickListener()).create();
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Item index 0 is SMS and 1 is email, and -1 leaves no item preselected. show() is not guarded
	 * here, so its exceptions propagate.
	 */
	public static void showShareDialog(Context context, String shareInfo) {
		AlertDialog.Builder shareDialog = new AlertDialog.Builder(context);
		CharSequence[] items = {"短消息", "电子邮件"};
		shareDialog.setTitle("选择分享方式");
		shareDialog.setSingleChoiceItems(items, -1, new ShareClickListener(shareInfo, context));
		AlertDialog dialog = shareDialog.create();
		dialog.show();
	}

	/**
	 * The confirm button uses an empty listener, so it only dismisses the dialog.
	 */
	public static void showMessageDialog(Context context, String title, String message) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", new EmptyClickListener()).create();
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showMessageDialogWithListener(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", listener).create();
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener serves both buttons and tells them apart by the which argument it receives.
	 */
	public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", listener).setNegativeButton("取消", listener).create();
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
