/*
 * Updates the login ID field's hint to name the certificate type chosen in the type spinner.
 */
package com.torlevex.ui;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectedListener implements AdapterView.OnItemSelectedListener
{
	private LoginDialog owner;
	
	TypeSelectedListener(LoginDialog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * 切换证件类型时执行
	 */
	@Override
	public final void onItemSelected(final AdapterView<?> adapterView,
			final View view, final int position, final long id) {
		// position indexes LoginDialog.certTypes, so a type named X gives the hint "请输入X".
		// onNothingSelected leaves the hint unchanged.
		this.owner.certIdEdit.setHint("请输入" + LoginDialog.certTypes[position].getName());
	}
	
	/**
	 * 未切换证件类型时执行
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
