/*
 * Adapter for a list of Follow items where each row shows a title over a container of entries. The
 * container holds a return notice when the item has a return date, then one entry per review. Only
 * the row at expandedPosition keeps the container visible and gets the expanded background and
 * icon. setExpandedPosition does not notify the list, so a change shows only when rows are next
 * drawn.
 */
package com.torlevex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Follow;
import com.torlevex.bean.Review;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.StringUtils;

import java.util.List;

final class FollowListAdapter
  extends BaseAdapter
{

	public FollowListAdapter(List items, Context context)
	{
		this.items = items;
		this.context = context;
	}

	private List items;
	/**
	 * Starts at 0, so the first row is expanded until setExpandedPosition is called; a value
	 * outside the list range expands no row.
	 */
	private int expandedPosition = 0;
	private Context context;

	public final void setExpandedPosition(int expandedPosition)
	{
		this.expandedPosition = expandedPosition;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Follow follow = (Follow)this.items.get(position);

		// A new row is inflated on every call and convertView is ignored, so the entries added
		// below never pile up on a reused view.
		convertView = LayoutInflater.from(this.context).inflate(R.layout.follow_item, null);

		TextView txtView1 = (TextView)convertView.findViewById(R.id.txt1);
		txtView1.setText(follow.getTitle());

		LinearLayout layout2 = (LinearLayout)convertView.findViewById(R.id.layout2);

		// A non-blank return date adds a fixed notice ahead of the reviews, with a fixed reader
		// label and the date rather than a name.
		if (!StringUtils.isBlank(follow.getRet_date()))
		{
			View reviewView = LayoutInflater.from(this.context).inflate(R.layout.review_item, null);
			((TextView)reviewView.findViewById(R.id.txt1)).setText("归还了该书！");
			((TextView)reviewView.findViewById(R.id.txt2)).setText("读者*** " + follow.getRet_date());

			layout2.addView(reviewView);
		}

		if (!ObjectUtils.isEmpty(follow.getReview()))
			for (Review review : follow.getReview())
			{
				View reviewView = LayoutInflater.from(this.context).inflate(R.layout.review_item, null);
				((TextView)reviewView.findViewById(R.id.txt1)).setText(review.getReview());
				((TextView)reviewView.findViewById(R.id.txt2)).setText(review.getName() + " " + review.getReview_time());
				layout2.addView(reviewView);
			}
		// Only the expanded item shows its reviews
		if (position == this.expandedPosition) {
			convertView.findViewById(R.id.layout1).setBackgroundResource(R.drawable.bg_expand);
			((ImageView)convertView.findViewById(R.id.image1)).setImageResource(R.drawable.expand);
		} else {
			layout2.setVisibility(View.GONE);
		}

		return convertView;
	}
}
