/*
 * Keeps the OPAC dialog's address field in step with its server spinner by writing the code of the
 * chosen entry into the field.
 */
package com.torlevex.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.bean.Param;

final class LibSelectedListener implements AdapterView.OnItemSelectedListener
{
	private OpacDialog owner;
	private final Param[] params;
	
	LibSelectedListener(OpacDialog owner, Param[] params)
	{
		this.owner = owner;
		this.params = params;
	}
	
	/**
	 * 切换服务器地址时执行
	 */
	@Override
	public final void onItemSelected(final AdapterView<?> adapterView,
			final View view, final int position, final long id) {
		// params must be the array behind the spinner, so that position picks the same entry;
		// position 2 copies params[2].getCode().
		this.owner.uriInput.setText(params[position].getCode());
	}
	
	/**
	 * 未切换服务器地址时执行
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> adapterView) {
		// Falls back to the bare scheme prefix so the user can type a host.
		this.owner.uriInput.setText("http://");
	}
}
