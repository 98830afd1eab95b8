/*
 * Gates Android error logging behind a single static switch, so both logError overloads reach
 * Log.e only while enabled is true.
 */
package com.torlevex.util;

import android.util.Log;

/**
 * 用于输出调试信息的类,日志默认被屏蔽
 * 
 */
public final class DebugLog
{
	/**
	 * Starts false in the static initializer and no method here sets it, so by default every
	 * logError call does nothing.
	 */
	private static boolean enabled;

	static
	{
		enabled = false;
	}

	/**
	 * 输出错误信息（Log的Error级别）
	 * 
	 * @param tag
	 *            log标签
	 * @param msg
	 *            信息
	 */
	public static void logError(String tag, String msg)
	{
		if (enabled)
			Log.e(tag, msg);
	}

	/**
	 * 输出错误信息及异常的堆栈追踪（Log的Error级别）
	 * 
	 * @param tag
	 *            log标签
	 * @param msg
	 *            信息
	 */
	public static void logError(String tag, String msg, Throwable throwable)
	{
		if (enabled)
			Log.e(tag, msg, throwable);
	}

}
