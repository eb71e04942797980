/*
 * Robolectric run that starts the app from its launcher intent against a local ShopServer, goes
 * from the startup screen to the next one as a HomeActivity, and saves PNGs under target/screens.
 * Any permission request is answered as granted. The run then waits for startup to ask for its
 * next activity, builds that activity from the intent, and waits for the home grid to fill.
 * waitFor pumps the main looper until a condition holds or 20 s pass, and shot draws a window's
 * decor view into a bitmap. The server is stopped in finally, even when a step fails.
 */
package com.app.shanjiang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** The host: runs the app from its launcher entry against the shop server's stand-in and saves each screen to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h731dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        ShopServer server = new ShopServer();
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, StartupActivity.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
            // This is null when startup asked for no permissions, and in that case the grant step
            // is skipped.
            ShadowActivity.PermissionsRequest asked = shadowOf(startup).getLastRequestedPermission();
            if (asked != null) {
                System.out.println("permissions asked: " + String.join(", ", asked.requestedPermissions));
                // Takes one started activity off the queue, if there is one, so the wait below
                // sees what startup starts after the grant.
                shadowOf(startup).getNextStartedActivity();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // Every requested permission is reported as granted, matching the grant made on
                // the application shadow.
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                startup.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            shot(startup, "1-splash");
            // Peek leaves the intent on the queue, so the next line can still take it.
            waitFor(() -> shadowOf(startup).peekNextStartedActivity() != null);
            Intent next = shadowOf(startup).getNextStartedActivity();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            waitFor(() -> {
                GridView grid = home.findViewById(R.id.gridView);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            });
            // Runs main-thread work due within the next 3 s. The 100 short idles that follow,
            // about 2 s of wall time, let background replies post and run before the home
            // screenshot.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            shot(home, "2-home");
            // A dialog is captured only if the latest one created is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow(), "3-dialog", "dialog over HomeActivity");
            }
        } finally {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass. Each pass advances the looper clock by 100 ms
        // and then sleeps 20 ms of real time, and the 20 s limit is measured in wall time.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in 20 s");
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow(), name, activity.getClass().getSimpleName());
    }

    private static void shot(Window window, String name, String what) throws Exception {
        View root = window.getDecorView();
        // Activity windows are measured at exactly 822x1462 px, which is the configured 411x731 dp
        // at xhdpi (2x). Dialog windows get AT_MOST, so they take their own size within that
        // bound.
        int mode = window.getContext() instanceof Activity ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        root.measure(View.MeasureSpec.makeMeasureSpec(822, mode), View.MeasureSpec.makeMeasureSpec(1462, mode));
        int w = root.getMeasuredWidth(), h = root.getMeasuredHeight();
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/screens/" + name + ".png");
        // Creates target/screens on first use; a later run overwrites a file with the same name.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + name + ": " + what + " -> " + out);
    }
}
