package com.app.youqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.youqu.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.app.youqu.view.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in backend, then the app as Android starts it
 * under Robolectric (the Application and the launcher activity from the manifest), runs the main
 * looper through the start-up flow, and writes screenshots of what is on screen to target/.
 * On a first launch that is the privacy dialog; then it agrees and shows where the app goes.
 * Not a test: surefire does not pick it up by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(8960);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            run(500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            shot(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : splash.getWindow().getDecorView(),
                    "start-1.png", splash.getClass().getSimpleName() + (dialog != null && dialog.isShowing() ? " (privacy dialog)" : ""));
            if (dialog != null && dialog.isShowing()) {
                dialog.findViewById(R.id.btn_long_content_dialog_i_know).performClick();
            }
            run(3000);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            run(1000);
            shot(next.getWindow().getDecorView(), "start-2.png", next.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void shot(View view, String name, String screen) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 720;
        int h = view.getHeight() > 0 ? view.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen + " -> " + file.getPath());
    }
}
