/*
 * Starts MainActivity under AppTestCase's setup, reads back the QR code shown by the image in its
 * content view, and checks three things: the decoded text, an opaque white top-left pixel, and a
 * non-empty PNG file in external storage.
 */
package com.letv.tv.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.letv.leso.AppTestCase;

import org.junit.Test;

import java.io.File;

public class MainActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsItsQrCodeAndSavesItAsPng() {
        MainActivity activity = start(MainActivity.class, new Intent());
        // The image view is taken as the first child of the activity's content frame, so anything
        // added before it would break this cast.
        ImageView image = (ImageView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals("b9a5be5bigX4zQWb4m2m2fPaBixpm1LU5zj9QyEm1vVznBykm1g4F4qNCm1rnrnsTLUS1dkNphfCnGA2CY80HX4IMMw", decode(image));
        // 0xFFFFFFFF is opaque white in ARGB, so the bitmap must have a light margin before the
        // code's dark corner pattern.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(0, 0));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "demo.example.png").length() > 0);
    }

    /** The text of the QR code an image view shows. */
    public static String decode(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // With the stride equal to the width, rows are packed back to back, which is the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // GlobalHistogramBinarizer uses one black/white threshold for the whole image.
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any ZXing decoding exception is turned into an AssertionError, so the test fails
            // with this message rather than erroring out.
            throw new AssertionError("no QR code in the image", e);
        }
    }
}
