package com.download.allvideo.melteria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric (README): the launcher intent starts the app as a user would; the
 * main looper runs through the splash to the home screen; the activities shown and the text on
 * screen are printed and the last screen is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = launch(intent);
        // 30 rounds of 500 ms looper time plus short real sleeps give the splash up to 15 s of
        // scheduled time to move on.
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100); // the splash's ad wait runs on real time, on a background dispatcher
            // Robolectric only records a start request, so each started activity is launched by
            // hand here.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) shown = launch(next);
        }
        print(shown.getWindow().getDecorView());
        save(shown.getWindow().getDecorView(), new File("target/start.png"));
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, and the activity is built with that intent
        // so it sees its extras.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("activity shown: " + cls.getName());
        return controller.get();
    }

    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("text on screen: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their children are skipped, so only text a user could see is printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static void save(View root, File file) throws Exception {
        // Drawn at the laid-out size set by the qualifiers; the target directory must already
        // exist or the stream fails.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
