/*
 * Holds the reader's account state and preferences with constructor defaults, and round-trips them
 * through a flat string map for the setting preferences file. writeTo stores every field except
 * loggedIn and branchesChecked, which stay in memory. readFrom restores the same keys and converts
 * autoLogin and max_lend_qty back from text.
 */
package com.torlevex.util;

import java.util.Map;

/**
 * 表示用户设置的类,持有设置字段及其缺省值,提供从Map对象读取和写入到Map对象的方法
 */
public final class UserSettings
{
	private int maxLendQty;
	private String name;
	private String type;
	private String certId;
	private boolean branchesChecked;
	private String password;
	private boolean loggedIn;
	private String token;
	private boolean autoLogin;
	private String selectedLibs;

	public UserSettings()
	{
		// Defaults are type 1, empty strings, a zero quota and all flags false; a first start
		// writes exactly these values to preferences.
		type = "1";
		certId = "";
		password = "";
		token = "";
		name = "";
		maxLendQty = 0;
		selectedLibs = "";
		autoLogin = false;
		loggedIn = false;
		branchesChecked = false;
	}

	public final void setMaxLendQty(int pMaxLendQty)
	{
		maxLendQty = pMaxLendQty;
		
	}

	public final void setCertId(String pCertId)
	{
		certId = pCertId;
		
	}

	@SuppressWarnings("unchecked")
	public final void writeTo(Map result)
	{
		result.put("type", type);
		result.put("certId", certId);
		// Stored as text because PreferencesWriter casts every value to String; readFrom parses it
		// back with Integer.parseInt.
		result.put("max_lend_qty", Integer.toString(maxLendQty));
		result.put("name", name);
		// 密码不写入偏好文件,自动登录凭token
		result.put("password", "");
		result.put("token", token);
		// Booleans are written as 1 or 0, and readFrom treats only 1 as true.
		result.put("autoLogin", autoLogin ? "1" : "0");
		result.put("selectedLibs", selectedLibs);
		
	}

	public final void setAutoLogin(boolean pAutoLogin)
	{
		autoLogin = pAutoLogin;
		
	}

	public final boolean isLoggedIn()
	{
		return loggedIn;
	}

	public final void markLoggedIn()
	{
		loggedIn = true;
		
	}

	public final void setPassword(String pPassword)
	{
		password = pPassword;
		
	}

	public final void readFrom(Map source)
	{
		// The literal is on the left, so a missing key reads as false instead of throwing.
		autoLogin = "1".equals(source.get("autoLogin"));
		type = (String) source.get("type");
		certId = (String) source.get("certId");
		// writeTo always stores an empty password, so after a restart password is empty even if
		// setPassword was called before.
		password = (String) source.get("password");
		token = (String) source.get("token");
		name = (String) source.get("name");
		// Integer.parseInt throws NumberFormatException when the key is missing (null) or the text
		// is not a number, and that aborts the rest of readFrom.
		maxLendQty = Integer.parseInt((String)source.get("max_lend_qty"));
		selectedLibs = (String) source.get("selectedLibs");
		
	}

	public final void setToken(String pToken)
	{
		token = pToken;
		
	}

	public final boolean isAutoLogin()
	{
		return autoLogin;
	}

	public final String getCertId()
	{
		return certId;
	}

	public final void setName(String pName)
	{
		name = pName;
		
	}

	public final String getPassword()
	{
		return password;
	}

	public final void setSelectedLibs(String pSelectedLibs)
	{
		selectedLibs = pSelectedLibs;
		
	}

	public final String getToken()
	{
		return token;
	}

	public final void setType(String pType)
	{
		type = pType;
		
	}

	public final String getName()
	{
		return name;
	}

	public final String getSelectedLibs()
	{
		return selectedLibs;
	}

	public final boolean isBranchesChecked()
	{
		return branchesChecked;
	}

	public final void markBranchesChecked()
	{
		branchesChecked = true;
		
	}

	/**
	 * 已登录读者的姓名,未登录时为空
	 */
	public final String getUserInfo()
	{
		// Because loggedIn only becomes true through markLoggedIn, a stored name stays hidden and
		// this returns an empty string until then.
		return loggedIn ? name : "";
	}

	public final String getType()
	{
		return type;
	}
}
