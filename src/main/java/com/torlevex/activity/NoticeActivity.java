/*
 * Shows notices and lectures on two tabs. onCreate builds the tab indicators, then requests the
 * notice list with only the common signed parameters, without a user token. NoticeHandler receives
 * the NoticeBean reply. The two static builders turn Notice and Lecture arrays into row maps keyed
 * txt1 to txt5 for the list adapters.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Lecture;
import com.torlevex.bean.Notice;
import com.torlevex.bean.NoticeBean;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseActivity {

	/**
	 * Each lecture row gets a labelled line for time, place, speaker and summary. A null field
	 * leaves just its label, for example "地点：".
	 */
	static List buildLectureItems(Lecture[] lectures){
		List items = new ArrayList();
		for(Lecture lecture : lectures){
			Map itemMap = new HashMap();
			itemMap.put("txt1", StringUtils.nullToEmpty(lecture.getTitle()));
			itemMap.put("txt2", "时间：" + StringUtils.nullToEmpty(lecture.getTime()));
			itemMap.put("txt3", "地点：" + StringUtils.nullToEmpty(lecture.getLocation()));
			itemMap.put("txt4", "主讲：" + StringUtils.nullToEmpty(lecture.getAuthor()));
			itemMap.put("txt5", "简介：" + StringUtils.nullToEmpty(lecture.getIntroduction()));
			items.add(itemMap);
		}
		return items;
	}

	/**
	 * Notice rows carry title, content and publish time with no labels, and a null field becomes
	 * an empty string.
	 */
	static List buildNoticeItems(Notice[] notices){
		List items = new ArrayList();
		for(Notice notice : notices){
			Map itemMap = new HashMap();
			itemMap.put("txt1", StringUtils.nullToEmpty(notice.getTitle()));
			itemMap.put("txt2", StringUtils.nullToEmpty(notice.getContent()));
			itemMap.put("txt3", StringUtils.nullToEmpty(notice.getPub_time()));
			items.add(itemMap);
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		refreshHeader();

		TabHost tabs = (TabHost)findViewById(R.id.tabhost);
		tabs.setup();

		// Each tab needs its own inflated indicator view, since one view cannot be attached to two
		// tabs.
		RelativeLayout indicator1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
		((TextView) indicator1.findViewById(R.id.tab_label)).setText("通知公告");
		RelativeLayout indicator2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
		((TextView) indicator2.findViewById(R.id.tab_label)).setText("讲座信息");
		tabs.addTab(tabs.newTabSpec("tab_1").setIndicator(indicator1).setContent(R.id.tab1));
		tabs.addTab(tabs.newTabSpec("tab_2").setIndicator(indicator2).setContent(R.id.tab2));

		NoticeHandler handler = new NoticeHandler(this);
		URI requestUri = UrlBuilder.buildUri(getString(R.string.uri_path_getNoticeList));
		Map paramMap = RequestSigner.buildCommonParams();
		// NoticeHandler receives the parsed NoticeBean once the request finishes.
		new RequestTask(handler, requestUri, paramMap, this, NoticeBean.class).execute();
	}

}
