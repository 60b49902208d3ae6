package me.cylavio.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.Callable;

import me.cylavio.android.model.User;
import standin.StandInServer;

/** Test helpers: a signed-in session on the stand-in server, and waiting for its answers. */
final class StandIn {
    static User signIn(StandInServer server, android.content.Context context, String name) {
        Map<String, Object> fields = server.addUser(name, "secret1", name);
        Map<String, Object> tokens = server.issueTokens(((Number) fields.get("id")).longValue());
        Gson gson = new Gson();
        User user = gson.fromJson(gson.toJson(fields), User.class);
        new SessionManager(context).saveUser((String) tokens.get("access_token"),
                (String) tokens.get("refresh_token"), user);
        return user;
    }

    /**
     * Gives the view's surface to its holder callbacks, as the window does when the view shows
     * (Robolectric's own holder has no Surface).
     */
    static void showSurface(final android.view.SurfaceView view) {
        final android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        android.view.SurfaceHolder holder = new org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public android.view.Surface getSurface() {
                return surface;
            }
        };
        for (android.view.SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** What the player skin's status line shows. */
    static String playerStatus(com.letv.skin.BaseSkin skin) {
        return ((android.widget.TextView) skin.getChildAt(1)).getText().toString();
    }

    /** Presses the dialog button that shows the given text. */
    static void press(android.support.v4.app.Fragment dialog, CharSequence text) {
        android.view.View button = find(dialog.getView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows text. */
    static android.view.View find(android.view.View root, CharSequence text) {
        if (root instanceof android.widget.TextView && text.toString().equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
