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

    /** Opens a user's page and lays out its list at once, so its header exists before replies. */
    static me.cylavio.android.app.UserFeedActivity userPage(android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<me.cylavio.android.app.UserFeedActivity> controller =
                org.robolectric.Robolectric.buildActivity(me.cylavio.android.app.UserFeedActivity.class, intent).create();
        android.view.View list = controller.get().findViewById(R.id.recycler_view);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return controller.start().resume().visible().get();
    }

    /** Lays the list out 720 wide and up to 6000 high, and gives the row at the position. */
    static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list to its last row and lays it out 720 by 960, as a user reaching its end. */
    static void showEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(960, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 960);
    }

    /** What the TextView with the id under root shows. */
    static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that from started last, built and set up, once it is of the type. */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    static UserPreferences preferences() {
        return new UserPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Signs in a user holding the coins. */
    static User richUser(StandInServer server, String name, int coins) {
        User me = signIn(server, org.robolectric.RuntimeEnvironment.getApplication(), name);
        server.setCoins(me.getId(), coins);
        me.setCoins(coins);
        new UserPreferences(org.robolectric.RuntimeEnvironment.getApplication()).saveUser(me);
        return me;
    }

    /** Calls the API as the user, as another device would; returns the answer's body. */
    static String call(StandInServer server, long userId, String path, String... params) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Access-Token", (String) server.issueTokens(userId).get("access_token"));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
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

    /**
     * Lets activities bind the live-chat service, as the system does: Robolectric starts no
     * service by itself, so one is created here and its binder handed out.
     */
    static me.cylavio.android.app.WebSocketService bindableChatService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        me.cylavio.android.app.WebSocketService service =
                org.robolectric.Robolectric.buildService(me.cylavio.android.app.WebSocketService.class).create().get();
        android.content.Intent intent = new android.content.Intent(app, me.cylavio.android.app.WebSocketService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, me.cylavio.android.app.WebSocketService.class), service.onBind(intent));
        chatServices.add(service);
        return service;
    }

    private static final java.util.List<android.app.Service> chatServices = new java.util.ArrayList<>();

    /** Destroys the chat services that tests bound, so that their room sockets close. */
    static void closeChatServices() {
        for (android.app.Service service : chatServices) {
            service.onDestroy();
        }
        chatServices.clear();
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
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays the activity's window out on a 720x1280 screen and checks that each control shows: every
     * view with a click listener, and every input field, has a size, lies on the screen or in a
     * scrolling parent, and shows a word (an input field a hint) or an image.
     */
    static void assertControlsShow(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        layOutOnScreen(root);
        assertControlsShow(root);
    }

    /** Lays the whole window out again on the 720x1280 screen that Launch renders. */
    static void layOutOnScreen(android.view.View root) {
        relayout(root);
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static void relayout(android.view.View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                relayout(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void assertControlsShow(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof android.widget.EditText) {
            String name = view.getId() == android.view.View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            org.junit.Assert.assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 2);
            org.junit.Assert.assertTrue(name + " is below the screen", at[1] < 1280 || scrolls(view));
            if (view instanceof android.widget.EditText) {
                CharSequence hint = ((android.widget.EditText) view).getHint();
                org.junit.Assert.assertTrue(name + " has no hint", hint != null && hint.length() > 0);
            } else if (view instanceof android.widget.TextView) {
                org.junit.Assert.assertTrue(name + " has no word", ((android.widget.TextView) view).getText().length() > 0);
            } else if (view instanceof android.widget.ImageView) {
                org.junit.Assert.assertTrue(name + " has no image", ((android.widget.ImageView) view).getDrawable() != null || view.getBackground() != null);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                assertControlsShow(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean scrolls(android.view.View view) {
        for (android.view.ViewParent parent = view.getParent(); parent instanceof android.view.View; parent = parent.getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof android.support.v7.widget.RecyclerView
                    || parent instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }
}
