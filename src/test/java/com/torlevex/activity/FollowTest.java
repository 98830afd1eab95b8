/*
 * Exercises the follows screen and the two static routines under it.
 * FollowActivity.buildFollowRecords flattens each followed book's news into FollowForDB rows, and
 * FollowDao stores and lists those rows. The private buildFollowList folds them back into one
 * Follow per book. The screen test seeds the DAO before the activity starts, as an earlier visit
 * would have. The other tests call the routines directly to pin down row counts, ordering and the
 * 100-row cap.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.Follow;
import com.torlevex.bean.FollowForDB;
import com.torlevex.bean.Review;
import com.torlevex.data.FollowDao;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11 (my follows): the news tab from SQLite, the followed books, unfollow, open the book; and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private static boolean expanded(ListView list, int row) {
		// A row counts as expanded when its layout2 section is visible. layout1 is the header that
		// toggles it.
		return list.getChildAt(row).findViewById(R.id.layout2).getVisibility() == View.VISIBLE;
	}

	private static void unfollow(ListView list, int row) {
		// Unfollowing goes through a confirmation, and only the positive button removes the book.
		list.getChildAt(row).findViewById(R.id.btn).performClick();
		TestSupport.click(TestSupport.waitForMessage("是否确定取消关注？"), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void newsExpandFollowedBooksUnfollowAndOpenBook() {
		// The login prompt opens on the menu click and must be answered before the screen starts.
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "我的关注");
		TestSupport.logIn("20230001", "123456");
		// news of C0009 kept from an earlier visit
		FollowDao.getInstance().saveAll(Arrays.asList(new FollowForDB(0L, "C0009", "数据挖掘导论", "2024-01-01 08:00:00", "李四", "入门好书")));
		FollowActivity follow = TestSupport.next(main, FollowActivity.class);
		ListView news = (ListView) follow.findViewById(R.id.list1);
		// Two news rows are expected, and only the first opens expanded.
		TestSupport.waitFor(() -> news.getAdapter() != null && news.getChildCount() == 2);
		assertTrue(expanded(news, 0));
		assertFalse(expanded(news, 1));
		// Expanding row 1 collapses row 0, so at most one row is open at a time.
		news.getChildAt(1).findViewById(R.id.layout1).performClick();
		assertFalse(expanded(news, 0));
		// The return date in this news is twelve days before today, so the expected text is built
		// from LocalDate.now rather than a fixed date. The reader appears as 读者***.
		assertTrue(TestSupport.texts(news.getChildAt(1)).startsWith("Java编程思想（第4版）\n归还了该书！\n读者*** "
				+ LocalDate.now().minusDays(12) + "\n内容全面，但翻译略显生硬。\n李四 "));
		assertTrue(TestSupport.texts(news.getChildAt(1)).contains("经典之作，值得反复阅读。\n张三 "));
		// back on the screen later: the news are fetched again and each review is still listed once
		Object shown = news.getAdapter();
		// onRestart is called directly, as returning to the screen would. The new adapter shows
		// the news were loaded again, and two reviews for that book show the saved copies were not
		// added twice.
		follow.onRestart();
		TestSupport.waitFor(() -> news.getAdapter() != shown);
		assertEquals(2, ((Follow) news.getAdapter().getItem(1)).getReview().length);

		TabHost tabs = (TabHost) follow.findViewById(R.id.tabhost);
		// Tab 1 lists the followed books.
		tabs.setCurrentTab(1);
		ListView books = (ListView) follow.findViewById(R.id.list2);
		TestSupport.waitFor(() -> books.getAdapter() != null && books.getChildCount() == 2);
		unfollow(books, 0);
		TestSupport.waitFor(() -> books.getCount() == 1);
		// After row 0 is unfollowed, only C0009's rows remain in the DAO, so the other book's
		// saved news went along with the follow.
		assertEquals(Arrays.asList("C0009"), marcRecNos(FollowDao.getInstance().getAll()));
		books.performItemClick(books.getChildAt(0), 0, 0);
		BookDetailActivity detail = TestSupport.next(follow, BookDetailActivity.class);
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("数据挖掘导论"));
		// The follows screen stays usable while the detail it opened is on top. Removing the last
		// book shows the empty text in both tabs.
		unfollow(books, 0);
		TestSupport.waitFor(() -> follow.findViewById(R.id.txtNullList2).getVisibility() == View.VISIBLE);
		tabs.setCurrentTab(0);
		assertEquals(View.VISIBLE, follow.findViewById(R.id.txtNullList1).getVisibility());
	}

	/**
	 * Builds a followed book titled T plus its number. With no reviews given, the review array is
	 * left null.
	 */
	private static Follow follow(String marcRecNo, String retDate, Review... reviews) {
		Follow follow = new Follow();
		follow.setMarc_rec_no(marcRecNo);
		follow.setTitle("T" + marcRecNo);
		follow.setRet_date(retDate);
		follow.setReview(reviews.length == 0 ? null : reviews);
		return follow;
	}

	private static Review review(String name, String text, String time) {
		Review review = new Review();
		review.setName(name);
		review.setReview(text);
		review.setReview_time(time);
		return review;
	}

	@Test
	public void newsSplitIntoRowsAndFoldedBackOnePerBook() throws Exception {
		// Three books give four rows: one row per review for C0002's two and C0010's one, and one
		// bare row for C0011, which has none.
		List records = FollowActivity.buildFollowRecords(new Follow[] {
				follow("C0002", "2024-05-03", review("张三", "好书", "2024-05-05 09:00:00"), review("李四", "一般", "2024-05-01 10:00:00")),
				follow("C0010", "", review("王五", "入门", "2024-04-01 08:00:00")), follow("C0011", "") });
		assertEquals(4, records.size());
		// saved in two visits, the book's rows not in a run
		FollowDao.getInstance().saveAll(records.subList(2, 4));
		FollowDao.getInstance().saveAll(records.subList(0, 2));
		// an older return of C0002 from an earlier visit: the newest return date stays
		FollowDao.getInstance().saveAll(FollowActivity.buildFollowRecords(new Follow[] { follow("C0002", "2024-04-20") }));
		// buildFollowList is private and static, so it is reached by reflection and invoked with a
		// null receiver.
		Method fold = FollowActivity.class.getDeclaredMethod("buildFollowList", List.class);
		fold.setAccessible(true);
		List follows = (List) fold.invoke(null, FollowDao.getInstance().getAll());
		// Worked result: C0011 had no review and is left out, and C0010's empty return date comes
		// back as null. C0010 precedes C0002, matching descending book order. C0002 keeps its
		// newest return date, 2024-05-03 over 2024-04-20, with both reviews newest first.
		assertEquals("C0010 null 王五:入门@2024-04-01 08:00:00\nC0002 2024-05-03 张三:好书@2024-05-05 09:00:00 李四:一般@2024-05-01 10:00:00\n",
				summary(follows));
	}

	private static String summary(List follows) {
		StringBuilder result = new StringBuilder();
		for (Object item : follows) {
			Follow follow = (Follow) item;
			assertEquals("T" + follow.getMarc_rec_no(), follow.getTitle());
			result.append(follow.getMarc_rec_no()).append(' ').append(follow.getRet_date());
			for (Review review : follow.getReview())
				result.append(' ').append(review.getName()).append(':').append(review.getReview()).append('@').append(review.getReview_time());
			result.append('\n');
		}
		return result.toString();
	}

	@Test
	public void daoListsByBookThenNewestAtMost100() {
		List rows = new ArrayList();
		List expected = new ArrayList();
		for (int i = 0; i < 105; i++) {
			// Row i belongs to book C000 plus i mod 7 and is dated month 1 + i mod 12, day 1 + i
			// mod 28. For example, i = 13 gives C0006 on 2024-02-14, while i = 0 and i = 84 both
			// give C0000 on 2024-01-01, so duplicate rows occur.
			String time = String.format("2024-%02d-%02d", 1 + i % 12, 1 + i % 28);
			rows.add(new FollowForDB(0L, "C000" + i % 7, "T", time, "", ""));
			expected.add("C000" + i % 7 + " " + time);
		}
		FollowDao.getInstance().saveAll(rows);
		// Reverse-sorting the "book time" strings gives the expected order: book number
		// descending, then newest first.
		expected.sort(java.util.Collections.reverseOrder());
		List all = FollowDao.getInstance().getAll();
		List actual = new ArrayList();
		for (Object row : all)
			actual.add(((FollowForDB) row).getMarcRecNo() + " " + ((FollowForDB) row).getTime());
		// Only the first 100 of the 105 rows come back, so the five dropped rows are the oldest
		// ones of C0000.
		assertEquals(expected.subList(0, 100), actual);
	}

	private static List marcRecNos(List records) {
		List result = new ArrayList();
		for (Object record : records)
			result.add(((FollowForDB) record).getMarcRecNo());
		return result;
	}
}
