/*
 * Dialog click listener that ends the whole process with System.exit(0) when the positive button
 * is pressed; any other button does nothing.
 */
package com.torlevex.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private MainActivity mainActivity;

	ExitDialogListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			System.exit(0);
		}
	}
}
