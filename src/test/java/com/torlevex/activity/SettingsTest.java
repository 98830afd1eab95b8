/*
 * Opens the settings screen directly on the central library and checks the login row, the server
 * row and the branch row. It reads the saved preferences and reloads them through restartApp to
 * see what survives. Rows are clicked by position: 0 opens the server dialog, 1 the branch choice
 * and 2 the login dialog. Changing the server clears favourites and the login, and a server with
 * several branches asks for one before saving.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.bean.MarcInfo;
import com.torlevex.bean.Param;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.GlobalState;
import com.torlevex.util.TorlevexApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4 (login dialog) and job 16 (settings), with the settings kept across a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private SettingActivity setting;

	@Before
	public void setUp() {
		TestSupport.reset();
		TestSupport.connectCentral();
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private SharedPreferences settings() {
		// Mode 0 is Context.MODE_PRIVATE; the assertions expect the app to save its settings to
		// this file.
		return TorlevexApplication.instance.getSharedPreferences("setting", 0);
	}

	private void clickRow(int position) {
		ListView list = (ListView) setting.findViewById(R.id.list);
		// The clicked view comes from the laid-out children, so the row must already be on screen.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Reads the saved settings again, as a new start of the app does. */
	private void restartApp() {
		TorlevexApplication.instance.onCreate();
	}

	@Test
	public void loginRemembered() {
		clickRow(2);
		TestSupport.logIn("20230001", "123456");
		assertEquals("张三", ((TextView) setting.findViewById(R.id.txtUserInfo)).getText().toString());
		assertEquals("20230001", settings().getString("certId", null));
		assertEquals("", settings().getString("password", null)); // the token keeps the login, not the password
		restartApp();
		assertTrue(GlobalState.getUserSettings().isLoggedIn());
		assertEquals("张三", GlobalState.getUserSettings().getUserInfo());
	}

	@Test
	public void loginRefusedOrForgotten() {
		clickRow(2);
		AlertDialog login = TestSupport.dialog();
		((CheckBox) login.findViewById(R.id.chkAutoLogin)).setChecked(false);
		TestSupport.logIn("20230001", "wrong");
		TestSupport.click(TestSupport.waitForMessage("密码错误"), AlertDialog.BUTTON_POSITIVE);
		// A refused login leaves the login dialog open for another try.
		assertTrue(TestSupport.onScreen(login));
		// A password of one space is refused as empty.
		TestSupport.logIn("20230001", " ");
		TestSupport.click(TestSupport.waitForMessage("用户名/密码不能为空"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(TestSupport.onScreen(login));

		TestSupport.logIn("20230001", "123456");
		assertFalse(TestSupport.onScreen(login));
		assertEquals("张三", ((TextView) setting.findViewById(R.id.txtUserInfo)).getText().toString());
		assertEquals("", settings().getString("certId", null));
		assertEquals("", settings().getString("password", null));
		restartApp();
		assertFalse(GlobalState.getUserSettings().isLoggedIn());
	}

	@Test
	public void newServerDropsFavouritesAndReader() {
		MarcInfo favourite = new MarcInfo();
		favourite.setMarc_rec_no("C0001");
		FavoriteCache.addFavorite(favourite);
		GlobalState.getUserSettings().markLoggedIn();

		clickRow(0);
		TestSupport.waitFor(() -> TestSupport.dialog() != null);
		AlertDialog server = TestSupport.dialog();
		Spinner libraries = (Spinner) server.findViewById(R.id.spinner);
		assertEquals(2, libraries.getCount());
		// Choosing the second known library fills the address field with that library's address.
		libraries.setSelection(1);
		assertEquals(TestSupport.EAST, ((EditText) server.findViewById(R.id.txt1)).getText().toString());
		server.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !TestSupport.onScreen(server));
		assertEquals("东区图书馆", ((TextView) setting.findViewById(R.id.txtLibName)).getText().toString());
		assertTrue(FavoriteCache.getFavorites().isEmpty());
		// Switching server empties the favourites and logs the reader out. The east library is
		// saved with branch code DQ and no branch dialog.
		assertFalse(GlobalState.getUserSettings().isLoggedIn());
		assertEquals(TestSupport.EAST, settings().getString("opacURI", null));
		assertEquals("DQ", settings().getString("selectedLibs", null));

		// the same address with a known name only closes the dialog
		clickRow(0);
		TestSupport.waitFor(() -> TestSupport.dialog() != null);
		AlertDialog again = TestSupport.dialog();
		TestSupport.click(again, AlertDialog.BUTTON_POSITIVE);
		assertFalse(TestSupport.onScreen(again));

		// a library with several branches asks for them before saving
		clickRow(0);
		TestSupport.waitFor(() -> TestSupport.dialog() != null);
		AlertDialog central = TestSupport.dialog();
		((EditText) central.findViewById(R.id.txt1)).setText(TestSupport.CENTRAL);
		central.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> TestSupport.dialog() != central);
		AlertDialog branches = TestSupport.dialog();
		assertEquals("分馆选择", shadowOf(branches).getTitle().toString());
		// The item is clicked with a null view; only its position, 2, picks the branch, which is
		// saved as YX.
		branches.getListView().performItemClick(null, 2, 2);
		TestSupport.click(branches, AlertDialog.BUTTON_POSITIVE);
		assertEquals("中心图书馆", ((TextView) setting.findViewById(R.id.txtLibName)).getText().toString());
		assertEquals("YX", settings().getString("selectedLibs", null));
	}

	@Test
	public void branchSetting() {
		clickRow(1);
		// The central library has several branches, so a choice is shown.
		assertEquals("分馆选择", shadowOf(TestSupport.dialog()).getTitle().toString());
		TestSupport.click(TestSupport.dialog(), AlertDialog.BUTTON_NEGATIVE);
		// With a single branch known, the row answers with a message instead of a choice.
		GlobalState.branches = new Param[] { new Param("DQ", "东区馆") };
		clickRow(1);
		assertEquals("无需设置分馆！", shadowOf(TestSupport.dialog()).getMessage().toString());
	}
}
