/*
 * Launching, following and reporting all happen in one test method. The first intent comes from
 * the package manager or a system property, and Robolectric takes each activity through setup. A
 * polling loop over the main looper decides when nothing new has started. printTexts then walks
 * the settled window's view tree depth-first.
 */
package com.dalnetra.gsignapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start (see README): does the host's part under Robolectric. It starts the stand-in
 * server, launches the manifest's launcher activity (or -Dactivity=ClassName, as "am start"
 * would), follows the activities that it starts until the screen settles, then prints the activity
 * that shows and its visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Standin.start();
        Standin.startProcess();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            // Takes the first launcher match; with none, get(0) throws and the run stops here.
            intent = main.setClassName(context, found.get(0).activityInfo.name);
        } else {
            // A bare name gets the package name prefixed, so -Dactivity=Support opens the app's
            // Support class; a name containing a dot is used as given.
            intent = new Intent().setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
        }
        Activity shown = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        long quietSince = System.currentTimeMillis();
        // The screen counts as settled after 3000 ms with no new start; each followed activity
        // restarts that window.
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Idling moves the main looper's clock on by 100 ms so posted work and timers run,
            // while the real sleep gives network replies on other threads time to arrive.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(shown).getNextStartedActivity();
            // Only starts within this app are followed; browser, mail or share intents, and starts
            // with no component, are skipped.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName())) {
                System.out.println("started " + next.getComponent().getShortClassName());
                shown = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // Only the most recent dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // createBitmap rejects a zero width or height, so a view that never laid out still yields
        // a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are printed;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
