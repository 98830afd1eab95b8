/*
 * Holds the arguments of a main-menu tap that the branch dialog interrupted, and replays the same
 * onItemClick on the owner when the dialog reports back.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

final class ResumeItemClickCallback
	implements ResultCallback
{
	ResumeItemClickCallback(MainMenuItemClickListener owner, AdapterView parent, View itemView, int position, long id)
	{
		this.owner = owner;
		this.parent = parent;
		this.itemView = itemView;
		this.position = position;
		this.id = id;
	}

	private MainMenuItemClickListener owner;
	private final AdapterView parent;
	private final View itemView;
	private final int position;
	private final long id;

	@Override
	public final void onResult(int result)
	{
		// Only CONFIRM replays the tap; any other result drops it.
		if (result == BaseDialog.CONFIRM)
			this.owner.onItemClick(this.parent, this.itemView, this.position, this.id);
	}
}
