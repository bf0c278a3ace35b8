/*
 * The activity runs for about five seconds. Any services it starts meanwhile are created and
 * started by hand, because under Robolectric they are only recorded. After that the window is laid
 * out at a fixed 480 × 800, its visible texts, list sizes, web page URLs and the latest toast are
 * printed, and the drawn window is written as a PNG. GraphicsMode NATIVE lets draw put real pixels
 * into the bitmap.
 */
package com.mivorio.dev67301.app69359;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start: runs the screen named by -Dscreen (default: the launcher), prints
 * what it shows and saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        stubs.StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen",
                app.getResources().getStringArray(R.array.activity_classes)[0]);
        // The screen name is a simple class name resolved in the app's package. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(app.getPackageName() + "." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
        // This runs 50 rounds of 100 ms looper time plus a 100 ms real sleep. Each service found
        // is built from the class named in its intent and given onCreate and onStartCommand, with
        // the round index as the start id.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            // Every service queued so far is drained in the same round rather than one per round.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> serviceClass = Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class);
                Robolectric.buildService(serviceClass, service).create().startCommand(0, i);
            }
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480 × 800, so the printout
        // and the picture both see that size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("Title: " + activity.getTitle());
        print(decor);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped along with all its
     * children, and a TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            System.out.println("  [" + ((AdapterView<?>) view).getCount() + " entries]");
        }
        if (view instanceof WebView) {
            System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
