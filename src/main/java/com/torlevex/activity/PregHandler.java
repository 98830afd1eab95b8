/*
 * Fills the activity's two lists from a PregBean result: list1 from getPreg_list and list2 from
 * getPreg_arri_list. Each list uses a SelectableAdapter that maps the keys txt1 to txt7 onto the
 * matching view ids. An empty list hides its ListView and shows its placeholder text instead. A
 * failed result only shows the error dialog.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.PregBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.ObjectUtils;

final class PregHandler
	extends Handler
{
	PregHandler(PregActivity activity)
	{
		this.activity = activity;
	}

	private PregActivity activity;

	@Override
	public final void handleMessage(Message msg)
	{
		ResultBean resultBean = (ResultBean)msg.obj;

		if (resultBean.isSuccess()) {
			PregBean bean = (PregBean)resultBean;

			// INVISIBLE rather than GONE keeps the list's space in the layout while the
			// placeholder shows.
			if (ObjectUtils.isEmpty(bean.getPreg_list())) {
				this.activity.findViewById(R.id.txtNullList1).setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.list1).setVisibility(View.INVISIBLE);
			} else {
				// Only list1 is stored on the activity, so later code that uses activity.listView
				// sees this list; list2 stays in a local.
				this.activity.listView = ((ListView)this.activity.findViewById(R.id.list1));

				this.activity.listView.setAdapter(new SelectableAdapter(this.activity, PregActivity.buildPregList(this.activity, bean.getPreg_list()),
					R.layout.preg_item, new String[] { "txt1", "txt2", "txt3", "txt4", "txt5", "txt6", "txt7" },
					new int[] { R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7 }, true));

				// Both lists get a listener from BookDetailActivity.createItemClickListener, each
				// created for this activity.
				this.activity.listView.setOnItemClickListener(BookDetailActivity.createItemClickListener(this.activity));
			}

			if (ObjectUtils.isEmpty(bean.getPreg_arri_list())) {
				this.activity.findViewById(R.id.txtNullList2).setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.list2).setVisibility(View.INVISIBLE);
			} else {
				ListView listView = (ListView)this.activity.findViewById(R.id.list2);

				listView.setAdapter(new SelectableAdapter(this.activity, PregActivity.buildPregArriList(bean.getPreg_arri_list()),
					R.layout.preg_arri_item, new String[] { "txt1", "txt2", "txt3", "txt4", "txt5", "txt6", "txt7" },
					new int[] { R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7 }, true));

				listView.setOnItemClickListener(BookDetailActivity.createItemClickListener(this.activity));
			}
		}
		else
		{
			DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.httpTitle), resultBean.getMsg());
		}
	}
}
