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

/**
 * Expandable follow list. Each row lists its return notice and reviews, visible only on the
 * expanded row.
 */
final class FollowListAdapter
  extends BaseAdapter
{

	public FollowListAdapter(List paramList, Context paramContext)
	{
		this.items = paramList;
		this.context = paramContext;
	}

	private List items;
	/**
	 * Starts at 0, so the first row is expanded until setExpandedPosition is called.
	 */
	private int expandedPosition = 0;
	private Context context;

	/**
	 * Takes effect on the next getView of the affected rows.
	 */
	public final void setExpandedPosition(int paramInt)
	{
		this.expandedPosition = paramInt;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// Ids are positions, so they are not stable across list changes.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View convertView, ViewGroup parent)
	{
		Follow follow = (Follow)this.items.get(paramInt);

		// A fresh view is inflated on every call. Reusing convertView would stack rows added to
		// layout2 earlier.
		convertView = LayoutInflater.from(this.context).inflate(R.layout.follow_item, null);

		TextView txtView1 = (TextView)convertView.findViewById(R.id.txt1);
		txtView1.setText(follow.getTitle());

		convertView.findViewById(R.id.layout1);

		LinearLayout layout2 = (LinearLayout)convertView.findViewById(R.id.layout2);

		// A return notice is added before the reviews when a return date is present.
		if (!StringUtils.isBlank(follow.getRet_date()))
		{
			View reviewView = LayoutInflater.from(this.context).inflate(R.layout.review_item, null);
			((TextView)reviewView.findViewById(R.id.txt1)).setText("归还了该书！");
			((TextView)reviewView.findViewById(R.id.txt2)).setText(new StringBuilder("读者*** ")
				.append(follow.getRet_date()).toString());

			layout2.addView(reviewView);
		}

		if (!ObjectUtils.isEmpty(follow.getReview()))
			for (Review review : follow.getReview())
			{
				View reviewView = LayoutInflater.from(this.context).inflate(R.layout.review_item, null);
				((TextView)reviewView.findViewById(R.id.txt1)).setText(review.getReview());
				((TextView)reviewView.findViewById(R.id.txt2)).setText(new StringBuilder(
					String.valueOf(review.getName())).append(" ").append(review.getReview_time()).toString());
				layout2.addView(reviewView);
			}
		// Only the expanded item shows its reviews
		if (paramInt == this.expandedPosition) {
			convertView.findViewById(R.id.layout1).setBackgroundResource(R.drawable.bg_expand);
			((ImageView)convertView.findViewById(R.id.image1)).setImageResource(R.drawable.expand);
		} else {
			// GONE, so collapsed rows take no space.
			layout2.setVisibility(8);
		}

		return convertView;
	}
}
