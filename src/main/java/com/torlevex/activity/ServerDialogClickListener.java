/*
 * Keeps the parent, view, position and id of a main-menu click and passes them, unchanged, to an
 * ItemClickCallback together with the OpacDialog it opens. The owner field is package-visible so
 * that this callback chain can reach MainMenuItemClickListener's activity.
 */
package com.torlevex.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.OpacDialog;

/**
 * Listener for the connection-failure message. It opens the server dialog and carries the original
 * click for a retry.
 */
final class ServerDialogClickListener
	implements DialogInterface.OnClickListener
{
	ServerDialogClickListener(MainMenuItemClickListener owner, AdapterView parent, View view, int position, long id)
	{
		this.owner = owner;
		this.parent = parent;
		this.view = view;
		this.position = position;
		this.id = id;
	}

	final MainMenuItemClickListener owner;
	private final AdapterView parent;
	private final View view;
	private final int position;
	private final long id;

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// Any button of the message dialog leads here, because the button index is ignored.
		new OpacDialog().showOpacDialog(this.owner.activity, new ItemClickCallback(this, this.parent, this.view, this.position, this.id));
	}
}
