/*
 * Renews a loan by barcode, either typed or scanned. Button btn1 sends the barcode from the text
 * field, and ScanRenewHandler handles the answer. Any other button launches the ZXing
 * CaptureActivity in ONE_D_MODE with request code 0. onActivityResult writes the scanned code into
 * the field and renews it at once, with RenewHandler handling that answer instead.
 */
package com.torlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.torlevex.R;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.GlobalState;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

public class ScanRenewActivity extends BaseActivity {

	public void btnClickHandler(View v) {
		if (v.getId() == R.id.btn1) {
			String barcode = ((TextView) findViewById(R.id.txt)).getText().toString();
			// Blank input sends no request and gives no feedback.
			if (!StringUtils.isBlank(barcode)) {
				ScanRenewHandler handler = new ScanRenewHandler(this);
				LibApi.renew(handler, this, barcode, GlobalState.getUserSettings().getToken());
			}
		} else {
			Intent intent = new Intent(this, CaptureActivity.class).putExtra("SCAN_MODE", "ONE_D_MODE");
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 matches the one used in btnClickHandler; results with other codes are
		// ignored.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				String s = intent.getStringExtra("SCAN_RESULT");
				((TextView) findViewById(R.id.txt)).setText(s);

				RenewHandler handler = new RenewHandler(this);
				LibApi.renew(handler, this, s, GlobalState.getUserSettings().getToken());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				DialogUtils.showMessageDialog(this, "扫描结果", "扫描条形码失败！");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_renew);
		refreshHeader();
	}

}
