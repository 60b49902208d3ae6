/*
 * Base for the app's activities: onCreate sets up the user session store and the push and
 * analytics helpers, and the other methods expose them to subclasses. getCurrentUser,
 * setCurrentUser and getPushHelper depend on fields set in onCreate, so they must not be called
 * before it. JPush is kept in step with the activity lifecycle through onResume and onPause, and
 * clicks default to doing nothing until a subclass overrides onClick.
 */
package me.cylavio.android;

import android.support.v7.app.AppCompatActivity;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.model.User;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, ApiTag {

    private UserPreferences userSession;
    private AnalyticsEvents pushHelper;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Logger.debug("BaseActivity.onCreate");

        ActivityInitializer.init(this);
        userSession = new UserPreferences(this);

        pushHelper = AnalyticsEvents.getInstance(this);
        AppInfo appInfo = AppInfo.getInstance(this);
        // Analytics logging is turned off, and debug mode follows the app's debug flag.
        AnalyticsTracker.setLogEnabled(false);
        AnalyticsTracker.setDebug(appInfo.isDebug());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean isAuthenticated() {
        // Returns true unless the activity is destroyed (API 17 and later) or finishing (earlier),
        // because isDestroyed only exists from API 17.
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                flag = false;
            }
        } else {
            if (isFinishing()) {
                flag = false;
            }
        }
        return flag;
    }

    public NetworkClient getHttpClient() {
        return HttpClient.getInstance();
    }

    public AnalyticsEvents getPushHelper() {
        return pushHelper;
    }


    public Gson getGson() {
        return GsonFactory.createDefault();
    }

    public User getCurrentUser() {
        return userSession.getUser();
    }

    protected void setCurrentUser(User user) {
        // Saves the user through UserPreferences; getCurrentUser reads it back from the same
        // store.
        userSession.saveUser(user);
    }

    /** Whether the id is the signed-in user's. */
    protected boolean isCurrentUser(long userId) {
        return getCurrentUser() != null && getCurrentUser().getId() == userId;
    }

    // 弹出登录框
    public void openLoginDialog() {
        Intent intent = new Intent(this, LoginDialogActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about each resume and pause after the superclass call.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
