/*
 * Drives the main menu's item grid through TestSupport.clickMenu, which clicks an item by its
 * title. Before a screen opens, a click can meet three gates. Login guards gated items, and a
 * connection check asks for a server address when none works. A branch check reconciles the saved
 * branch codes with the library's branches. The branch tests replace GlobalState's user settings
 * and branch list directly to set up each case.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.Param;
import com.torlevex.util.GlobalState;
import com.torlevex.util.TorlevexApplication;
import com.torlevex.util.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (main menu): the items, the login gate, the connection check and the one-time branch check. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void gatedItemAsksForLoginThenOpensScreen() {
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "已借续借");
		// Answering the login prompt lets the pending click go on to the renew screen, which shows
		// the reader's name.
		TestSupport.logIn("20230001", "123456");
		RenewActivity renew = TestSupport.next(main, RenewActivity.class);
		assertTrue(GlobalState.getUserSettings().isLoggedIn());
		assertEquals("张三", ((TextView) renew.findViewById(R.id.txtUserInfo)).getText().toString());
	}

	@Test
	public void everyItemOpensItsScreen() {
		// Marking the reader as logged in skips every login gate, so each click below starts its
		// screen at once.
		GlobalState.getUserSettings().markLoggedIn();
		MainActivity main = TestSupport.mainMenu();
		String[] titles = { "查询预约", "快速续借", "已借续借", "我的评论", "我的关注", "我的收藏", "新书通报", "预约管理", "通知公告", "系统设置" };
		Class[] screens = { SearchActivity.class, ScanRenewActivity.class, RenewActivity.class, MyReviewActivity.class, FollowActivity.class,
				MyLoveBookListActivity.class, NewBookListActivity.class, PregActivity.class, NoticeActivity.class, SettingActivity.class };
		for (int i = 0; i < titles.length; i++) {
			TestSupport.clickMenu(main, titles[i]);
			Intent started = shadowOf(main).getNextStartedActivity();
			// The item title is the assertion message, so a failure names the item whose screen
			// was wrong.
			assertEquals(titles[i], screens[i].getName(), started.getComponent().getClassName());
		}
		// About opens a dialog in place instead of a screen.
		TestSupport.clickMenu(main, "关于我们");
		assertEquals("关于我们", shadowOf(TestSupport.dialog()).getTitle().toString());
		TestSupport.click(TestSupport.dialog(), AlertDialog.BUTTON_POSITIVE);

		// Back on the main menu asks for confirmation before quitting.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否确定退出程序？", shadowOf(TestSupport.dialog()).getMessage().toString());
	}

	@Test
	public void unconnectedClickAsksForServerThenGoesOn() {
		// Built directly rather than through TestSupport.mainMenu, so no server is connected and
		// the first click fails the connection check.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.clickMenu(main, "查询预约");
		TestSupport.click(TestSupport.waitForMessage("请检查网络和服务器地址设置"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog server = TestSupport.dialog();
		assertEquals("服务器地址设置", shadowOf(server).getTitle().toString());
		((EditText) server.findViewById(R.id.txt1)).setText(TestSupport.CENTRAL);
		// The address dialog follows the error. Typing the central address and confirming retries
		// the connection.
		server.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// the central library has three branches: choose one, then the click goes on
		TestSupport.waitFor(() -> TestSupport.dialog() != server);
		AlertDialog branches = TestSupport.dialog();
		// Picking list position 1 chooses the NX branch. After confirming, the original click
		// carries on to search and the address is saved.
		branches.getListView().performItemClick(null, 1, 1);
		TestSupport.click(branches, AlertDialog.BUTTON_POSITIVE);
		TestSupport.next(main, SearchActivity.class);
		assertEquals("中心图书馆", ((TextView) main.findViewById(R.id.txtLibName)).getText().toString());
		assertEquals("NX", GlobalState.getUserSettings().getSelectedLibs());
		assertEquals(TestSupport.CENTRAL, TorlevexApplication.instance.getSharedPreferences("setting", 0).getString("opacURI", null));
	}

	@Test
	public void branchCheckKeepsEveryValidSavedBranch() {
		MainActivity main = TestSupport.mainMenu();
		GlobalState.setUserSettings(new UserSettings());
		// QQ is not a branch of the central library, while ZX and YX are.
		GlobalState.getUserSettings().setSelectedLibs("ZX,QQ,YX");
		TestSupport.clickMenu(main, "查询预约");
		// The invalid code is dropped and the valid ones keep their saved order, both in memory
		// and in the settings file, with no dialog shown.
		assertEquals("ZX,YX", GlobalState.getUserSettings().getSelectedLibs());
		assertEquals("ZX,YX", TorlevexApplication.instance.getSharedPreferences("setting", 0).getString("selectedLibs", null));
		TestSupport.next(main, SearchActivity.class);
	}

	@Test
	public void branchCheckAsksOnlyWhenNeeded() {
		MainActivity main = TestSupport.mainMenu();
		// several branches, none of the saved ones offered: the branch dialog comes first
		GlobalState.setUserSettings(new UserSettings());
		GlobalState.getUserSettings().setSelectedLibs("QQ");
		TestSupport.clickMenu(main, "查询预约");
		// Nothing is started while the branch dialog is up; the click waits for the choice.
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog branches = TestSupport.dialog();
		branches.getListView().performItemClick(null, 0, 0);
		TestSupport.click(branches, AlertDialog.BUTTON_POSITIVE);
		// Position 0 of the central library's branches is ZX.
		assertEquals("ZX", GlobalState.getUserSettings().getSelectedLibs());
		TestSupport.next(main, SearchActivity.class);

		// one branch: taken without asking, and checked once only
		GlobalState.setUserSettings(new UserSettings());
		// With a single branch, its code is taken directly and no dialog is shown.
		GlobalState.branches = new Param[] { new Param("DQ", "东区馆") };
		TestSupport.clickMenu(main, "查询预约");
		assertEquals("DQ", GlobalState.getUserSettings().getSelectedLibs());
		TestSupport.next(main, SearchActivity.class);
		// With an empty branch list, a new check would leave no valid code. DQ staying in place
		// shows the check did not run again.
		GlobalState.branches = new Param[0];
		TestSupport.clickMenu(main, "查询预约");
		assertEquals("DQ", GlobalState.getUserSettings().getSelectedLibs());
	}
}
