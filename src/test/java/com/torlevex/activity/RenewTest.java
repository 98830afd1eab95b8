/*
 * Opens the loans list after logging in, renews the one loan that can be renewed, and checks each
 * row's due-date colour and whether its renew button shows.
 */
package com.torlevex.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.Lend;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9 (loans): the list, renewing a loan, and the overdue colouring of its rows. */
@RunWith(RobolectricTestRunner.class)
public class RenewTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private static String day(int fromToday) {
		// Gives ISO yyyy-MM-dd text from LocalDate, the form the rows are expected to print.
		return LocalDate.now().plusDays(fromToday).toString();
	}

	@Test
	public void loansListedAndRenewedRowShowsNewDueDate() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "已借续借");
		TestSupport.logIn("20230001", "123456");
		RenewActivity renew = TestSupport.next(main, RenewActivity.class);
		TestSupport.waitFor(() -> renew.listView != null && renew.listView.getChildCount() == 3);
		ListView list = renew.listView;
		// Row 0 is ten days overdue and its texts end without the renew label, while row 1, due in
		// ten days, ends with it.
		assertEquals("Java并发编程实战\n应还日期：" + day(-10) + "\n借书日期：" + day(-40) + "\n",
				TestSupport.texts(list.getChildAt(0)));
		assertEquals("数据库系统概念（原书第6版）\n应还日期：" + day(10) + "\n借书日期：" + day(-20) + "\n续借\n",
				TestSupport.texts(list.getChildAt(1)));

		list.getChildAt(1).findViewById(R.id.btn).performClick();
		TestSupport.waitForMessage("续借成功！");
		// The new due date counts 40 days from today, not from the old date: the loan due at
		// day(10) moves to day(40).
		assertTrue(TestSupport.texts(list.getChildAt(1)).contains("应还日期：" + day(40) + "\n"));
	}

	@Test
	public void pastDueDateIsRedWithoutButtonTodayAndLaterBlueWithButton() {
		Lend[] lends = new Lend[3];
		for (int i = 0; i < 3; i++) {
			lends[i] = new Lend();
			// Due dates of yesterday, today and tomorrow (i - 1 for i = 0..2) probe the boundary;
			// only yesterday's is expected red with the button hidden.
			lends[i].setNorm_ret_date(day(i - 1));
		}
		RenewListAdapter adapter = new RenewListAdapter(RuntimeEnvironment.getApplication(), RenewActivity.buildLendList(lends),
				new String[] { "txt1", "txt2", "txt3" }, new int[] { R.id.txt1, R.id.txt2, R.id.txt3 });
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			View row = adapter.getView(i, null, parent);
			assertEquals(i == 0 ? Color.RED : Color.BLUE, ((TextView) row.findViewById(R.id.txt2)).getCurrentTextColor());
			assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.btn).getVisibility());
		}
	}
}
