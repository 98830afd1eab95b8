/*
 * Stores the URL array carried by the message in GlobalState.libUrls. It then asks the activity at
 * the end of the owner chain to run SetServerUriCallback after the splash.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.bean.LibURL;
import com.torlevex.util.GlobalState;

final class LibUrlHandler
	extends Handler
{
	LibUrlHandler(ReloadLibUrlsClickListener owner)
	{
		this.owner = owner;
	}

	final ReloadLibUrlsClickListener owner;

	@Override
	public final void handleMessage(Message msg)
	{
		GlobalState.libUrls = ((LibURL[])msg.obj);

		this.owner.owner.owner.activity.runAfterSplash(new SetServerUriCallback(this));
	}
}
