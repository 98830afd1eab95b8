/*
 * A SimpleAdapter that gives every row one of two selector backgrounds. The choice is fixed by the
 * highlighted flag passed at construction.
 */
package com.torlevex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.torlevex.R;

import java.util.List;

public class SelectableAdapter extends SimpleAdapter {
	private boolean highlighted;

	public SelectableAdapter(Context context, List data, int resource, String[] from, int[] to, boolean highlighted) {
		super(context, data, resource, from, to);
		this.highlighted = highlighted;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// The background is set on every call, so recycled rows also get the chosen selector.
		v.setBackgroundResource(this.highlighted ? R.drawable.list_selector : R.drawable.list_unselected_selector);
		return v;
	}
}
