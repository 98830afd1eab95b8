package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.LibURL;
import com.torlevex.bean.Param;
import com.torlevex.ui.ParamSpinnerAdapter;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

/**
 * 
 * 设置服务器地址.<br>
 * 有地址列表时, 以下拉框方式显示. <br>
 * 
 */
public class SetServerURIActivity extends BaseActivity {

	public void btnClickHandler(View v) {
		EditText uriEdit = (EditText) findViewById(R.id.txt1);
		String alias = uriEdit.getText().toString();
		// A blank field sends no request.
		if (!StringUtils.isBlank(alias)) {
			ServerUriHandler handler = new ServerUriHandler(this, alias);
			LibApi.fetchLibNames(handler, this, true, alias);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_server_uri);

		((TextView) findViewById(R.id.txtLibName)).setText("设置服务器地址");
		EditText uriEdit = (EditText) findViewById(R.id.txt1);

		if (ObjectUtils.isEmpty(GlobalState.libUrls)) {
			if (StringUtils.isBlank(GlobalState.getOpacConfig().getOpacUri()))
				uriEdit.setText("http://");
			else
				uriEdit.setText(GlobalState.getOpacConfig().getOpacUri());
		} else {
			LibURL[] libUrls = GlobalState.libUrls;
			Spinner spinner = (Spinner) findViewById(R.id.spinner);
			spinner.setAdapter(new ParamSpinnerAdapter(this, libUrls));
			spinner.setVisibility(View.VISIBLE);
			spinner.setOnItemSelectedListener(new LibSpinnerListener(this, uriEdit, libUrls));

			if (!StringUtils.isBlank(GlobalState.getOpacConfig().getOpacUri())) {
				// Null entries are skipped. If no code matches, the spinner stays at its first
				// position.
				for (int i = 0; i < libUrls.length; i++) {
					LibURL url = libUrls[i];
					if (url == null)
						continue;
					if (GlobalState.getOpacConfig().getOpacUri().equals(url.getCode())) {
						spinner.setSelection(i);
						break;
					}
				}
			}

			// The selected item is read as a Param, and its code, not its label, fills the field.
			// The field therefore matches the spinner as soon as the screen opens.
			uriEdit.setText(((Param) spinner.getSelectedItem()).getCode());
		}
	}

}
