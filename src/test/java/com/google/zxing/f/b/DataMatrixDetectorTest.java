package com.google.zxing.f.b;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Decoder;

import org.junit.Test;

public class DataMatrixDetectorTest
{
  @Test
  public void findsAndSamplesScaledDataMatrix()
    throws Exception
  {
    String text = "TORLEVEX-0123456789";
    BitMatrix code = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0);
    // each module becomes a 4x4 pixel block, with a 5-module quiet zone around the code
    int scale = 4;
    int quiet = 5 * scale;
    BitMatrix image = new BitMatrix(code.getWidth() * scale + 2 * quiet, code.getHeight() * scale + 2 * quiet);
    for (int y = 0; y < code.getHeight(); y++)
      for (int x = 0; x < code.getWidth(); x++)
        if (code.get(x, y))
          image.setRegion(quiet + x * scale, quiet + y * scale, scale, scale);
    DetectorResult result = new a_2(image).a();
    assertEquals(text, new Decoder().decode(result.getBits()).getText());
  }
}
