/*
 * Builds the login dialog and prefills type, certificate id, password and auto-login from the
 * UserSettings held in GlobalState. Both buttons go to a LoginClickListener that holds this
 * dialog. The widget fields are package-private so the login flow can read them, and the selected
 * spinner position is later mapped back through certTypes to a stored type code.
 */
package com.torlevex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlevex.R;
import com.torlevex.bean.Param;
import com.torlevex.util.GlobalState;

public final class LoginDialog extends BaseDialog {
	/**
	 * The codes run from 1 to 3 in array order, so a code minus one is its spinner position.
	 */
	static final Param[] certTypes = { new Param("1", "证件号"), new Param("2", "条码号"), new Param("3", "email") };
	EditText certIdEdit;
	CheckBox autoLoginBox;
	private DialogInterface.OnClickListener clickListener = new LoginClickListener(this);
	EditText passwordEdit;
	Spinner typeSpinner;

	public final void showLoginDialog(Context context, ResultCallback callback) {
		setListener(callback);
		setContext(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
		certIdEdit = (EditText) view.findViewById(R.id.txtCertId);
		typeSpinner = (Spinner) view.findViewById(R.id.spinner);
		typeSpinner.setAdapter(new ParamSpinnerAdapter(context, certTypes));
		typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));
		// Converts the stored type code to a spinner position. For example, "2" selects position
		// 1.
		typeSpinner.setSelection(Integer.parseInt(GlobalState.getUserSettings().getType()) - 1);
		certIdEdit.setText(GlobalState.getUserSettings().getCertId());
		passwordEdit = (EditText) view.findViewById(R.id.txtPassword);
		passwordEdit.setText(GlobalState.getUserSettings().getPassword());
		autoLoginBox = (CheckBox) view.findViewById(R.id.chkAutoLogin);
		autoLoginBox.setChecked(GlobalState.getUserSettings().isAutoLogin());
		autoLoginBox.setChecked(true);
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("用户设置").setView(view).setPositiveButton(R.string.confirm, clickListener).setNegativeButton(R.string.cancel, clickListener).create();
		try {
			dialog.show();
			// setDialog is reached only when show() did not throw.
			setDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
