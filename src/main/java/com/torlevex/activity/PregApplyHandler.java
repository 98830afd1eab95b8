/*
 * Handler that receives the reservation-apply result for the book detail screen. On success, it
 * fills listPreg with the returned locations when there are any. On failure with success code "0",
 * it shows the error text inline and hides the list. Any other failure pops up a message dialog.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.PregApplyBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;

final class PregApplyHandler extends Handler {
	private BookDetailActivity activity;

	PregApplyHandler(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ResultBean resultBean = (ResultBean) msg.obj;
		if (resultBean.isSuccess()) {
			// The cast requires a successful result to be a PregApplyBean; any other subtype
			// throws ClassCastException.
			PregApplyBean applyBean = (PregApplyBean) resultBean;
			if (!ObjectUtils.isEmpty(applyBean.getLocation())) {
				activity.itemList = (ListView) activity.findViewById(R.id.listPreg);
				activity.itemList.setAdapter(new PregLocationAdapter(activity, applyBean.getLocation()));
			}
		} else {
			// INVISIBLE keeps the list's layout space while the error text is shown in its place.
			if (resultBean.getSuccess().equals("0")) {
				activity.findViewById(R.id.txtPregApplyError).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.listPreg).setVisibility(View.INVISIBLE);
				((TextView) activity.findViewById(R.id.txtPregApplyError)).setText(resultBean.getMsg());
			} else {
				DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), resultBean.getMsg());
			}
		}
	}
}
