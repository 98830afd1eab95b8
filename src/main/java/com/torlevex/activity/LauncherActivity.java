/*
 * Splash screen. onCreate marks an end time 3000 ms ahead, then either loads library URLs when no
 * OPAC URI is configured, or fetches library names for the configured URI. runAfterSplash waits
 * out whatever splash time is left before running its callback.
 */
package com.torlevex.activity;

import android.os.Bundle;

import com.torlevex.R;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

public class LauncherActivity extends BaseActivity {

	long splashEndTime;	//闪屏结束时间

	//闪屏保持时间不够时先等待，再执行后续操作
	void runAfterSplash(Action callback){
		long currentTime = System.currentTimeMillis();
		if(currentTime < splashEndTime){
			try {
				// This blocks the calling thread for the remaining time; an interrupt only ends
				// the wait early, and the callback still runs.
				Thread.sleep(splashEndTime - currentTime);
			} catch (InterruptedException e) {}
			callback.execute();
		}else{
			callback.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		splashEndTime = System.currentTimeMillis() + 3000;

		if(StringUtils.isBlank(GlobalState.getOpacConfig().getOpacUri())){
			LauncherUrlHandler handler = new LauncherUrlHandler(this);
			LibApi.loadLibUrls(handler, this, false);
		}else{
			LauncherLibNameHandler handler = new LauncherLibNameHandler(this);
			LibApi.fetchLibNames(handler, this, false, GlobalState.getOpacConfig().getOpacUri());
		}
	}

}
