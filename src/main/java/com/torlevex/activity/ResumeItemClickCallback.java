package com.torlevex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torlevex.ui.BaseDialog;
import com.torlevex.ui.ResultCallback;

/**
 * Replays a main-menu click after the branch dialog, so the whole check chain runs again with the
 * new codes.
 */
final class ResumeItemClickCallback
	implements ResultCallback
{
	ResumeItemClickCallback(MainMenuItemClickListener paramMainMenuItemClickListener, AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.owner = paramMainMenuItemClickListener;
		this.parent = paramAdapterView;
		this.itemView = paramView;
		this.position = paramInt;
		this.id = paramLong;
	}

	private MainMenuItemClickListener owner;
	private final AdapterView parent;
	private final View itemView;
	private final int position;
	private final long id;

	@Override
	public final void onResult(int paramInt)
	{
		// Any result other than CONFIRM drops the click.
		if (paramInt == BaseDialog.CONFIRM)
			this.owner.onItemClick(this.parent, this.itemView, this.position, this.id);
	}
}
