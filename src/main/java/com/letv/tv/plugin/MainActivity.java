/*
 * Activity that builds a 300 by 300 QR code bitmap, saves it as a PNG under external storage and
 * shows it in place of the inflated layout.
 */
package com.letv.tv.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bitmap mBitmap = null;
        FileOutputStream outputStream = null;
        try {
            // Colours are ARGB with full alpha. The outer catch takes the WriterException from
            // encoding; mBitmap then stays null and the activity_main layout remains on screen.
            mBitmap = QrCodeGenerator.createQrCodeBitmap("b9a5be5bigX4zQWb4m2m2fPaBixpm1LU5zj9QyEm1vVznBykm1g4F4qNCm1rnrnsTLUS1dkNphfCnGA2CY80HX4IMMw", 0xFFFFFFFF, 0xFF52CAFF, 300, 300);
            if (mBitmap != null) {
                // A failed file write is caught here, so the bitmap is still displayed.
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "demo.example" + ".png");
                    outputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument 0 is ignored.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write succeeded; a failure to close is ignored.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }
        // Replaces the activity_main content with the bitmap at its own size, scaled to fit if the
        // view is constrained.
        if (mBitmap != null) {
            ImageView iv = new ImageView(this);
            iv.setImageBitmap(mBitmap);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setContentView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
