/*
 * Wraps the inflated search_more layout, whose two children are toggled as a pair: view1 for the
 * "more" prompt and view2 for the loading state. Each show method makes one of them VISIBLE and
 * the other GONE, so the hidden one takes no space.
 */
package com.torlevex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torlevex.R;

/**
 * 搜索更多视图
 */
public final class SearchMoreView {

	private View view;

	public SearchMoreView(final Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.search_more, null);
	}

	/**
	 * 返回视图
	 */
	public final View getView() {
		return view;
	}
	
	/**
	 * 显示加载中
	 */
	public final void showLoading()
	{
		view.findViewById(R.id.view1).setVisibility(View.GONE);
		view.findViewById(R.id.view2).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示“更多”
	 */
	public final void showMore()
	{
		view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
		view.findViewById(R.id.view2).setVisibility(View.GONE);
	}
	
}
