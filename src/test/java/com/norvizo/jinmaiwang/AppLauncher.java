/*
 * Runs under Robolectric with native graphics. It takes SplashActivity through its full lifecycle,
 * then idles the main looper so that posted work runs. It prints the front activity's class and
 * the texts of its visible TextViews, and does the same for the latest dialog if it is still
 * showing. Finally it draws the decor view, with the dialog centred over it, into one bitmap and
 * saves it as a PNG.
 */
package com.norvizo.jinmaiwang;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvizo.jinmaiwang.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README: mvn -q test -Dtest=AppLauncher), not a test: with the backend stand-in
 * running, launches the launcher activity as the host would, prints the screen in front with its
 * texts and writes target/screenshot-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void start() throws IOException {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Only the most recently created dialog is checked, so any earlier dialog still showing is
        // neither printed nor drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Backend stand-in: " + server.baseUrl());
        System.out.println("In front: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        View dialogView = dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
        if (dialogView != null) {
            System.out.println("Dialog over it:");
            print(dialogView);
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, so a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogView != null) {
            // Offsets by half the size difference: for example, a 1080 wide root and a 900 wide
            // dialog shift the dialog by 90.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/screenshot-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
