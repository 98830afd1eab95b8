/*
 * Drives the search form and its results screen. On the form it covers an empty search, a blank
 * one, the author field and a keyword filled from a scanned ISBN. On the results list it covers
 * the stars, the load-more footer and returning from a book's detail. find() picks a search field
 * by its radio button, types the keyword, presses search and takes the started results screen.
 * title() and star() read a row's Book and its star drawable, and star() is shared with
 * NewBookTest.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.Book;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.net.LibApi;

import java.awt.image.BufferedImage;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5 (search) and job 6 (search results). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private SearchActivity search() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "查询预约");
		return TestSupport.next(main, SearchActivity.class);
	}

	private static SearchResultActivity find(SearchActivity search, int radio, String keyword) {
		search.findViewById(radio).performClick();
		((EditText) search.findViewById(R.id.txt1)).setText(keyword);
		search.findViewById(R.id.btn1).performClick();
		return TestSupport.next(search, SearchResultActivity.class);
	}

	private static String title(ListView list, int position) {
		return ((Book) ((Map) list.getItemAtPosition(position)).get("obj")).getTitle();
	}

	/** The drawable the row's star shows. */
	static int star(ListView list, int position) {
		ImageView image = (ImageView) TestSupport.row(list, position).findViewById(R.id.imageMyLove);
		// The shadow records which drawable resource the image was created from, so stars are
		// compared by resource id.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void noHitsShowNoticeBlankSendsNothingAuthorFinds() {
		SearchActivity search = search();
		((EditText) search.findViewById(R.id.txt1)).setText("刘慈欣");
		search.findViewById(R.id.btn1).performClick();
		// With no field chosen first, a search without hits gives this dialog instead of a results
		// screen.
		AlertDialog notice = TestSupport.waitForMessage("没有找到符合条件的图书！");
		assertEquals("检索结果", shadowOf(notice).getTitle());
		TestSupport.click(notice, AlertDialog.BUTTON_POSITIVE);

		// Clearing the recorded dialogs lets the emptiness check below see only dialogs shown
		// after this point.
		ShadowDialog.reset();
		search.findViewById(R.id.radio2).performClick();
		// Switching the search field clears the keyword typed before.
		assertEquals("", ((EditText) search.findViewById(R.id.txt1)).getText().toString());
		((EditText) search.findViewById(R.id.txt1)).setText("  ");
		search.findViewById(R.id.btn1).performClick();
		// A keyword of only spaces counts as empty, so nothing is shown.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		ListView list = find(search, R.id.radio2, "刘慈欣").listView;
		assertEquals(1, list.getCount());
		assertEquals("三体", title(list, 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scannedIsbnFillsKeywordAndSearches() throws Exception {
		SearchActivity search = search();
		View scan = search.findViewById(R.id.btn2);
		// The scan button stays hidden until the third field is chosen.
		assertEquals(View.GONE, scan.getVisibility());
		search.findViewById(R.id.radio3).performClick();
		assertEquals(View.VISIBLE, scan.getVisibility());

		BitMatrix code = new MultiFormatWriter().encode("9787111213826", BarcodeFormat.EAN_13, 400, 120);
		BufferedImage frame = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < code.getWidth(); x++)
			for (int y = 0; y < code.getHeight(); y++)
				frame.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
		ImageIO.write(frame, "png", search.getFileStreamPath("camera_frame.png"));
		scan.performClick();
		Intent started = shadowOf(search).getNextStartedActivity();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
		// Passing the capture result back fills the keyword with the decoded ISBN and starts the
		// search without pressing search.
		shadowOf(search).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

		assertEquals("9787111213826", ((EditText) search.findViewById(R.id.txt1)).getText().toString());
		ListView list = TestSupport.next(search, SearchResultActivity.class).listView;
		assertEquals(1, list.getCount());
		assertEquals("Java编程思想（第4版）", title(list, 0));
	}

	@Test
	public void resultRowsStarsPagingDetailAndReturn() {
		SearchResultActivity result = find(search(), R.id.radio1, "Java");
		ListView list = result.listView;
		assertEquals("Java编程思想（第4版）\n[美]Bruce Eckel 著；陈昊鹏 译 / 机械工业出版社 / 2007\nTP312JA/E31\n馆藏/可借：3/2\n",
				TestSupport.texts(TestSupport.row(list, 0)));
		// Position 4 is the load-more footer, after the first four results.
		assertEquals("更多…\n", TestSupport.texts(TestSupport.row(list, 4)));

		list.getChildAt(0).findViewById(R.id.imageMyLove).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_fav, star(list, 0));
		// A second tap on a starred row keeps it starred and adds no duplicate: the favourites
		// still hold one book.
		list.getChildAt(0).findViewById(R.id.imageMyLove).performClick();
		assertEquals(1, FavoriteCache.getFavorites().size());
		assertEquals(R.drawable.star_fav, star(list, 0));

		// The footer asks for results from start 5 and two more books arrive. With list and
		// adapter both at 6, the footer is no longer counted.
		list.performItemClick(result.loadMoreFooter.getView(), 4, 4);
		TestSupport.waitFor(() -> result.adapter.getCount() == 6);
		assertEquals("5", LibApi.lastParams.get("start"));
		assertEquals(6, list.getCount());
		assertEquals("Java设计模式", title(list, 5));

		assertEquals(R.drawable.star_fav_empty, star(list, 1));
		// Row 1's book is not starred yet. Starring it on the detail screen, then calling
		// onRestart as a return would, makes the list redraw its star.
		list.performItemClick(list.getChildAt(1), 1, 1);
		BookDetailActivity detail = TestSupport.next(result, BookDetailActivity.class);
		assertEquals("C0002", detail.book.getMarc_rec_no());
		detail.findViewById(R.id.imageMyLove).performClick();
		detail.finish();
		result.onRestart();
		assertEquals(R.drawable.star_fav, star(list, 1));
	}

	@Test
	public void fullLastPageThenEmptyPageRemovesFooter() {
		SearchResultActivity result = find(search(), R.id.radio1, "数据");
		// After a first page of four rows, start already points at 5, the next unread position.
		assertEquals("5", result.pageParams.get("start"));
		result.listView.performItemClick(result.loadMoreFooter.getView(), 4, 4);
		TestSupport.waitFor(() -> result.listView.getCount() == 4);
		// The next request starts at 5 and brings nothing back, so the footer is dropped and the
		// list counts only the four books.
		assertEquals("5", LibApi.lastParams.get("start"));
		assertEquals(4, result.adapter.getCount());
	}
}
