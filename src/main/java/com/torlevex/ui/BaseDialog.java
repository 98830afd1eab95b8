/*
 * Holds a context, an AlertDialog and a ResultCallback for dialog wrappers that decide for
 * themselves when to close. Button listeners call clearShowing first, so the AlertDialog stays up
 * after a click. They later call closeDialog with CONFIRM or CANCEL, which dismisses the dialog
 * and reports the result to the callback. Both steps set the dialog's private mShowing field
 * through reflection.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * Dialog封装基类 处理回调函数
 */
public class BaseDialog {

	/**
	 * 回调结果
	 */
	public static int CONFIRM = 1;
	/**
	 * closeDialog passes these values on to ResultCallback.onResult.
	 */
	public static int CANCEL = 2;

	/**
	 * 上下文引用
	 */
	private Context context;

	/**
	 * 回调对象
	 */
	private ResultCallback listener;

	/**
	 * Dialog对象
	 */
	private AlertDialog dialog;

	/**
	 * 关闭Dialog 并将结果callback
	 */
	public final void closeDialog(final int result) {
		try {
			// 恢复mShowing 使对话框能够关闭
			final Field declaredField = this.dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(this.dialog, true);
		} catch (Exception e) {
		}
		// 关闭对话框
		this.dialog.dismiss();
		// 回调结果
		if (listener != null)
			listener.onResult(result);
	}

	/**
	 * 设置Dialog对象
	 */
	public final void setDialog(final AlertDialog dialog) {
		// In the shown subclasses this is called only after show() succeeds; closeDialog and
		// clearShowing both dereference this field.
		this.dialog = dialog;
	}

	/**
	 * 设置上下文对象
	 */
	public final void setContext(final Context context) {
		this.context = context;
	}

	/**
	 * 设置回调对象
	 */
	public final void setListener(final ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * 获取上下文对象
	 */
	public final Context getContext() {
		return this.context;
	}

	/**
	 * 将mShowing置为false 防止点击按钮后对话框自动关闭
	 */
	public final void clearShowing() {
		try {
			final Field declaredField = this.dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			declaredField.setAccessible(true);
			declaredField.set(this.dialog, false);
		} catch (Exception e) {
		}
	}
}
