/*
 * Robolectric run that starts the app the way a launcher would. It resolves the launcher activity
 * from the manifest, creates it, takes the intent it started and creates MainActivity from that
 * intent. Once tv_recobname and tv_newbname have been filled, it lays the window out at 480 by 800
 * pixels, prints every visible non-empty text depth-first and renders the window to a PNG file.
 */
package com.allalor.hfandroid;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.allalor.hfandroid.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity as Android would, follows it to
 * MainActivity, waits for the home tab's data from the stand-in server, prints the home screen's texts and
 * saves target/home.png. Not part of the normal test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is used. The intent asks for MAIN and LAUNCHER within this app's
        // package, so only such activities are returned.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs the create, start and resume lifecycle, so the welcome screen's initData
        // has already started its next activity.
        android.app.Activity welcome = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class), launcher).setup().get();
        // Robolectric records started intents instead of launching them, so the next started
        // intent is taken here and MainActivity is built from it by hand.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final TextView name = main.findViewById(R.id.tv_recobname);
        final TextView newName = main.findViewById(R.id.tv_newbname);
        final String before = name.getText().toString();
        // The condition holds once tv_recobname no longer shows the text it had right after setup
        // and tv_newbname is non-empty.
        TestSupport.until(() -> !name.getText().toString().equals(before) && !newName.getText().toString().isEmpty());
        View root = main.getWindow().getDecorView();
        // There is no real screen, so the decor view is measured and laid out at exactly 480 by
        // 800 before it is printed and drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Skips INVISIBLE and GONE views and everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
