/*
 * Tests detection and decoding together. A DataMatrixWriter symbol is drawn into a larger bitmap
 * and run through a_2's a(), and the DetectorResult bits are decoded and compared with the input
 * text.
 */
package com.google.zxing.f.b;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Collections;

import org.junit.Test;

public class DataMatrixDetectorTest
{
  private static final String TEXT = "TORLEVEX-0123456789";

  // each module becomes a scaleX x scaleY pixel block, with a 5-module quiet zone around the code
  private static String detectAndDecode(BitMatrix code, int scaleX, int scaleY)
    throws Exception
  {
    // A margin of 5 modules on each side adds 10 to each dimension. For example, a 20-module-wide
    // code at scale 4 gives (20 + 10) * 4 = 120 pixels.
    BitMatrix image = new BitMatrix((code.getWidth() + 10) * scaleX, (code.getHeight() + 10) * scaleY);
    for (int y = 0; y < code.getHeight(); y++)
      for (int x = 0; x < code.getWidth(); x++)
        if (code.get(x, y))
          image.setRegion((5 + x) * scaleX, (5 + y) * scaleY, scaleX, scaleY);
    DetectorResult result = new a_2(image).a();
    return new Decoder().decode(result.getBits()).getText();
  }

  @Test
  public void findsAndSamplesScaledDataMatrix()
    throws Exception
  {
    // A requested width and height of 0 keep the symbol's own module grid, so each bit is one
    // module before the scaling in detectAndDecode.
    BitMatrix code = new DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 0, 0);
    assertEquals(TEXT, detectAndDecode(code, 4, 4));
  }

  @Test
  public void squareSymbolWithUnequalSides()
    throws Exception
  {
    // a square symbol seen stretched: its modules are 6 pixels wide and 3 high
    BitMatrix code = new DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 0, 0,
      Collections.singletonMap(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE));
    // A 6-by-3 scale makes each module twice as wide as it is high. For example, a 20-module
    // symbol becomes (20 + 10) * 6 = 180 pixels wide but only 90 high.
    assertEquals(TEXT, detectAndDecode(code, 6, 3));
  }
}
