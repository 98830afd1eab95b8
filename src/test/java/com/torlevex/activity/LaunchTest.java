/*
 * Runs the first-launch path and the server-address screen against library addresses from
 * TestSupport. With a saved address the launcher moves on to the main menu; otherwise it sends the
 * user to pick a library. Settings live in the SharedPreferences file "setting". Tests that
 * preload an address call TorlevexApplication.onCreate again so the application reads it. A
 * refused address gives an error ending in gone, the last path segment of the address.
 */
package com.torlevex.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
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

/** Job 1 (launch) and job 2 (server address) from a first run and with a saved address. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private SharedPreferences settings() {
		// Mode 0 is Context.MODE_PRIVATE, and the file name must match the one the application
		// writes.
		return TorlevexApplication.instance.getSharedPreferences("setting", 0);
	}

	@Test
	public void firstRunPicksLibraryAndOpensMainMenu() {
		// TorlevexApplication wrote the default settings on this first run
		assertEquals("", settings().getString("opacURI", null));
		assertEquals("1", settings().getString("type", null));
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The launcher shows its loading text before it moves on.
		assertTrue(TestSupport.texts(launcher.getWindow().getDecorView()).contains("正在加载…"));

		// With an empty saved address, the launcher goes to the library picker instead of the main
		// menu.
		SetServerURIActivity server = TestSupport.next(launcher, SetServerURIActivity.class);
		Spinner spinner = (Spinner) server.findViewById(R.id.spinner);
		assertEquals(2, spinner.getCount());
		assertEquals("中心图书馆", spinner.getItemAtPosition(0).toString());
		assertEquals("东区图书馆", spinner.getItemAtPosition(1).toString());
		// The address box starts filled with the central library's address, matching the first
		// spinner entry.
		assertEquals(TestSupport.CENTRAL, ((TextView) server.findViewById(R.id.txt1)).getText().toString());

		TestSupport.withText(server.getWindow().getDecorView(), "确定").performClick();
		MainActivity main = TestSupport.next(server, MainActivity.class);
		assertEquals("中心图书馆", ((TextView) main.findViewById(R.id.txtLibName)).getText().toString());
		// Confirming saves the address and loads that library's configuration: three branches and
		// a ready OPAC config.
		assertEquals(TestSupport.CENTRAL, settings().getString("opacURI", null));
		assertEquals(3, GlobalState.branches.length);
		assertTrue(GlobalState.getOpacConfig().isReady());
	}

	@Test
	public void savedAddressFetchesLibraryName() {
		settings().edit().putString("opacURI", TestSupport.EAST).commit();
		// The application is created again by hand so it picks up the address written just before.
		TorlevexApplication.instance.onCreate();
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		MainActivity main = TestSupport.next(launcher, MainActivity.class);
		assertEquals("东区图书馆", ((TextView) main.findViewById(R.id.txtLibName)).getText().toString());
		// The first branch has code DQ, which shows the east library's configuration was loaded
		// rather than the central one.
		assertEquals("DQ", GlobalState.branches[0].getCode());
	}

	@Test
	public void refusedSavedAddressLeadsToLibraryList() {
		settings().edit().putString("opacURI", "http://127.0.0.1:18080/opac/gone").commit();
		TorlevexApplication.instance.onCreate();
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The refusal dialog comes first, and the launcher goes on to the picker only after it is
		// confirmed.
		AlertDialog error = TestSupport.waitForMessage("没有这个图书馆：gone");
		TestSupport.click(error, AlertDialog.BUTTON_POSITIVE);
		SetServerURIActivity server = TestSupport.next(launcher, SetServerURIActivity.class);
		assertEquals(2, ((Spinner) server.findViewById(R.id.spinner)).getCount());
	}

	@Test
	public void refusedAddressOffersRetryOrLater() {
		SetServerURIActivity server = Robolectric.buildActivity(SetServerURIActivity.class).setup().get();
		TextView address = (TextView) server.findViewById(R.id.txt1);
		assertEquals("http://", address.getText().toString());
		// A blank address is rejected quietly: no dialog opens and the screen stays.
		address.setText(" ");
		TestSupport.withText(server.getWindow().getDecorView(), "确定").performClick();
		TestSupport.waitFor(() -> true);
		assertEquals(null, TestSupport.dialog());

		address.setText("http://127.0.0.1:18080/opac/gone");
		TestSupport.withText(server.getWindow().getDecorView(), "确定").performClick();
		AlertDialog refused = TestSupport.waitForMessage("没有这个图书馆：gone");
		// On the picker the refusal offers 重新输入 as the positive button. It keeps the user on the
		// same screen with nothing started.
		assertEquals("重新输入", refused.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		TestSupport.click(refused, AlertDialog.BUTTON_POSITIVE);
		assertEquals(null, shadowOf(server).getNextStartedActivity());
		assertFalse(server.isFinishing());

		TestSupport.withText(server.getWindow().getDecorView(), "确定").performClick();
		// The negative choice goes on to the main menu with the refused address, so the
		// configuration there is not ready.
		TestSupport.click(TestSupport.waitForMessage("没有这个图书馆：gone"), AlertDialog.BUTTON_NEGATIVE);
		TestSupport.next(server, MainActivity.class);
		assertFalse(GlobalState.getOpacConfig().isReady());
	}
}
