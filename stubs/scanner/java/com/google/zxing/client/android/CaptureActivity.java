// Stand-in for the barcode scanner app's camera activity (com.google.zxing.client.android.CaptureActivity).
// Instead of the camera it reads a picture file, camera_frame.png in the app's files directory, decodes it
// with zxing core and returns the text as SCAN_RESULT, or RESULT_CANCELED if there is no picture or no code.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes within onCreate and finishes before showing anything, with no user action.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frame = BitmapFactory.decodeFile(getFileStreamPath("camera_frame.png").getPath());
		String text = frame == null ? null : decode(frame, getIntent().getStringExtra("SCAN_MODE"));
		if (text != null) {
			// Only SCAN_RESULT is returned, while the real activity also adds SCAN_RESULT_FORMAT.
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private static String decode(Bitmap frame, String scanMode) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		// Other SCAN_MODE values are ignored here, unlike in the real activity.
		if ("ONE_D_MODE".equals(scanMode)) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
					BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
					BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.RSS_14,
					BarcodeFormat.RSS_EXPANDED));
		}
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			return new MultiFormatReader().decode(bitmap, hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
