/*
 * Carries one POST request's URI, params, response class and reply Handler. execute optionally
 * shows a progress dialog and starts an HttpPostThread. That thread and TextResponseHandler read
 * these package-visible fields and report back through postResult.
 */
package com.torlevex.util.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.URI;
import java.util.Map;

/**
 * http请求任务
 * 
 */
public final class RequestTask
{
	/**
	 * Set only when context is non-null, which is why the other classes check context before
	 * dismissing it.
	 */
	ProgressDialog progressDialog;
	private Handler handler;
	String logTag = "httpPost";
	Map params;
	Context context;
	Class responseClass;
	URI uri;

	public RequestTask(Handler pHandler, URI pUri, Map pParams, Context pOwnerActivity,Class pResponseClass)
	{
		handler = pHandler;
		uri = pUri;
		params = pParams;
		context = pOwnerActivity;
		responseClass=pResponseClass;
	}

	final void postResult(Object result)
	{
		// Called from the worker thread; the Handler delivers msg.obj on its own thread.
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);

	}

	public final void execute()
	{
		// The dialog is shown on the calling thread before the worker starts, so it is already
		// present when the worker dismisses it.
		if (context != null)
			progressDialog = ProgressDialog.show(context, "请稍候片刻", "加载数据中");
		Thread worker = new HttpPostThread(this);
		worker.start();
	}
}
