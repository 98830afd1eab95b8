/*
 * Tests call these helpers in order. reset clears the static state that carries over between
 * tests, connectCentral or mainMenu set up a connected app, and the rest drive the UI. waitFor
 * underlies every waiting helper: it idles Robolectric's main looper so posted handler messages
 * run, then checks its condition. dialog, row, texts and withText read what is currently on
 * screen.
 */
package com.torlevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevex.activity.BaseActivity;
import com.torlevex.activity.BookDetailActivity;
import com.torlevex.activity.MainActivity;
import com.torlevex.bean.Param;
import com.torlevex.data.BaseDao;
import com.torlevex.data.FollowDao;
import com.torlevex.data.MyLoveDao;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.GlobalState;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the OPAC stand-in, the static state that outlives a test, waiting for
 * replies that arrive from other threads, and reading dialogs and lists.
 */
public final class TestSupport {
	public static final String CENTRAL = "http://127.0.0.1:18080/opac/central";
	public static final String EAST = "http://127.0.0.1:18080/opac/east";

	/** Starts the stand-in once per JVM, outside Robolectric's sandbox, reloads its data and clears the app's statics. */
	public static void reset() {
		try {
			// Loaded by name through the system class loader, so its static state lives outside
			// Robolectric's per-test loader. start and reset are static methods, invoked with a
			// null receiver.
			Class server = Class.forName("opac.OpacServer", true, ClassLoader.getSystemClassLoader());
			server.getMethod("start").invoke(null);
			server.getMethod("reset").invoke(null);
			// Nulls these private static fields by name. A renamed field makes getDeclaredField
			// throw NoSuchFieldException, which is rethrown as an AssertionError.
			setStatic(BaseDao.class, "helper");
			setStatic(MyLoveDao.class, "instance");
			setStatic(FollowDao.class, "instance");
			setStatic(FavoriteCache.class, "cache");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Public statics are cleared directly; inMyLove is reset to false.
		GlobalState.branches = null;
		GlobalState.libUrls = null;
		BaseActivity.setResultBean(null);
		BaseActivity.setParamMap(null);
		BookDetailActivity.inMyLove = false;
	}

	private static void setStatic(Class type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The app connected to the central library with its three branches chosen, as after the server-address screen. */
	public static void connectCentral() {
		// Address, name and ready flag go on the shared OpacConfig. The codes passed to
		// setSelectedLibs match the Param codes set just above.
		GlobalState.getOpacConfig().setOpacUri(CENTRAL);
		GlobalState.getOpacConfig().setLibraryName("中心图书馆");
		GlobalState.getOpacConfig().markReady();
		GlobalState.branches = new Param[] { new Param("ZX", "总馆"), new Param("NX", "南校区分馆"), new Param("YX", "医学分馆") };
		GlobalState.getUserSettings().setSelectedLibs("ZX,NX,YX");
		GlobalState.getUserSettings().markBranchesChecked();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// Deadline of 10000 ms from now; with 20 ms sleeps that allows roughly 500 polls.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs the messages that other threads have posted, so a reply's handler
			// has run before the condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// The deadline is checked only after the condition, so a condition that already holds
			// returns even past the deadline.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The dialog opened last that is still on screen, progress dialogs left out, or null. */
	public static AlertDialog dialog() {
		AlertDialog found = null;
		// Each match overwrites found, so the last matching entry of getShownDialogs wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (onScreen(dialog) && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog))
				found = (AlertDialog) dialog;
		return found;
	}

	/** True while the dialog shows or its window stays attached: BaseDialog clears isShowing() to keep a dialog open. */
	public static boolean onScreen(Dialog dialog) {
		return dialog.isShowing() || dialog.getWindow().getDecorView().isAttachedToWindow();
	}

	/** Waits for a dialog showing this message, and returns it. */
	public static AlertDialog waitForMessage(String message) {
		// The shown message passes through String.valueOf, so a CharSequence message matches by
		// its text content.
		waitFor(() -> dialog() != null && message.equals(String.valueOf(shadowOf(dialog()).getMessage())));
		return dialog();
	}

	public static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the activity starts another one, and creates that one as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// peekNextStartedActivity looks without consuming the intent; getNextStartedActivity below
		// takes it, so a later call sees the start after it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		// setup takes the new activity through create, start, resume and visible with the captured
		// intent.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The texts of every visible TextView under the view, joined by new lines. */
	public static String texts(View view) {
		StringBuilder result = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView)
				result.append(((TextView) view).getText()).append('\n');
			// ListView children are skipped, so list rows must be read through row. Buttons and
			// EditTexts are TextViews and are included.
			if (view instanceof ViewGroup && !(view instanceof ListView))
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					result.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return result.toString();
	}

	/** The row view of the list at that position, laid out by the list's adapter. */
	public static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		assertNotNull(adapter);
		// A null convertView makes the adapter build a fresh row, independent of any row already
		// on screen.
		return adapter.getView(position, null, list);
	}

	/** The visible view under root whose text is exactly this, for controls that have no id. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The main menu of the app connected to the central library. */
	public static MainActivity mainMenu() {
		connectCentral();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks the main-menu item with this title. */
	public static void clickMenu(MainActivity main, String title) {
		GridView grid = (GridView) main.findViewById(R.id.grid1);
		// Menu items are found by the "txt1" value of each row map, not by position.
		for (int i = 0; i < grid.getCount(); i++)
			if (title.equals(((Map) grid.getItemAtPosition(i)).get("txt1"))) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError(title);
	}

	/** Fills the showing login dialog with a card id and password, confirms, and waits for the reply. */
	public static void logIn(String cardId, String password) {
		AlertDialog login = dialog();
		((EditText) login.findViewById(R.id.txtCertId)).setText(cardId);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Done when the login dialog has left the screen or a newer dialog, such as an error
		// message, has replaced it.
		waitFor(() -> !onScreen(login) || dialog() != login);
	}
}
