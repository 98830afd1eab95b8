/*
 * Opens the notices screen for the central library and checks the first row of each tab. It then
 * switches the configured library to the east one and opens the screen again from the same main
 * menu to check the case with no lectures. Expected dates are built from today, because the
 * replies carry dates that move with the current day.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.util.GlobalState;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15 (notices): notices in one tab, lectures in the other, each with its empty-list text. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private static NoticeActivity open(MainActivity main) {
		TestSupport.clickMenu(main, "通知公告");
		NoticeActivity notices = TestSupport.next(main, NoticeActivity.class);
		// Waiting for laid-out rows in the notice list means the notice reply has been shown
		// before any assertion reads it.
		TestSupport.waitFor(() -> ((ListView) notices.findViewById(R.id.list1)).getChildCount() > 0);
		return notices;
	}

	@Test
	public void noticesAndLecturesOfEachLibrary() {
		MainActivity main = TestSupport.mainMenu();
		NoticeActivity central = open(main);
		ListView list1 = (ListView) central.findViewById(R.id.list1);
		assertEquals(2, list1.getCount());
		assertEquals("图书馆开放时间调整\n自下周一起，总馆开放时间调整为每天8:00至22:00，南校区分馆和医学分馆开放时间不变。\n"
				+ LocalDate.now().minusDays(2) + "\n", TestSupport.texts(list1.getChildAt(0)));
		TabHost tabs = (TabHost) central.findViewById(R.id.tabhost);
		// Tab index 1 carries the tag tab_2, the lectures tab.
		tabs.setCurrentTab(1);
		assertEquals("tab_2", tabs.getCurrentTabTag());
		ListView list2 = (ListView) central.findViewById(R.id.list2);
		assertEquals(2, list2.getCount());
		assertEquals("如何高效利用图书馆电子资源\n时间：" + LocalDate.now().plusDays(3) + " 14:30\n地点：总馆报告厅\n主讲：王老师\n"
				+ "简介：介绍本馆数据库、电子图书的检索与下载方法。\n", TestSupport.texts(TestSupport.row(list2, 0)));
		assertEquals(View.GONE, central.findViewById(R.id.txtNullList2).getVisibility());

		// the east library has one notice and no lectures
		GlobalState.getOpacConfig().setOpacUri(TestSupport.EAST);
		NoticeActivity east = open(main);
		assertEquals(1, ((ListView) east.findViewById(R.id.list1)).getCount());
		assertEquals(View.VISIBLE, east.findViewById(R.id.txtNullList2).getVisibility());
		assertEquals(View.INVISIBLE, east.findViewById(R.id.list2).getVisibility());
	}
}
