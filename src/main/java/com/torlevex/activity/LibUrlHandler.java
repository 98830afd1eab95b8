package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;

import com.torlevex.bean.LibURL;
import com.torlevex.util.GlobalState;

final class LibUrlHandler
	extends Handler
{
	LibUrlHandler(ReloadLibUrlsClickListener paramConfirmClickListener2)
	{
		this.holder = paramConfirmClickListener2;
	}

	final ReloadLibUrlsClickListener holder;

	@Override
	public final void handleMessage(Message paramMessage)
	{
		// Message obj must be a LibURL array. It is stored before the launcher call so that code
		// sees the new list.
		GlobalState.libUrls = ((LibURL[])paramMessage.obj);

		// The callback opens server setup once the launcher step completes.
		this.holder.owner.owner.activity.runAfterSplash(new SetServerUriCallback(this));
	}
}
