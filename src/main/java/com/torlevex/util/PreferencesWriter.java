/*
 * Persists a flat string map into the private SharedPreferences file named setting in a single
 * editor commit; TorlevexApplication reads the same file back at startup.
 */
package com.torlevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 写偏好文件的类,保存设置
 * 
 */
public final class PreferencesWriter
{

	public static boolean saveSettings(Map settings)
	{
		try // 保存偏好信息
		{
			SharedPreferences settingPref = TorlevexApplication.instance.getSharedPreferences("setting", Context.MODE_PRIVATE);
			SharedPreferences.Editor settingEditor = settingPref.edit();
			// Every value is cast to String, so callers must store numbers and flags as text, as
			// UserSettings.writeTo does.
			for (String key : (Set<String>) settings.keySet())
				settingEditor.putString(key, (String) settings.get(key));
			// commit writes synchronously and returns its success. Any exception, including a
			// ClassCastException from a non-String value, is logged and returns false.
			return settingEditor.commit();
		}
		catch (Exception ex)
		{
			DebugLog.logError("setting","保存设置失败", ex);
			return false;
		}
	}

}
