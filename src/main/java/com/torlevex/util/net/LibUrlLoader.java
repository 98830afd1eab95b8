/*
 * Downloads a JSON object of library entries from the address in a string resource. It turns each
 * key and value into a LibURL and sends the sorted array to the handler. Any failure is logged and
 * sends null instead, so the receiver must treat a null obj as failure.
 */
package com.torlevex.util.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torlevex.R;
import com.torlevex.bean.LibURL;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * 下载并解析图书馆地址列表
 * 
 */
final class LibUrlLoader implements Runnable
{
	private final boolean showProgress;
	private final ProgressDialog progressDialog;
	private final Handler handler;
	private final Context context;

	LibUrlLoader(Context context,boolean showProgress, ProgressDialog progressDialog,Handler handler)
	{
		this.context=context;
		this.showProgress = showProgress;
		this.progressDialog = progressDialog;
		this.handler = handler;
	}


	@Override
	public final void run()
	{
		LibURL[] libUrls = null;
		try
		{
			// The resource is used as a complete URL, not appended to the OPAC address.
			URL listUrl = new URL(context.getString(R.string.uri_path_getLibURLs));
			InputStream is = (InputStream) listUrl.getContent();
			String jsonString;
			try
			{
				// Reads the whole body as UTF-8; the finally block closes the stream even if
				// reading fails.
				jsonString = IOUtils.toString(is, "utf-8");
			}
			finally
			{
				is.close();
			}
			List libUrlList = new ArrayList();
			JSONObject jsonObject = new JSONObject(jsonString);
			Iterator it = jsonObject.keys();
			while (it.hasNext())
			{
				String key = (String) it.next();
				LibURL libUrl = new LibURL();
				// Each key is a one-character prefix followed by the name, and its value is the
				// code. For example, key Xabc with value v gives prefix X, name abc and code v. An
				// empty key throws, and the whole list is discarded.
				libUrl.setCode(jsonObject.getString(key));
				libUrl.setPrefix(key.substring(0, 1));
				libUrl.setName(key.substring(1, key.length()));
				libUrlList.add(libUrl);
			}
			libUrls = (LibURL[]) libUrlList.toArray(new LibURL[0]);
			// Sorts by LibURL's natural ordering; if LibURL is not Comparable the sort throws and
			// null is sent.
			Arrays.sort(libUrls);

		}
		catch (final Exception ex)
		{
			Log.e(LibApi.class.getSimpleName(), "", ex);
			libUrls = null;
		}
		// Dismissed on both success and failure, before the message is sent.
		if (showProgress)
			progressDialog.dismiss();
		Message msg = handler.obtainMessage();
		msg.obj = libUrls;
		handler.sendMessage(msg);
	}
}
