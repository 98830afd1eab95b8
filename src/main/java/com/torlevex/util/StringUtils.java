/*
 * Null-safe string helpers: blank means null or only whitespace after trim, and nullToEmpty maps
 * null to an empty string.
 */
package com.torlevex.util;

/**
 * 字符串工具类
 */
public final class StringUtils
{
	public static boolean isBlank(String str)
	{
		if (str == null || str.trim().length() == 0)
			return true;
		else
			return false;
	}
	
	public static String nullToEmpty(String str)
	{
		return str == null ? "" : str;
	}
}
