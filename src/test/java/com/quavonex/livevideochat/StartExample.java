/*
 * Runs the launch walk against a per-test stub server. Both the call set-up URL and the saved
 * signalling address point at it, so any screen that reaches the network talks only to the stub.
 */
package com.quavonex.livevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.common.core.AppPreferences;

import com.quavonex.livevideochat.utils.UrlCollection;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a device would: the launcher activity first, then each
 * activity the current one starts, until one rests. Prints each activity's name and writes its
 * screen to target/screens/. Not part of the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UrlCollection.Callconnect = server.url + "/app/Callconnect";
        AppPreferences.getInstance(app).preferences.edit().putString("WS_URL", server.url).commit();
        // Initializes the process lifecycle owner, so app-wide start and stop observers get their
        // events as on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 1; intent != null; step++) {
            // asSubclass fails at once if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(type.getName());
            // Idling runs anything the new screen posted during setup before its screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after layout. Each file name starts with the
            // step number, such as 2-MTS_StartActivity.png, so the files sort in launch order.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, step + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = null;
            // Polls every 50 ms for up to six seconds, idling the main looper each time so delayed
            // posts such as the splash's four-second hop can run. If nothing starts in that
            // window, intent stays null and the walk ends.
            for (long end = System.currentTimeMillis() + 6000; intent == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
