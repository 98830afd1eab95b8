/*
 * Application subclass that runs once at process start. It publishes itself as a static singleton
 * and builds the shared HTTP client and JSON parser. It then loads or seeds user and OPAC settings
 * from the setting preferences file and installs them in GlobalState. The network and settings
 * code reaches all of this through instance, so it works only after onCreate has run.
 */
package com.torlevex.util;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import com.torlevex.util.json.JsonBeanParser;
import com.torlevex.util.net.UrlBuilder;

/**
 * 应用程序类,持有全局共享的http客户端、JSON解析器等对象,并在onCreate中加载设置
 */
public class TorlevexApplication extends Application
{
	private DefaultHttpClient httpClient; //全局http连接客户端
	private UrlBuilder urlBuilder; //URL串工厂
	private JsonBeanParser jsonParser; //JSON解析器
	private PreferencesWriter settingsWriter; //偏好文件写入器
	/**
	 * Assigned at the start of onCreate and null before that.
	 */
	public static TorlevexApplication instance; //单例实例

	/**
	 * 获取共享的httpclient组件
	 */
	public final DefaultHttpClient getHttpClient()
	{
		return httpClient;
	}

	/**
	 * 获取数据解析器
	 */
	public final JsonBeanParser getJsonParser()
	{
		return jsonParser;
	}

	/**
	 * 初始化httpclient及解析器,读取或生成默认的设置信息
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set before anything else, because PreferencesWriter.saveSettings, called later in this
		// method, reads instance.
		TorlevexApplication.instance = this;
		BasicHttpParams param = new BasicHttpParams();
		HttpProtocolParams.setVersion(param, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(param, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(param, true);
		// Connection attempts give up after 10000 ms, and each socket read blocks for at most
		// 180000 ms.
		HttpConnectionParams.setConnectionTimeout(param, 10000);
		HttpConnectionParams.setSoTimeout(param, 180000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https",SSLSocketFactory.getSocketFactory(), 443));
		// The thread-safe connection manager lets this one client serve several HttpPostThread
		// workers at the same time.
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(param,schemeRegistry);

		httpClient = new DefaultHttpClient(manager, param);
		urlBuilder = new UrlBuilder();
		jsonParser = new JsonBeanParser();

		UserSettings userSettings = new UserSettings();
		OpacConfig opacConfig = new OpacConfig();
		settingsWriter = new PreferencesWriter();
		Map settingRaw = TorlevexApplication.instance.getSharedPreferences("setting", Context.MODE_PRIVATE).getAll();
		// An empty preferences file means first start. The constructor defaults of both settings
		// objects are written out, and the in-memory objects keep those same defaults.
		if (settingRaw.size() == 0)
		{	// 首次使用,使用默认的设置信息
			Map defaultSetting = new HashMap();
			userSettings.writeTo(defaultSetting);
			opacConfig.writeTo(defaultSetting);
			PreferencesWriter.saveSettings(defaultSetting);
		}
		else
		{
			// On later starts the stored values replace the defaults; UserSettings.readFrom throws
			// NumberFormatException if max_lend_qty is missing or not numeric.
			userSettings.readFrom(settingRaw);
			opacConfig.readFrom(settingRaw);
		}
		// With auto-login on, the user is marked logged in at once, without any network request.
		if (userSettings.isAutoLogin())
			userSettings.markLoggedIn();

		// Installed last, after both objects are fully loaded, so GlobalState never exposes
		// half-read settings.
		GlobalState.setUserSettings(userSettings);
		GlobalState.setOpacConfig(opacConfig);
	}

}
