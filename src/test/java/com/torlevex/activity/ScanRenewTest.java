/*
 * Checks the quick-renew screen for a reader logged in during setUp. It covers a typed barcode, a
 * barcode read from a picture, a picture with no barcode, and two refused renewals. scanFrame
 * writes the picture file, presses the scan button, runs the started CaptureActivity and passes
 * its result back; the renew screen then fills the barcode field and renews at once. Native
 * graphics mode lets the PNG written here be handled as a real image.
 */
package com.torlevex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.torlevex.R;
import com.torlevex.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (quick renew): a typed barcode, a scanned one, a failed scan and a refused renewal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRenewTest {
	private ScanRenewActivity scan;

	@Before
	public void setUp() {
		TestSupport.reset();
		MainActivity main = TestSupport.mainMenu();
		TestSupport.clickMenu(main, "快速续借");
		TestSupport.logIn("20230001", "123456");
		scan = TestSupport.next(main, ScanRenewActivity.class);
	}

	/**
	 * Every successful renewal here expects the due date 40 days after today.
	 */
	private static final String RENEWED = "续借成功！新的还书日期为：" + LocalDate.now().plusDays(40);

	private void renewTyped(String barcode) {
		((TextView) scan.findViewById(R.id.txt)).setText(barcode);
		scan.findViewById(R.id.btn1).performClick();
	}

	/** Presses the scan button and hands the scanner stand-in's result back to the screen. */
	private void scanFrame(String barcode) throws Exception {
		File frame = scan.getFileStreamPath("camera_frame.png");
		// The previous frame is removed first, so a null barcode leaves no picture and the scan
		// fails.
		frame.delete();
		if (barcode != null) {
			BitMatrix matrix = new Code128Writer().encode(barcode, BarcodeFormat.CODE_128, 400, 120);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Set bits are drawn black (0) and clear bits white (0xFFFFFF).
			for (int x = 0; x < matrix.getWidth(); x++)
				for (int y = 0; y < matrix.getHeight(); y++)
					image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
			// The app's files folder may not exist yet, and ImageIO.write fails without it.
			frame.getParentFile().mkdirs();
			ImageIO.write(image, "png", frame);
		}
		scan.findViewById(R.id.btn2).performClick();
		Intent intent = shadowOf(scan).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		Activity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		// Feeding the capture screen's result code and intent back makes the renew screen handle
		// the scan as its onActivityResult would.
		shadowOf(scan).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	@Test
	public void typedBarcodeIsRenewedAndBlankSendsNothing() {
		int shown = ShadowDialog.getShownDialogs().size();
		renewTyped("");
		// An unchanged count of shown dialogs means the blank barcode brought up neither progress
		// nor a message.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		renewTyped("C0008-1");
		TestSupport.waitForMessage(RENEWED);
	}

	@Test
	public void scannedBarcodeIsShownAndRenewedAtOnce() throws Exception {
		scanFrame("C0008-1");
		assertEquals("C0008-1", ((TextView) scan.findViewById(R.id.txt)).getText().toString());
		TestSupport.waitForMessage(RENEWED);
	}

	@Test
	public void failedScanAndRefusedRenewalShowMessages() throws Exception {
		scanFrame(null);
		// Each message is dismissed before the next scan, so the following wait finds the new
		// dialog.
		TestSupport.click(TestSupport.waitForMessage("扫描条形码失败！"), AlertDialog.BUTTON_POSITIVE);
		scanFrame("C0003-1");
		TestSupport.click(TestSupport.waitForMessage("该书已超期，不能续借"), AlertDialog.BUTTON_POSITIVE);
		renewTyped("C0001-2");
		TestSupport.waitForMessage("您没有借阅条码为C0001-2的图书");
	}
}
