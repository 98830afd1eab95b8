/*
 * Drives the book-detail screen through Robolectric against the library server that TestSupport
 * connects to. Each test opens a book by its record number, reads the header fields, switches tabs
 * and uses the bottom menu grid. Gated actions leave a login prompt. TestSupport.logIn answers it,
 * and the pending action then carries on. The helpers lay lists out before reading rows, because a
 * ListView has no child views until it is measured and laid out.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.MarcRecNoProviderImpl;
import com.torlevex.util.FavoriteCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (book detail): information, tabs, reservation, reviews, favourite star and the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	/** The detail of this book, opened from the favourites screen as its rows do. */
	static BookDetailActivity open(String id) {
		// The detail is fetched from the central library, so the connection must be in place
		// before the request is made.
		TestSupport.connectCentral();
		// A real favourites screen is the launching activity because fetchBookDetail starts the
		// detail from the context it is given. TestSupport.next then returns the activity that was
		// started.
		MyLoveBookListActivity from = Robolectric.buildActivity(MyLoveBookListActivity.class).setup().get();
		BookDetailActivity.fetchBookDetail(from, new MarcRecNoProviderImpl(id));
		return TestSupport.next(from, BookDetailActivity.class);
	}

	/** Clicks the label the activity built for the tab with this tag (the fake TabHost never shows it). */
	private static void clickTab(BookDetailActivity detail, String tag) {
		// The tab spec is found by its tag through its shadow, and its indicator view is built
		// from that spec. Clicking the tab_label inside it runs the listener the activity attached
		// there.
		View indicator = shadowOf(shadowOf(detail.tabHost).getSpecByTag(tag)).getIndicatorAsView();
		indicator.findViewById(R.id.tab_label).performClick();
		// The condition is already true, so waitFor returns after its first pass. The call is made
		// only for that pass, so work queued by the click gets its turn before the caller asserts.
		TestSupport.waitFor(() -> true);
	}

	/** The row the list shows at this position, after laying the list out. */
	private static View child(ListView list, int position) {
		// measure(0, 0) leaves both directions unspecified. layout then gives the list a 480 by
		// 800 box, so rows at the asked positions exist as child views.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// Positions count from the first visible child. With nothing scrolled, child 1 is the
		// adapter's second row.
		return list.getChildAt(position);
	}

	private static String text(BookDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private static void clickMenu(BookDetailActivity detail, int position) {
		GridView grid = (GridView) detail.findViewById(R.id.grid);
		// performItemClick gets the child view, its position and a row id equal to the position.
		// The tests use positions 0 to 4 as home, search, comment, follow and share.
		grid.performItemClick(grid.getChildAt(position), position, position);
		TestSupport.waitFor(() -> true);
	}

	@Test
	public void reservesAfterLoginAndAddsFavourite() {
		// C0002 is lent out at the central stacks and has no reviews, so the count text reads zero
		// people.
		BookDetailActivity detail = open("C0002");
		assertEquals("Java核心技术 卷I 基础知识（原书第11版）", text(detail, R.id.title));
		assertEquals("责任者：[美]Cay S. Horstmann 著；林琪 译", text(detail, R.id.author));
		assertEquals("出版信息：机械工业出版社 / 2019", text(detail, R.id.publisherInfo));
		assertEquals("（共0人）", text(detail, R.id.commentSubject2));
		ListView items = (ListView) detail.findViewById(R.id.listItem);
		assertEquals(2, items.getCount());
		// A row's text views are joined with newlines: branch and status first, then call number
		// and copy barcode.
		assertEquals("总馆-中文书库 [借出]\nTP312JA/H81 C0002-1\n", TestSupport.texts(TestSupport.row(items, 0)));

		clickTab(detail, "tab_2");
		assertEquals("tab_2", detail.tabHost.getCurrentTabTag());
		// Opening the reservation tab asks for login, and logging in lets the tab load its
		// reservation places.
		TestSupport.logIn("20230001", "123456");
		ListView places = (ListView) detail.findViewById(R.id.listPreg);
		TestSupport.waitFor(() -> places.getAdapter() != null);
		assertEquals(2, places.getCount());
		// Row 1 is the southern branch. Its spinner offers three choices, and choice 1 is picked
		// before reserving.
		View row = child(places, 1);
		assertEquals("TP312JA/H81 南校区分馆-中文书库", ((TextView) row.findViewById(R.id.txtBookInfo)).getText().toString());
		Spinner spinner = (Spinner) row.findViewById(R.id.spinner);
		assertEquals(3, spinner.getCount());
		spinner.setSelection(1);
		row.findViewById(R.id.btnPreg).performClick();
		TestSupport.click(TestSupport.waitForMessage("预约成功"), AlertDialog.BUTTON_POSITIVE);
		// The row is fetched again through child instead of reusing row. A second reservation of
		// the same book is refused with the already-reserved message.
		child(places, 1).findViewById(R.id.btnPreg).performClick();
		TestSupport.click(TestSupport.waitForMessage("您已预约过该书"), AlertDialog.BUTTON_POSITIVE);

		// The star needs no login. Both the toast and FavoriteCache show that the book was stored.
		detail.findViewById(R.id.imageMyLove).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(FavoriteCache.containsMarcRecNo("C0002"));
	}

	/** Sends a comment through the showing comment dialog: blank first (input error), then a text. */
	private static void comment(BookDetailActivity detail, String text) {
		AlertDialog dialog = TestSupport.dialog();
		// Confirming with empty text gives the blank-comment error. The same dialog stays open, so
		// its text field can still be filled in and confirmed again.
		TestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
		TestSupport.click(TestSupport.waitForMessage("评论内容不能为空！"), AlertDialog.BUTTON_POSITIVE);
		((EditText) dialog.findViewById(R.id.txtComment)).setText(text);
		TestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
		TestSupport.click(TestSupport.waitForMessage("评论成功！"), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void menuCommentsFollowsSharesAndOpensScreens() {
		BookDetailActivity detail = open("C0003");
		// C0003 starts with one existing review and a three-star rating.
		assertEquals(3f, ((RatingBar) detail.findViewById(R.id.ratingBook)).getRating(), 0f);
		assertEquals("（共1人）", text(detail, R.id.commentSubject2));
		clickTab(detail, "tab_3");
		assertEquals("tab_3", detail.tabHost.getCurrentTabTag());
		ListView reviews = (ListView) detail.findViewById(R.id.listComment);
		TestSupport.waitFor(() -> reviews.getAdapter() != null);
		assertEquals(1, reviews.getCount());

		// Follow (position 3) is the first gated action here, so login happens now. The comment at
		// position 2 then needs no second login.
		clickMenu(detail, 3);
		TestSupport.logIn("20230001", "123456");
		TestSupport.click(TestSupport.waitForMessage("添加关注成功！"), AlertDialog.BUTTON_POSITIVE);

		clickMenu(detail, 2);
		comment(detail, "很实用");
		TestSupport.waitFor(() -> reviews.getCount() == 2);
		// The new review is listed first and signed with the logged-in reader's name 张三.
		assertTrue(TestSupport.texts(TestSupport.row(reviews, 0)).startsWith("很实用\n张三 发表于 "));

		clickMenu(detail, 4);
		AlertDialog share = TestSupport.dialog();
		assertEquals(2, share.getListView().getCount());
		// Item 0 of the two share choices starts an SMS intent whose body begins with the title,
		// followed by the author line.
		shadowOf(share).clickOnItem(0);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").startsWith("Java并发编程实战\n责任者："));

		// Home and search each start their own screen from the detail.
		clickMenu(detail, 0);
		TestSupport.next(detail, MainActivity.class);
		clickMenu(detail, 1);
		TestSupport.next(detail, SearchActivity.class);
	}

	@Test
	public void periodicalTabShiftsTheOthers() {
		// C0011 is a periodical: the first tab lists its three issues, and the item list holds one
		// copy.
		BookDetailActivity detail = open("C0011");
		assertEquals("tab_0", detail.tabHost.getCurrentTabTag());
		assertEquals(3, ((ListView) detail.findViewById(R.id.listPeri)).getCount());
		assertEquals(1, ((ListView) detail.findViewById(R.id.listItem)).getCount());

		clickTab(detail, "tab_3");
		assertEquals("tab_3", detail.tabHost.getCurrentTabTag());
		// With no reviews yet, the reviews tab shows its empty text. After the first comment the
		// list becomes visible instead.
		TestSupport.waitFor(() -> detail.findViewById(R.id.txtNullList3).getVisibility() == View.VISIBLE);
		clickMenu(detail, 2);
		TestSupport.logIn("20230001", "123456");
		comment(detail, "每期必读");
		ListView reviews = (ListView) detail.findViewById(R.id.listComment);
		TestSupport.waitFor(() -> reviews.getVisibility() == View.VISIBLE && reviews.getCount() == 1);

		clickTab(detail, "tab_2");
		assertEquals("tab_2", detail.tabHost.getCurrentTabTag());
		TextView refusal = (TextView) detail.findViewById(R.id.txtPregApplyError);
		// Reservation is refused because a copy can still be borrowed.
		TestSupport.waitFor(() -> refusal.getVisibility() == View.VISIBLE);
		assertEquals("该书有可借副本，无需预约", refusal.getText().toString());
	}
}
