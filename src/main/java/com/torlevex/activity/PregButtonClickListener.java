/*
 * Forwards clicks on btnPreg to btnClickHandler of the adapter's context, which must be a
 * BookDetailActivity for the cast; other ids are ignored.
 */
package com.torlevex.activity;

import android.view.View;

import com.torlevex.R;

final class PregButtonClickListener
	implements View.OnClickListener
{
	PregButtonClickListener(PregLocationAdapter owner)
	{
		this.owner = owner;
	}

	private PregLocationAdapter owner;

	@Override
	public final void onClick(View view)
	{
		if (view.getId() == R.id.btnPreg)
			((BookDetailActivity)this.owner.context).btnClickHandler(view);
	}
}
