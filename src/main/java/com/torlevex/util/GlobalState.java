/*
 * Holds process-wide static state: the UserSettings and OpacConfig installed by
 * TorlevexApplication.onCreate through the setters, plus branches and libUrls arrays that callers
 * assign directly. The getters return null until onCreate has run.
 */
package com.torlevex.util;

import com.torlevex.bean.LibURL;
import com.torlevex.bean.Param;

/**
 * 应用程序全局状态类,所有字段都是static,作为全局变量的容器
 */
public final class GlobalState
{
	private static UserSettings userSettings;
	private static OpacConfig opacConfig;

	public static Param[] branches;

	public static LibURL[] libUrls;
	public static OpacConfig getOpacConfig()
	{
		return opacConfig;
	}

	public static void setUserSettings(UserSettings pUserSettings)
	{
		userSettings = pUserSettings;
	}

	public static void setOpacConfig(OpacConfig pOpacConfig)
	{
		opacConfig = pOpacConfig;
	}

	public static UserSettings getUserSettings()
	{
		return userSettings;
	}
}
