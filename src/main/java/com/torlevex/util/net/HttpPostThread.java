/*
 * Runs one RequestTask's HTTP POST on its own thread with the shared client from
 * TorlevexApplication. It sets the URI, form-encodes the params as UTF-8, then hands the response
 * to a TextResponseHandler that parses it and posts the result. Each failure path shown dismisses
 * the progress dialog when a context was given, then posts a ResultBean with code 2 and a message.
 */
package com.torlevex.util.net;

import com.torlevex.bean.ResultBean;
import com.torlevex.util.DebugLog;
import com.torlevex.util.TorlevexApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向OPAC发起Post的线程
 * 
 */
final class HttpPostThread extends Thread
{
	/**
	 * Shared with TextResponseHandler, which reaches the task's context, dialog, response class
	 * and handler through this field.
	 */
	final RequestTask task;

	HttpPostThread(RequestTask pRequestTask)
	{
		task = pRequestTask;
	}

	@Override
	public final void run()
	{
		DefaultHttpClient httpClient = TorlevexApplication.instance.getHttpClient();
		HttpPost httpPost = new HttpPost();
		try
		{
			// Any exception while setting the URI is reported to the handler as a malformed OPAC
			// address, and the thread ends.
			httpPost.setURI(task.uri);
		}
		catch (Exception ex)
		{
			// A non-null context is the sign that execute showed a progress dialog, so it is the
			// test used before every dismiss.
			if (task.context != null)
				task.progressDialog.dismiss();
			task.postResult(new ResultBean("2", "OPAC地址格式错误！"));
			return;
		}
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// With null or empty params no entity is set, and the POST goes out without a body.
		if (task.params != null && !task.params.isEmpty())
		{
			Iterator<Map.Entry> iterator = task.params.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry entry = iterator.next();
				BasicNameValuePair basicNameValuePair = new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue());
				nameValuePairs.add(basicNameValuePair);
			}
			try
			{
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
				httpPost.setEntity(entity);
			}
			catch (UnsupportedEncodingException e)
			{
				if (task.context != null)
					task.progressDialog.dismiss();
				task.postResult(new ResultBean("2", "HTTP请求参数错误！系统不支持UTF-8编码！"));
				return;
			}
		}
		// Records the params of the most recent request in a static field, so concurrent requests
		// overwrite each other's value.
		LibApi.lastParams = task.params;
		DebugLog.logError(task.logTag, task.uri.getSchemeSpecificPart() + "  params:" + (task.params == null ? "" : task.params.toString()));
		TextResponseHandler responseHandler = new TextResponseHandler(this);
		try
		{
			// The response handler posts the parsed result itself, and the return value of execute
			// is ignored.
			httpClient.execute(httpPost, responseHandler);
		}
		catch (ClientProtocolException ex)
		{
			DebugLog.logError(task.logTag, ex.getMessage());
			if (task.context != null)
				task.progressDialog.dismiss();
			task.postResult(new ResultBean("2", "HTTP客户端协议错误！"));
		}
		catch (IOException ex)
		{
			DebugLog.logError(task.logTag, ex.getMessage());
			if (task.context != null)
				task.progressDialog.dismiss();
			task.postResult(new ResultBean("2", "网络连接错误,请检查网络连接和参数设置！"));
		}
		catch (Exception ex)
		{
			// Catches anything else thrown during execution, including unchecked exceptions from
			// the response handler, and reports it as a parameter error.
			DebugLog.logError(task.logTag, ex.getMessage());
			if (task.context != null)
				task.progressDialog.dismiss();
			task.postResult(new ResultBean("2", "参数错误！"));
		}
	}
}
