/*
 * Settings menu. Three fixed items, each a title with a description, are shown in a
 * SelectableAdapter list that maps txt1 and txt2 to views, and SettingItemClickListener handles
 * taps.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.ui.SelectableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

	/**
	 * titles and desciptions are paired by index, so both arrays must have the same length. The
	 * loop runs over titles only.
	 */
	private static List buildSettingItems() {
		List list = new ArrayList();
		String[] titles = { "服务器地址", "分馆信息", "用户信息" };
		String[] desciptions = { "设置服务器地址", "设置分馆", "设置用户信息" };

		for (int i = 0; i < titles.length; i++) {
			Map map = new HashMap();
			map.put("txt1", titles[i]);
			map.put("txt2", desciptions[i]);
			list.add(map);
		}

		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		refreshHeader();

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new SelectableAdapter(this, buildSettingItems(), R.layout.setting_item, new String[] {
				"txt1", "txt2" }, new int[] { R.id.txt1, R.id.txt2 }, true));
		list.setOnItemClickListener(new SettingItemClickListener(this));
	}

}
