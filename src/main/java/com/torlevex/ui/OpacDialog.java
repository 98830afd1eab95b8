/*
 * Shows the server-address dialog. When GlobalState.libUrls has entries, a spinner of known
 * servers appears, preselected on the stored OPAC address, and its choice is copied into the
 * editable address field. Otherwise the field starts with the stored address, or with the bare
 * scheme prefix when none is stored. uriInput is package-visible so the spinner and button
 * listeners can read and write it.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlevex.R;
import com.torlevex.bean.LibURL;
import com.torlevex.bean.Param;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.StringUtils;

public final class OpacDialog extends BaseDialog{

	EditText uriInput;
	
	/**
	 * 点击dialog button后执行
	 */
	private DialogInterface.OnClickListener buttonListener = new OpacClickListener(this);
	
	public final void showOpacDialog(final Context context, final ResultCallback listener) {
		//设置参数
		setListener(listener);
		setContext(context);
		final View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_opac_uri, null);
		uriInput = (EditText) dialogView.findViewById(R.id.txt1);
		if (!ObjectUtils.isEmpty(GlobalState.libUrls)) {
			final LibURL[] libs = GlobalState.libUrls;
			final Spinner libSpinner = (Spinner) dialogView
					.findViewById(R.id.spinner);
			libSpinner.setAdapter(new ParamSpinnerAdapter(context, libs));
			libSpinner.setVisibility(View.VISIBLE);
			libSpinner.setOnItemSelectedListener(new LibSelectedListener(this, libs));
			// 设置默认选项
			if (!StringUtils.isBlank(GlobalState.getOpacConfig().getOpacUri())) {
				for (int i = 0; i < libs.length; i++) {
					final Param param = libs[i];
					if (param != null) {
						if (GlobalState.getOpacConfig().getOpacUri().equals(param.getCode())) {
							libSpinner.setSelection(i);
							break;
						}
					}
				}
			}
			// Fills the field from the current selection here, without waiting for the spinner
			// listener; LibURL entries are read as Param.
			this.uriInput.setText(((Param) libSpinner.getSelectedItem()).getCode());
		} else {
			if (StringUtils.isBlank(GlobalState.getOpacConfig().getOpacUri()))
				this.uriInput.setText("http://");
			else
				this.uriInput.setText(GlobalState.getOpacConfig().getOpacUri());
		}
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(
				"服务器地址设置").setView(dialogView).setPositiveButton(
				R.string.confirm, buttonListener).setNegativeButton(
				R.string.cancel, buttonListener).create();
		try {
			dialog.show();
			// Stored only after a successful show(); the button listeners reach it through
			// clearShowing and closeDialog.
			setDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
