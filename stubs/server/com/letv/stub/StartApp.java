package com.letv.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.letv.leso.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): starts the backend stand-in, launches the app's launcher
 * activity under Robolectric from the launcher intent, lets its work finish, prints the visible
 * text of the screen and writes a PNG of it to target/start-screen.png.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = launcherIntent();
        Activity activity = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        long end = System.currentTimeMillis() + 3000;
        waitFor("the start's work", () -> System.currentTimeMillis() > end);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("=== screen of " + activity.getClass().getSimpleName() + (screen != activity.getWindow().getDecorView() ? " (dialog)" : ""));
        for (String text : visibleTexts(screen)) {
            System.out.println(text);
        }
        File png = new File("target", "start-screen.png");
        write(screen, png);
        System.out.println("=== picture: " + png.getAbsolutePath());
    }

    private static void write(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
