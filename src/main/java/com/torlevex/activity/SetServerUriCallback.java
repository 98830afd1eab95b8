/*
 * Action run after the splash: it opens SetServerURIActivity and finishes the current activity,
 * which is reached through four owner links starting at LibUrlHandler.
 */
package com.torlevex.activity;

import android.content.Intent;

final class SetServerUriCallback
	implements Action
{
	SetServerUriCallback(LibUrlHandler owner)
	{
		this.owner = owner;
	}

	private LibUrlHandler owner;

	@Override
	public final void execute()
	{
		this.owner.owner.owner.owner.activity.startActivity(new Intent(this.owner.owner.owner.owner.activity,
			SetServerURIActivity.class));
		this.owner.owner.owner.owner.activity.finish();
	}
}
