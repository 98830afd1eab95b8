/*
 * Reservation screen with two tabs. onCreate builds the tab host and sends a token-signed request
 * for the reservation list, parsed as PregBean and delivered to PregHandler. The static builders
 * turn reservation and arrived-reservation beans into row maps keyed txt1 to txt7, with the source
 * bean under "obj". The cancel button opens a confirmation dialog, and its listener receives the
 * tapped view.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Preg;
import com.torlevex.bean.PregArri;
import com.torlevex.bean.PregBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PregActivity extends BaseActivity {

	List pregList;
	ListView listView;

	/**
	 * Replaces the activity's pregList with a new list and returns that same object, so the field
	 * and the result are one list. Each bean field goes through StringUtils.nullToEmpty before it
	 * is appended to its label. An empty array gives an empty list.
	 */
	static List buildPregList(PregActivity activity, Preg[] pregs) {
		activity.pregList = new ArrayList();
		for (Preg preg : pregs) {
			Map map = new HashMap();
			map.put("txt1", StringUtils.nullToEmpty(preg.getTitle()));
			map.put("txt2", "责任者：" + StringUtils.nullToEmpty(preg.getAuthor()));
			map.put("txt3", "索书号：" + StringUtils.nullToEmpty(preg.getCall_no()));
			map.put("txt4", "预约时间：" + StringUtils.nullToEmpty(preg.getPreg_date()));
			map.put("txt5", "申请失效时间：" + StringUtils.nullToEmpty(preg.getPreg_end_date()));
			map.put("txt6", "馆藏地：" + StringUtils.nullToEmpty(preg.getLocation()));
			map.put("txt7", "状态：" + StringUtils.nullToEmpty(preg.getStatus()));
			// The bean is kept next to its display strings, so code holding the row map can get
			// back to the full record.
			map.put("obj", preg);
			activity.pregList.add(map);
		}
		return activity.pregList;
	}

	/**
	 * Unlike buildPregList, this builds a local list and stores nothing on the activity.
	 */
	static List buildPregArriList(PregArri[] arris) {
		List list = new ArrayList();
		for (PregArri arri : arris) {
			Map map = new HashMap();
			map.put("txt1", StringUtils.nullToEmpty(arri.getTitle()));
			map.put("txt2", "责任者：" + StringUtils.nullToEmpty(arri.getAuthor()));
			map.put("txt3", "索书号：" + StringUtils.nullToEmpty(arri.getCall_no()));
			map.put("txt4", "取书地：" + StringUtils.nullToEmpty(arri.getTake_location()));
			map.put("txt5", "预约到书日期：" + StringUtils.nullToEmpty(arri.getPreg_arri_date()));
			map.put("txt6", "保留截止期：" + StringUtils.nullToEmpty(arri.getKeep_end_date()));
			map.put("txt7", "状态：" + StringUtils.nullToEmpty(arri.getStatus()));
			map.put("obj", arri);
			list.add(map);
		}
		return list;
	}

	/**
	 * Nothing is cancelled here. The view and this activity go to PregCancelClickListener, which
	 * acts only when the confirmation dialog is answered.
	 */
	public void btnClickHandler(View v) {
		DialogUtils.showConfirmDialog(this, "取消预约", "是否确定取消预约？", new PregCancelClickListener(this, v));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preg);
		refreshHeader();

		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		// setup() must be called before addTab when the TabHost is looked up by id rather than
		// supplied by a TabActivity.
		tabHost.setup();
		// Each tab gets its own inflated indicator, because one view can have only one parent and
		// cannot serve both tabs.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget,
				null);
		TextView txt = (TextView) layout.findViewById(R.id.tab_label);
		txt.setText("预约信息");

		RelativeLayout layout2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget,
				null);
		TextView txt2 = (TextView) layout2.findViewById(R.id.tab_label);
		txt2.setText("预约到书信息");

		tabHost.addTab(tabHost.newTabSpec("tab_1").setIndicator(layout).setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec("tab_2").setIndicator(layout2).setContent(R.id.tab2));

		PregHandler handler = new PregHandler(this);

		// The stored user token is added to the common signed parameters. The response is parsed
		// as PregBean and passed to handler.
		String token = GlobalState.getUserSettings().getToken();
		URI uri = UrlBuilder.buildUri(getString(R.string.uri_path_getPregList));
		Map params = RequestSigner.buildCommonParams();
		params.put("token", token);
		new RequestTask(handler, uri, params, this, PregBean.class).execute();
	}

}
