/*
 * Lets the user tick several library branches from GlobalState.branches, pre-ticking those listed
 * in the user's saved comma-separated selection. The checked and names arrays are indexed in step
 * with GlobalState.branches. One shared listener handles both buttons, and getSelectedCodes turns
 * the ticks back into a comma-separated code string.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torlevex.R;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;

/**
 * 分馆对话框Dialog
 */
public final class BranchDialog extends BaseDialog{
	
	/**
	 * 表明选中可多选
	 */
	boolean[] checked = new boolean[GlobalState.branches.length];
	
	/**
	 * 分馆名称
	 */
	private String[] names = new String[GlobalState.branches.length];

	/**
	 * 点击dialog button后执行
	 */
	private DialogInterface.OnClickListener buttonListener = new BranchChoiceListener(this);
	
	/**
	 * 拼接选中分馆的代码 以逗号分隔 未选中时返回null
	 */
	static String getSelectedCodes(final BranchDialog dialog) {
		// Appends "code," for each ticked branch, then drops the trailing comma. For example,
		// codes A, B, C with ticks true, false, true give "A,C", and no ticks give null.
		String codes = "";
		for (int i = 0; i < dialog.checked.length; i++)
			if (dialog.checked[i])
				codes = codes + GlobalState.branches[i].getCode() + ",";
		return codes.equals("") ? null : codes.substring(0, codes.length() - 1);
	}
	
	/**
	 * checked and names were sized from GlobalState.branches when this object was created, so the
	 * branches must keep that length until the dialog is shown.
	 */
	public final void showBranchDialog(final Context context, final ResultCallback listener) {
		//设置全局参数
		setListener(listener);
		setContext(context);
		//获取用户设置
		final String branch = GlobalState.getUserSettings().getSelectedLibs();
		if (!StringUtils.isBlank(branch))
			for (int i = 0; i < checked.length; i++)
				checked[i] = ("," + branch + ",").contains("," + GlobalState.branches[i].getCode() + ",");
		for (int i = 0; i < names.length; i++)
			names[i] = GlobalState.branches[i].getName();
		final MultiChoiceListener multiListener = new MultiChoiceListener(this);
		//创建AlertDialog
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(
				"分馆选择").setMultiChoiceItems(names, checked, multiListener)
				.setPositiveButton(R.string.confirm, buttonListener)
				.setNegativeButton(R.string.cancel, buttonListener).create();
		try {
			dialog.show();
			// The dialog is stored only after show() returns; if show() throws, the stack trace is
			// printed and nothing is stored.
			setDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
