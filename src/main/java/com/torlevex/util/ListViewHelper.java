/*
 * Maps a view nested inside a ListView row back to that row. Both methods climb getParent from the
 * event source until the current ancestor's parent is the ListView, which makes that ancestor the
 * row's root view.
 */
package com.torlevex.util;

import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * 处理事件传播到ListView子项时的帮助方法类
 * 
 */
public final class ListViewHelper
{
	/**
	 * 获得被点击的控件所在列表项的数据
	 * 
	 * @param pView
	 *            View类型的事件源,即列表项内的某个控件
	 * @param pListView
	 *            被点击项的数据来源
	 * @return 被点击项的数据
	 */
	public static Object getListItem(View pView, ListView pListView)
	{
		// The climb starts at pView's parent, so pView must be a descendant of a row's root view,
		// not the root itself.
		ViewParent clickedParent = pView.getParent();
		while (clickedParent.getParent() != pListView) // 向上查找,直到父控件是ListView的列表项根View
		{
			clickedParent = clickedParent.getParent();
		}
		View clickedTop = (View) clickedParent;
		// getPositionForView turns the row root into its adapter position, and getItemAtPosition
		// resolves that position to the data item.
		int clickedIndex = pListView.getPositionForView(clickedTop);
		return pListView.getItemAtPosition(clickedIndex);
	}

	/**
	 * 当事件发生在列表子项内的某低层控件时，获得列表子项的根View
	 * @param pView
	 * @param pListView
	 */
	public static View findListItemView(View pView, ListView pListView)
	{
		ViewParent clickedParent = pView.getParent();
		while (clickedParent.getParent() != pListView) // 向上查找,直到父控件是ListView的列表项根View
		{
			clickedParent = clickedParent.getParent();
		}
		return (View) clickedParent;
	}
}
