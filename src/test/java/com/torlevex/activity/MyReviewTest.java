/*
 * Runs the my-reviews screen after login. The list is newest first, a delete asks for
 * confirmation, and a row opens the book it reviews.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10 (my reviews): list, delete after confirming, open the book. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void listsDeletesAfterConfirmingAndOpensBook() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "我的评论");
		TestSupport.logIn("20230001", "123456");
		MyReviewActivity reviews = TestSupport.next(main, MyReviewActivity.class);
		ListView list = (ListView) reviews.findViewById(R.id.list);
		// The adapter and both row views must exist before the rows are read.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
		// newest first: 三体 (10 days ago), then C0001 (30 days ago)
		assertTrue(TestSupport.texts(list.getChildAt(0)).startsWith("三体\n想象力惊人，一口气读完。\n"));
		assertTrue(TestSupport.texts(list.getChildAt(1)).contains("经典之作，值得反复阅读。"));

		// Deleting the first row removes the review of 三体.
		list.getChildAt(0).findViewById(R.id.btn).performClick();
		TestSupport.click(TestSupport.waitForMessage("是否确定删除评论？"), AlertDialog.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> list.getCount() == 1);
		// populateItems rebuilds the child views from the adapter, so child 0 shows the remaining
		// review rather than a stale row.
		shadowOf(list).populateItems();
		assertTrue(TestSupport.texts(list.getChildAt(0)).contains("经典之作，值得反复阅读。"));

		// The remaining review belongs to Java编程思想, whose detail opens.
		list.performItemClick(list.getChildAt(0), 0, 0);
		BookDetailActivity detail = TestSupport.next(reviews, BookDetailActivity.class);
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("Java编程思想"));

		// the last one gone: the empty text replaces the list
		list.getChildAt(0).findViewById(R.id.btn).performClick();
		TestSupport.click(TestSupport.waitForMessage("是否确定删除评论？"), AlertDialog.BUTTON_POSITIVE);
		// The empty text is checked with isShown, so it must be visible on screen and not merely
		// set visible.
		TestSupport.waitFor(() -> reviews.findViewById(R.id.txtNullList).isShown());
	}
}
