/*
 * Checks the favourites screen and FavoriteCache, which keeps favourites in SQLite and lists them
 * newest first. Favourites are added through the star on the new-book list and on a book's detail.
 * They are then listed, reloaded after TestSupport.reset, deleted after confirmation and opened.
 * The second test calls FavoriteCache directly. Adding reports true, and removing by row id
 * reports true only while that row exists.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.MarcInfo;
import com.torlevex.bean.MyLove;
import com.torlevex.util.FavoriteCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 12 (my favourites) and the SQLite-backed FavoriteCache it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MyLoveTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private static ListView list(MyLoveBookListActivity love) {
		// The list is laid out before each read, because its rows exist as child views only after
		// a layout pass.
		ListView list = (ListView) love.findViewById(R.id.list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String title(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.txtTitle)).getText().toString();
	}

	private static void delete(ListView list, int position) {
		list.getChildAt(position).findViewById(R.id.btn).performClick();
		TestSupport.click(TestSupport.waitForMessage("是否确定删除收藏？"), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void favouritesAreListedDeletedAndOpened() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "我的收藏");
		MyLoveBookListActivity love = TestSupport.next(main, MyLoveBookListActivity.class);
		// With nothing stored, the empty text shows.
		assertEquals(View.VISIBLE, love.findViewById(R.id.txtNullList).getVisibility());

		TestSupport.clickMenu(main, "新书通报");
		NewBookListActivity news = TestSupport.next(main, NewBookListActivity.class);
		TestSupport.waitFor(() -> news.listView != null);
		news.listView.measure(0, 0);
		news.listView.layout(0, 0, 480, 800);
		// The star on the first new book and then the star on C0001's detail add two favourites,
		// in that order.
		news.listView.getChildAt(0).findViewById(R.id.imageMyLove).performClick();
		BookDetailTest.open("C0001").findViewById(R.id.imageMyLove).performClick();

		TestSupport.clickMenu(main, "我的收藏");
		love = TestSupport.next(main, MyLoveBookListActivity.class);
		ListView list = list(love);
		assertEquals(2, list.getCount());
		// Newest first: C0001, added second, is at position 0, and the first new book, C0006, is
		// at position 1.
		assertEquals("Java编程思想（第4版）", title(list, 0));
		// Each adapter item is a map whose "obj" entry holds the MyLove record.
		assertEquals("C0006", ((MyLove) ((Map) list.getItemAtPosition(1)).get("obj")).getMarcRecNo());

		TestSupport.reset(); // a new process: the cache and the DAO are read again from SQLite
		TestSupport.clickMenu(main, "我的收藏");
		love = TestSupport.next(main, MyLoveBookListActivity.class);
		list = list(love);
		assertEquals(2, list.getCount());

		// Deleting row 0 removes C0001 from both the list and the cache, and the remaining C0006
		// then opens its detail.
		delete(list, 0);
		list = list(love);
		assertEquals(1, list.getCount());
		assertEquals(1, FavoriteCache.getFavorites().size());
		list.performItemClick(list.getChildAt(0), 0, 0);
		BookDetailActivity detail = TestSupport.next(love, BookDetailActivity.class);
		assertEquals("C0006", detail.book.getMarc_rec_no());

		// After the last deletion the empty text comes back and the cache is empty.
		delete(list, 0);
		assertEquals(View.VISIBLE, love.findViewById(R.id.txtNullList).getVisibility());
		assertTrue(FavoriteCache.getFavorites().isEmpty());
	}

	private static MarcInfo marc(String id) {
		MarcInfo marc = new MarcInfo();
		marc.setMarc_rec_no(id);
		return marc;
	}

	@Test
	public void cacheKeepsFavouritesInSqliteNewestFirst() {
		TestSupport.connectCentral();
		assertTrue(FavoriteCache.getFavorites().isEmpty());
		// Each new add reports true; no duplicate add is tried.
		assertTrue(FavoriteCache.addFavorite(marc("C0001")));
		assertTrue(FavoriteCache.addFavorite(marc("C0002")));
		assertTrue(FavoriteCache.containsMarcRecNo("C0001"));
		assertFalse(FavoriteCache.containsMarcRecNo("C0003"));
		List all = FavoriteCache.getFavorites();
		assertEquals("C0002", ((MyLove) all.get(0)).getMarcRecNo());
		// The older favourite, C0001, sits at index 1. removeFavorite takes its row id, and a
		// second removal of the same id reports false.
		long first = ((MyLove) all.get(1)).getId();
		assertTrue(FavoriteCache.removeFavorite(first));
		assertFalse(FavoriteCache.removeFavorite(first));
		assertFalse(FavoriteCache.containsMarcRecNo("C0001"));

		// After reloading from SQLite, only C0002 is left.
		TestSupport.reset();
		all = FavoriteCache.getFavorites();
		assertEquals(1, all.size());
		assertEquals("C0002", ((MyLove) all.get(0)).getMarcRecNo());
	}
}
