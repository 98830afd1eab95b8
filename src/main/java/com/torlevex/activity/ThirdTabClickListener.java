package com.torlevex.activity;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener {
	private BookDetailActivity activity;
	private final boolean useThirdTab;

	ThirdTabClickListener(BookDetailActivity activity, boolean useThirdTab) {
		this.activity = activity;
		this.useThirdTab = useThirdTab;
	}

	@Override
	public final void onClick(View v) {
		// useThirdTab selects index 3 instead of 2. loadReviews runs on every click.
		this.activity.tabHost.setCurrentTab(useThirdTab ? 3 : 2);
		BookDetailActivity.loadReviews(activity);
	}
}
