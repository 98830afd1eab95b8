/*
 * Checks the reservations screen for two readers. The first has two waiting reservations,
 * cancelled one at a time through a confirmation dialog; the second has no waiting reservation but
 * one that has arrived. setUp taps the menu entry before any login, each test then logs in, and
 * open() takes the screen that follows and waits for its first list to finish loading. The second
 * waiting reservation is placed by a direct signed request before the screen opens, so the first
 * load already shows it.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 14 (reservations): the two tabs, cancelling after confirming, and opening the book. */
@RunWith(RobolectricTestRunner.class)
public class PregTest {
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.reset();
		main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "预约管理");
	}

	private PregActivity open() {
		PregActivity preg = TestSupport.next(main, PregActivity.class);
		// Loading has finished when either the empty-list text shows or rows are laid out; waiting
		// on both covers readers with and without waiting reservations.
		TestSupport.waitFor(() -> preg.findViewById(R.id.txtNullList1).getVisibility() == View.VISIBLE
				|| ((ListView) preg.findViewById(R.id.list1)).getChildCount() > 0);
		return preg;
	}

	/** Places a second reservation for the logged-in reader (C0002 at 总馆-中文书库) on the stand-in. */
	private static void reserveC0002() {
		// Starts from the signed common parameters and adds the reader's token, so the reservation
		// is made as the logged-in reader.
		Map params = RequestSigner.buildCommonParams();
		params.put("token", GlobalState.getUserSettings().getToken());
		params.put("id", "C0002");
		params.put("location", "ZXZW");
		params.put("take_loca", "ZX");
		// The one-element array lets the anonymous handler hand the reply back to this method.
		ResultBean[] reply = new ResultBean[1];
		new RequestTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = (ResultBean) msg.obj;
			}
		}, UrlBuilder.buildUri("/api/preg"), params, null, ResultBean.class).execute();
		TestSupport.waitFor(() -> reply[0] != null);
		// The reply's message becomes the failure text if the reservation is refused.
		assertTrue(reply[0].getMsg(), reply[0].isSuccess());
	}

	private static void cancel(ListView list, int row, int button) {
		list.getChildAt(row).findViewById(R.id.btn).performClick();
		// The button decides the outcome: negative keeps the reservation, positive cancels it.
		TestSupport.click(TestSupport.waitForMessage("是否确定取消预约？"), button);
	}

	@Test
	public void waitingReservationsAreCancelledAfterConfirming() {
		TestSupport.logIn("20230002", "lisi2024");
		reserveC0002();
		PregActivity preg = open();
		ListView list = (ListView) preg.findViewById(R.id.list1);
		assertEquals(2, list.getCount());
		assertTrue(TestSupport.texts(list.getChildAt(0)).startsWith("三体\n"));
		assertTrue(TestSupport.texts(list.getChildAt(0)).contains("预约时间：" + LocalDate.now().minusDays(3) + "\n"));
		assertEquals(View.VISIBLE, preg.findViewById(R.id.txtNullList2).getVisibility());

		cancel(list, 0, AlertDialog.BUTTON_NEGATIVE);
		// After declining, no progress dialog appears, meaning no cancel request was sent.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		cancel(list, 0, AlertDialog.BUTTON_POSITIVE);
		// Both the item count and the laid-out rows must drop to one before row 0 is read; row 0
		// is now the other reservation.
		TestSupport.waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
		assertTrue(TestSupport.texts(list.getChildAt(0)).startsWith("Java核心技术"));
		cancel(list, 0, AlertDialog.BUTTON_POSITIVE);
		TestSupport.waitFor(() -> preg.findViewById(R.id.txtNullList1).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void arrivedReservationShownAndRowOpensBook() {
		TestSupport.logIn("20230001", "123456");
		PregActivity preg = open();
		assertEquals(View.VISIBLE, preg.findViewById(R.id.txtNullList1).getVisibility());
		ListView arrived = (ListView) preg.findViewById(R.id.list2);
		TestSupport.waitFor(() -> arrived.getChildCount() == 1);
		assertTrue(TestSupport.texts(arrived.getChildAt(0)).contains("取书地：南校区分馆\n"));
		arrived.performItemClick(arrived.getChildAt(0), 0, 0);
		TestSupport.next(preg, BookDetailActivity.class);
		assertEquals("C0013", ((BookDetailBean) BaseActivity.getResultBean()).getMarc_rec_no());
	}
}
