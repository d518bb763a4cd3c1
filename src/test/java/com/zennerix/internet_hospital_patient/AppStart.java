/*
 * Launches the app the way a device launcher would and reports its first screen. The single test
 * points the app's server settings at HospitalBackend through StandIns.backend, resolves the
 * manifest's launch intent to an Activity class and starts it through StandIns.launch. It then
 * prints the visible texts of the activity's window and, when a dialog is showing, of that dialog
 * as well. Last, it draws the window into a bitmap, paints any showing dialog centred over a
 * dimmed backdrop, and writes target/start-screen.png.
 */
package com.zennerix.internet_hospital_patient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part only. It starts the backend stand-in, starts the
 * launcher activity that the manifest names, under the manifest's Application, and prints what the
 * screen shows; target/start-screen.png is a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server settings must be in the preferences before the launcher activity starts and
        // reads them.
        StandIns.backend();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The package manager returns null when no activity declares MAIN/LAUNCHER, and the next
        // line would then fail on launch.getComponent().
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = StandIns.launch(launcher, launch);
        StandIns.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is still showing. From here on, screen differing from the
        // activity's decor view is what marks "dialog on top".
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
                + (screen != activity.getWindow().getDecorView() ? " (dialog on top)" : ""));
        for (String text : StandIns.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        if (screen != activity.getWindow().getDecorView()) {
            System.out.println("== dialog");
            for (String text : StandIns.texts(screen)) {
                System.out.println(text);
            }
        }
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size. If the window was never laid out (width 0),
        // Math.max turns this into a 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (screen != root) {
            // Robolectric doesn't lay out a dialog's window: place its content in the middle of the screen.
            View content = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // The dialog content gets exactly nine tenths of the window width and as much height
            // as it needs. For a 720 px window that is 648 px.
            content.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            // Half-transparent black (alpha 0x80) dims the already drawn activity behind the
            // dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the content. A 720x1480 window and 648x400 content give an offset of (36,
            // 540). Math.max keeps content taller than the window pinned to the top edge.
            canvas.translate((root.getWidth() - content.getWidth()) / 2f, Math.max(0, (root.getHeight() - content.getHeight()) / 2f));
            content.draw(canvas);
        }
        // The path is relative to the working directory. FileOutputStream throws if target/ does
        // not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
