package com.torlevex.activity;

import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.TestSupport;
import com.torlevex.util.GlobalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3 (main menu) with job 4 (login dialog). */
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
		TestSupport.logIn("20230001", "123456");
		RenewActivity renew = TestSupport.next(main, RenewActivity.class);
		assertTrue(GlobalState.getUserSettings().isLoggedIn());
		assertEquals("张三", ((TextView) renew.findViewById(R.id.txtUserInfo)).getText().toString());
	}
}
