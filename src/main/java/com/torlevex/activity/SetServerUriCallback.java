package com.torlevex.activity;

import android.content.Intent;

final class SetServerUriCallback
	implements Action
{
	SetServerUriCallback(LibUrlHandler paramLibUrlHandler)
	{
		this.holder = paramLibUrlHandler;
	}

	private LibUrlHandler holder;

	@Override
	public final void execute()
	{
		// Opens server setup and finishes the current screen, so Back does not return to it.
		this.holder.holder.owner.owner.activity.startActivity(new Intent(this.holder.holder.owner.owner.activity,
			SetServerURIActivity.class));
		this.holder.holder.owner.owner.activity.finish();
	}
}
