/*
 * Base for the app's activities: it locks the screen to portrait on creation and refreshes a
 * header showing the library name and user info. Two static slots, shared by every subclass, pass
 * a result bean and a parameter map from one screen to the next. A caller sets them before
 * starting an activity, and the new activity reads them in onCreate.
 */
package com.torlevex.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.GlobalState;

import java.util.Map;

public class BaseActivity extends Activity {
	
	/**
	 * 上一个Activity传过来的数据
	 */
	private static ResultBean resultBean;

	/**
	 * 上一个Activity传过来的参数Map
	 */
	private static Map paramMap;

	public static void setResultBean(final ResultBean bean) {
		BaseActivity.resultBean = bean;
	}

	public static void setParamMap(final Map map) {
		BaseActivity.paramMap = map;
	}

	public static ResultBean getResultBean() {
		return resultBean;
	}

	public static Map getParamMap() {
		return paramMap;
	}
	
	/**
	 * 刷新头部信息
	 */
	protected final void refreshHeader()
	{
		((TextView) findViewById(R.id.txtLibName)).setText(GlobalState.getOpacConfig().getLibraryName());
		((TextView) findViewById(R.id.txtUserInfo)).setText(GlobalState.getUserSettings().getUserInfo());
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//强制竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Re-reads the header so that changes made while this activity was stopped show up. The
		// current layout must contain txtLibName and txtUserInfo, or findViewById returns null
		// here.
		refreshHeader();
	}
}
