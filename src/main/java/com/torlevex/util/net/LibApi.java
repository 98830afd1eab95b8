/*
 * Entry points for OPAC calls. Most build a URI from a string resource and start from
 * RequestSigner's common params: timestamp, check value and optional lib. They add their own
 * fields and start a RequestTask, and the bean of the named class reaches the given Handler. A
 * non-null context turns on a progress dialog. loadLibUrls instead runs LibUrlLoader on a plain
 * thread.
 */
package com.torlevex.util.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.torlevex.R;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.BookSearchBean;
import com.torlevex.bean.FollowBean;
import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.NewBookBean;
import com.torlevex.bean.ResultBean;

import java.net.URI;
import java.util.Map;

public class LibApi
{
	/**
	 * Written by HttpPostThread just before each request is sent, so it holds the params of the
	 * latest request started.
	 */
	public static Map lastParams;

	/**
	 * 从服务器获取图书馆地址列表,可选显示进度对话框
	 * @param handler
	 * @param context
	 * @param showProgress
	 */
	public static void loadLibUrls(Handler handler, Context context,boolean showProgress)
	{
		ProgressDialog progressDialog = null;
		// The dialog is shown on the calling thread only when showProgress is true, and
		// LibUrlLoader dismisses it under the same condition.
		if (showProgress)
			progressDialog = ProgressDialog.show(context, "请稍候片刻",
					"加载数据中");
		new Thread(new LibUrlLoader(context,showProgress,progressDialog,handler)).start();
	}

	/**
	 * 获取图书馆的名称
	 * @param handler 
	 * @param context
	 * @param showProgress
	 * @param serverUri 服务器地址前缀
	 */
	public static void fetchLibNames(Handler handler, Context context, boolean showProgress,String serverUri)
	{
		// Uses the explicit serverUri rather than OpacConfig, so it does not depend on a
		// configured OPAC address. URI.create throws IllegalArgumentException for a malformed
		// result on the caller's thread.
		URI uri = URI.create(serverUri + context.getString(R.string.uri_path_getLibName));
		Map params = RequestSigner.buildCommonParams();
		// A null context tells RequestTask not to show a dialog, while the real context is still
		// used above to read resources.
		Context displayContext = showProgress ? context : null;
		new RequestTask(handler, uri, params, displayContext, LibNameBean.class).execute();
	}

	/**
	 * 按指定的grp方式检索图书
	 * @param handler
	 * @param context
	 * @param showProgress
	 * @param grp
	 * @param key
	 * @param match
	 * @param startRecId
	 */
	public static void searchBooks(Handler handler, Context context, boolean showProgress, String grp, String key,
			String match, int startRecId)
	{
		// buildUri yields null when the OPAC address is missing or does not form a valid URI.
		URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_searchBook));
		Map params = RequestSigner.buildCommonParams();
		params.put("grp", grp);
		params.put("q", key);
		params.put("match", match);
		// Sent as decimal text because the form entity takes only string values; for example 20
		// becomes the string 20.
		params.put("start", Integer.toString(startRecId));

		Context displayContext = showProgress ? context : null;
		new RequestTask(handler, uri, params, displayContext, BookSearchBean.class).execute();
	}

	public static void fetchNewBooks(Handler handler, Context context, boolean showProgress,int startSeq, String lastDay){
		URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_getNewBookList));
		Map params = RequestSigner.buildCommonParams();
		params.put("start", Integer.toString(startSeq));
		params.put("last_day", lastDay);
		Context displayContext = showProgress ? context : null;
		new RequestTask(handler, uri, params, displayContext, NewBookBean.class).execute();
	}
	/**
	 * Detail, follow-list and renew always pass the context, so they always show a progress
	 * dialog.
	 */
	public static void fetchBookDetail(Handler handler, Context context, String id){
		URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_getBookDetail));
		Map params = RequestSigner.buildCommonParams();
		params.put("id", id);
		new RequestTask(handler, uri, params, context, BookDetailBean.class).execute();
	}

	public static void fetchFollowList(Handler handler, Context context, String token){
		URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_getFollowList));
		Map params = RequestSigner.buildCommonParams();
		params.put("token", token);
		new RequestTask(handler, uri, params, context, FollowBean.class).execute();
	}

	public static void renew(Handler handler, Context context, String barcode, String token){
		URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_renew));
		Map params = RequestSigner.buildCommonParams();
		params.put("barcode", barcode);
		params.put("token", token);
		// The reply is parsed as a plain ResultBean rather than a dedicated subclass.
		new RequestTask(handler, uri, params, context, ResultBean.class).execute();
	}
}
