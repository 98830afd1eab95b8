/*
 * Book search form. A keyword and a search type chosen by radio button go to LibApi.searchBooks
 * with the arguments "forward" and 1, and SearchResultCallback receives the results. The keyword
 * can also come from a barcode scan, which fills the field and starts the search at once.
 */
package com.torlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.torlevex.R;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

public class SearchActivity extends BaseActivity {

	private void doSearch() {
		String keyword = ((EditText) findViewById(R.id.txt1)).getText().toString();
		if (!StringUtils.isBlank(keyword)) {
			// type stays null when no radio button is checked (id -1) or the checked id matches
			// none of the three cases; null is then passed to searchBooks as it is.
			String type = null;
			switch (((RadioGroup) findViewById(R.id.group1)).getCheckedRadioButtonId()) {
				case R.id.radio1 :
					type = "02";
					break;
				case R.id.radio2 :
					type = "03";
					break;
				case R.id.radio3 :
					type = "05";
					break;
			}

			SearchResultCallback handler = new SearchResultCallback(this);
			LibApi.searchBooks(handler, this, true, type, keyword, "forward", 1);
		}
	}

	public void btnClickHandler(View v) {
		if (v.getId() == R.id.btn1) {
			doSearch();
		} else {
			// Any button other than btn1 starts the scanner with request code 0, which
			// onActivityResult checks.
			Intent intent = new Intent(this, CaptureActivity.class).putExtra("SCAN_MODE", "ONE_D_MODE");
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				String s = intent.getStringExtra("SCAN_RESULT");
				((TextView) findViewById(R.id.txt1)).setText(s);

				// doSearch reads back the field just set, so the scanned text becomes the keyword.
				// A blank scan result therefore sends no search.
				doSearch();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				DialogUtils.showMessageDialog(this, "扫描结果", "扫描条形码失败！");
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		refreshHeader();

		RadioGroup group = (RadioGroup) findViewById(R.id.group1);
		group.setOnCheckedChangeListener(new SearchRadioListener(this));
	}

}
