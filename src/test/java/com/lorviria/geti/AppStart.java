/*
 * Opens the activity the package manager resolves for a launcher intent of the app's own package,
 * as a tap on the app's icon would, then draws its window into a bitmap, saves it as a PNG and
 * prints the texts on screen. Work on views goes through App's helpers: the launch and the drawing
 * through App.get, the text walk through App.onMain. App.idle runs between the launch and the
 * drawing, so queued work has run before the screen is drawn.
 */
package com.lorviria.geti;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: opens the launcher activity as a user opens the app, against the stand-in backend,
 * saves its screen to target/start.png and prints the texts it shows. Run with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if no activity of the package answers the launcher intent
        // the list is empty and the test stops here with IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<?> activity = Class.forName(launcher.activityInfo.name);
        View screen = App.get(() -> App.launch(activity.asSubclass(android.app.Activity.class), launch)
                .getWindow().getDecorView());
        App.idle();
        Bitmap bitmap = App.get(() -> {
            // The size comes from the decor view's layout; Bitmap.createBitmap throws on a width
            // or height of zero, which is why App.idle runs first.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            return shot;
        });
        // The relative path resolves against the process's working directory, and FileOutputStream
        // fails if no target directory exists there.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend: " + System.getProperty("geti.api.base_url"));
        System.out.println("Screen of " + launcher.activityInfo.name + ", saved to target/start.png:");
        App.onMain(() -> printTexts(screen));
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped with its whole subtree; isShown is also false when
        // an ancestor is hidden.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
