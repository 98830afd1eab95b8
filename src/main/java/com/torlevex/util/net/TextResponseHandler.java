/*
 * Turns an HttpPostThread's HTTP response into a message for the task's Handler. It reads the body
 * as UTF-8 text, parses it with the shared JSON parser into the task's response class and posts
 * the result. Errors are posted as a ResultBean instead. handleResponse always returns null, so
 * the result travels only through postResult.
 */
package com.torlevex.util.net;

import com.torlevex.bean.ResultBean;
import com.torlevex.service.ServiceException;
import com.torlevex.util.DebugLog;
import com.torlevex.util.TorlevexApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

/**
 * 默认响应处理器:读取响应文本,解析成结果对象并发送给请求任务的Handler
 * 
 */
final class TextResponseHandler implements ResponseHandler
{
	private HttpPostThread thread;

	TextResponseHandler(HttpPostThread pThread)
	{
		thread = pThread;
	}

	private String readResponse(HttpResponse response)
	{
		final RequestTask task = thread.task;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			// A non-200 status posts code 2 with the status and reason, e.g. 404 Not Found, and
			// the body is not read.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			{
				if (task.context != null)
					task.progressDialog.dismiss();
				task.postResult(new ResultBean("2", "" + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase()));
				return null;
			}
			else
			{
				String line = null;
				boolean parsedSuccess = false;
				StringBuffer sb = new StringBuffer();
				// Lines are rejoined with the platform separator, so the parsed text ends with a
				// trailing separator.
				String newLine = System.getProperty("line.separator");
				while ((line = br.readLine()) != null)
					sb.append(line).append(newLine);
				DebugLog.logError(task.logTag, sb.toString());
				// The dialog closes once the body has been read, before parsing starts.
				if (task.context != null)
					task.progressDialog.dismiss();
				ResultBean responseBean = null;
				try
				{
					// The cast requires responseClass to be ResultBean or a subclass; otherwise a
					// ClassCastException escapes to HttpPostThread.
					responseBean = (ResultBean) TorlevexApplication.instance.getJsonParser().fromJson(sb.toString(), task.responseClass);
					parsedSuccess = true;
				}
				catch (ServiceException jsonEx)
				{
					DebugLog.logError(task.logTag, "", jsonEx);
					// Parse failures post code 0, unlike the code 2 used for HTTP and I/O errors.
					task.postResult(new ResultBean("0", "数据格式解析错误"));
				}
				// The flag keeps the success post outside the try, so a parse failure sends only
				// the error result.
				if (parsedSuccess)
					task.postResult(responseBean);
				return null;
			}
		}
		catch (IOException ioEx)
		{
			DebugLog.logError(task.logTag, ioEx.getMessage());
			if (task.context != null)
				task.progressDialog.dismiss();
			task.postResult(new ResultBean("2", "HTTP响应出现IO异常"));
			return null;
		}
		finally
		{
			// The reader is closed on every path, which also closes the entity's content stream.
			if (br != null)
				try
				{
					br.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
		}
	}

	@Override
	public final Object handleResponse(HttpResponse response)
	{
		return readResponse(response);
	}

}
