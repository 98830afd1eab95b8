package com.torlevex.activity;

import android.view.View;

import com.torlevex.R;

final class PregButtonClickListener
	implements View.OnClickListener
{
	PregButtonClickListener(PregLocationAdapter paramPregLocationAdapter)
	{
		this.holder = paramPregLocationAdapter;
	}

	private PregLocationAdapter holder;

	@Override
	public final void onClick(View paramView)
	{
		// The adapter's context must be a BookDetailActivity, or this cast fails.
		if (paramView.getId() == R.id.btnPreg)
			((BookDetailActivity)this.holder.context).btnClickHandler(paramView);
	}
}
