/*
 * Selects the reviews tab of BookDetailActivity and calls loadReviews. The hasPeris flag given at
 * construction sets the tab index.
 */
package com.torlevex.activity;

import android.view.View;

final class ReviewTabClickListener implements View.OnClickListener {
	private BookDetailActivity activity;
	private final boolean hasPeris;

	ReviewTabClickListener(BookDetailActivity activity, boolean hasPeris) {
		this.activity = activity;
		this.hasPeris = hasPeris;
	}

	@Override
	public final void onClick(View v) {
		// With the periodicals tab first, the reviews tab is index 3 instead of 2. loadReviews runs on
		// every click.
		this.activity.tabHost.setCurrentTab(hasPeris ? 3 : 2);
		BookDetailActivity.loadReviews(activity);
	}
}
