/*
 * Loan renewal screen. onCreate requests the lend list with the user's token and hands the
 * LendBean result to RenewListHandler. buildLendList turns each Lend into a row map holding the
 * title, due date, lend date and the bean under "obj". A row's button finds that row's map through
 * ListViewHelper and sends a renewal by barcode, and RenewResultHandler receives both the Lend and
 * its map.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.Lend;
import com.torlevex.bean.LendBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.net.LibApi;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenewActivity extends BaseActivity {

	ListView listView;

	/**
	 * Unlike the other row builders, values are not passed through nullToEmpty. A null date
	 * therefore appears as the text "null" after its label, and a null title is stored as null.
	 */
	static List buildLendList(Lend[] lends) {
		List list = new ArrayList();
		for (int i = 0; i < lends.length; i++) {
			Lend lend = lends[i];
			Map map = new HashMap();
			map.put("txt1", lend.getTitle());
			map.put("txt2", "应还日期：" + lend.getNorm_ret_date());
			map.put("txt3", "借书日期：" + lend.getLend_date());
			map.put("obj", lend);
			list.add(map);
		}
		return list;
	}

	public void btnClickHandler(View v) {
		// The row map is found from the clicked view within listView. Its "obj" entry must hold a
		// Lend, as buildLendList stores it.
		Map item = (Map) ListViewHelper.getListItem(v, listView);
		Lend lend = (Lend) item.get("obj");

		RenewResultHandler handler = new RenewResultHandler(this, lend, item);

		String token = GlobalState.getUserSettings().getToken();

		LibApi.renew(handler, this, lend.getBarcode(), token);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		refreshHeader();

		RenewListHandler handler = new RenewListHandler(this);

		String token = GlobalState.getUserSettings().getToken();
		URI uri = UrlBuilder.buildUri(getString(R.string.uri_path_getLendList));
		Map params = RequestSigner.buildCommonParams();
		params.put("token", token);
		new RequestTask(handler, uri, params, this, LendBean.class).execute();
	}

}
