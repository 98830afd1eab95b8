package com.torlevex.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Lend;
import com.torlevex.ui.SelectableAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class RenewListAdapter
	extends SelectableAdapter
{
	public RenewListAdapter(Context context, List list, String[] from, int[] to)
	{
		super(context, list, R.layout.renew_item, from, to, true);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = super.getView(position, convertView, parent);

		Map map = (Map)getItem(position);
		Lend lend = (Lend)map.get("obj");
		try
		{
			// Overdue loans are shown in red and cannot be renewed
			boolean overdue = false;
			// Fixed-width, zero-padded fields make string order equal date order: year, then
			// month, then day.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String today = dateFormat.format(new Date());

			// A due date equal to today, or none, is not overdue, since only a positive comparison counts.
			if (lend.getNorm_ret_date() != null && today.compareTo(lend.getNorm_ret_date()) > 0)
				overdue = true;
			((TextView)rowView.findViewById(R.id.txt2)).setTextColor(overdue ? Color.RED : Color.BLUE);

			rowView.findViewById(R.id.btn).setVisibility(overdue ? View.INVISIBLE : View.VISIBLE);
		} catch (Exception e) {
		}
		return rowView;
	}
}
