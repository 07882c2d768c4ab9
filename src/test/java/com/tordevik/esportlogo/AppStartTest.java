/*
 * Boots the app under Robolectric the way the manifest describes. It checks the Application class,
 * resolves the launcher activity by name, and lets posted work settle. It then paints the window
 * and any dialog still showing into one bitmap saved as PNG.
 */
package com.tordevik.esportlogo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the Application of the manifest, then the activity of its launcher
 * intent; writes a screenshot to target/screens/start.png. Run it alone with: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Fails when the manifest names an Application class other than ApplicationClass.
        assertEquals(ApplicationClass.class, app.getClass());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching launcher activity is used; with none, get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // After this the window is attached and laid out, so the decor view has a size for the
        // bitmap below.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        // Fifty rounds give about one second of looper time and one of wall time, so work on real
        // threads can post back and then be run.
        for (int i = 0; i < 50; i++) { // let the background loads and the thumbnails land
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // idle() alone never runs delayed posts
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on the laid-out decor
        // view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog(); // a separate window: drawn centred over a dim
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Shifts the canvas so the dialog lands in the middle of the shot: a 1080 px wide shot
            // and a 900 px wide dialog start it at x = 90.
            canvas.translate((shot.getWidth() - top.getWidth()) / 2f, (shot.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // already exists.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + ", screenshot target/screens/start.png");
    }
}
