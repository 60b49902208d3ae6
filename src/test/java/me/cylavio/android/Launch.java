/*
 * Starts the app the way a launcher would and reports the screen it ends on, with no assertions.
 * The launcher activity is resolved from the package manager at run time, so the test follows
 * whatever the manifest names. The only screen it follows is the first activity that the launcher
 * activity starts; the printed tree and the PNG come from that activity's window.
 */
package me.cylavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command (mvn -q test -Dtest=Launch): the app under Robolectric against the
 * stand-in server. It launches the manifest's MAIN/LAUNCHER activity, runs the looper past the
 * splash, follows the screen that the splash opens, prints what the screen shows and saves it as
 * target/screen.png. With -Dlaunch.user=NAME it starts signed in as a new user of that name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // An unset or empty launch.user leaves the app signed out.
        String user = System.getProperty("launch.user");
        if (user != null && !user.isEmpty()) {
            StandIn.signIn(server, RuntimeEnvironment.getApplication(), user);
        }
        // Limiting the query to the app's own package keeps other launchers out. get(0) takes the
        // first match and throws if there is none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The intent is given the resolved class, so the activity receives the same intent a
        // launcher tap would deliver.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), main).setup().get();
        // Four seconds of looper time let the splash's delayed work run and start its next screen.
        // If nothing was started, next is null and the launcher activity itself is printed and
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Started " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The decor view is laid out before drawing, and the bitmap is fixed at 720 by 1280 pixels
        // in ARGB_8888.
        StandIn.layOutOnScreen(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + png.getAbsolutePath());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(name);
    }

    private static void print(View view, String indent) {
        // An invisible, gone or fully transparent view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println(indent + "control: " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
