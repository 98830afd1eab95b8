/*
 * Drives the new-books list from the main menu: it stars a row, loads the next page, then stars
 * another book on its detail screen. After each step it checks the row texts, the request
 * parameters and the favourites. The last star check works only because the detail screen's click
 * is stored before onRestart redraws the rows.
 */
package com.torlevex.activity;

import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.Book;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.net.LibApi;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.torlevex.activity.SearchTest.star;
import static org.junit.Assert.assertEquals;

/** Job 13 (new books). */
@RunWith(RobolectricTestRunner.class)
public class NewBookTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void newBooksPageStarAndOpenDetail() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "新书通报");
		NewBookListActivity books = TestSupport.next(main, NewBookListActivity.class);
		// Polls until listView is set, since every row below is read through it.
		TestSupport.waitFor(() -> books.listView != null);
		ListView list = books.listView;
		assertEquals("Java设计模式\n刘伟 编著 / 清华大学出版社 / 2018\nTP312JA/L76\n馆藏/可借：2/2\n", TestSupport.texts(TestSupport.row(list, 0)));
		// Position 4 is the load-more footer, after the four book rows of the first page.
		assertEquals("更多…\n", TestSupport.texts(TestSupport.row(list, 4)));

		list.getChildAt(0).findViewById(R.id.imageMyLove).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_fav, star(list, 0));
		assertEquals(1, FavoriteCache.getFavorites().size());

		// The footer asks for the page starting at 5, one past the four rows shown. One book comes
		// back, so the next start becomes 6, and list and adapter both count 5, which means the
		// footer is no longer part of the list.
		list.performItemClick(books.loadMoreFooter.getView(), 4, 4);
		TestSupport.waitFor(() -> books.bookAdapter.getCount() == 5);
		assertEquals("5", LibApi.lastParams.get("start"));
		assertEquals("30", LibApi.lastParams.get("last_day"));
		assertEquals("6", books.pageParams.get("start"));
		assertEquals(5, list.getCount());
		assertEquals("数据挖掘导论", ((Book) ((Map) list.getItemAtPosition(4)).get("obj")).getTitle());

		assertEquals(R.drawable.star_fav_empty, star(list, 1));
		list.performItemClick(list.getChildAt(1), 1, 1);
		BookDetailActivity detail = TestSupport.next(books, BookDetailActivity.class);
		assertEquals("C0010", detail.book.getMarc_rec_no());
		detail.findViewById(R.id.imageMyLove).performClick();
		detail.finish();
		// onRestart is called directly, as a return to the list would, so the row's star is
		// redrawn from the favourites.
		books.onRestart();
		assertEquals(R.drawable.star_fav, star(list, 1));
	}
}
