/*
 * Entry screen that either shows a splash for three seconds or, when launched with the
 * "show_splash" extra set to false, shows the login and main buttons straight away.
 * routeFromSplash picks what comes after the splash from the stored token, the current user and
 * the last refresh time, and clears the session when it is stale. Both the login and main screens
 * are opened for a result. Any RESULT_OK coming back finishes this activity, so it does not stay
 * under the next screen.
 */
package me.cylavio.android.app;

import me.cylavio.android.UserPreferences;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;
import me.cylavio.android.SessionManager;
import me.cylavio.android.StartAnimatorListener;
import me.cylavio.android.StartRunnable;

public class StartActivity extends BaseActivity {
    /**
     * The two request codes keep the launches apart, but onActivityResult does not check them.
     */
    private final int LOGIN_REQUEST_CODE = 1000;
    private final int MAIN_REQUEST_CODE = 1001;
    private View loginButton;
    private View mainButton;
    private View splashView;
    private UserPreferences session;
    /**
     * Used only to post the delayed splash task.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        loginButton = findViewById(R.id.button_login);
        mainButton = findViewById(R.id.button_main);
        splashView = findViewById(R.id.splash_view);
        loginButton.setOnClickListener(this);
        mainButton.setOnClickListener(this);

        session = new UserPreferences(this);

        Intent intent = getIntent();
        // Defaults to true, so a plain launch with no extras always shows the splash.
        boolean showSplash = intent.getBooleanExtra("show_splash", true);
        if (showSplash) {
            splashView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            mainButton.setVisibility(View.GONE);
            // The task runs 3000 ms later; until then the splash stays visible and both buttons
            // stay gone.
            handler.postDelayed(new StartRunnable(this), 3000);
        } else {
            splashView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            mainButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void fadeOut(View view) {
        // Animates alpha from fully opaque to fully transparent over 200 ms; the
        // StartAnimatorListener built with this activity is attached to the set.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(fadeOut);
        set.setDuration(200);
        set.addListener(new StartAnimatorListener(this, null));
        set.start();
    }

    private void fadeIn(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(fadeIn);
        set.setDuration(200);
        set.start();
    }

    private void routeFromSplash() {
        String token = session.getAccessToken();
        // Either an empty token or no current user counts as logged out, and the splash fades out
        // instead of opening another screen.
        if (token.equals("") || getCurrentUser() == null) {
            fadeOut(splashView);
        } else {
            long current = System.currentTimeMillis();
            long lastRefresh = session.getLastLoginTime();
            // Sessions older than 30 days have to log in again
            if ((current - lastRefresh) > 2592000000L) {
                // The session is cleared before login opens, so the login screen starts without
                // the stale session.
                new SessionManager(this).logout();
                openLogin();
            } else {
                openMain();
            }
        }
    }

    public static void startNext(StartActivity activity) {
        activity.routeFromSplash();
    }

    public static void fadeIn(StartActivity activity, View view) {
        activity.fadeIn(view);
    }

    public static View getLoginButton(StartActivity activity) {
        return activity.loginButton;
    }

    public static View getMainButton(StartActivity activity) {
        return activity.mainButton;
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Tells the login screen it was opened from the launch flow.
        intent.putExtra("boolean_launch", true);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityForResult(intent, MAIN_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                openLogin();
                break;
            case R.id.button_main:
                openMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result closes this screen; a cancelled login or main screen returns
        // here with the current views unchanged.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
