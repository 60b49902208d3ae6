/*
 * Shows the settings screen: the app version plus entries for feedback, the about page and logout.
 * Each entry starts another screen, except logout, which clears the stored session and restarts
 * StartActivity.
 */
package me.cylavio.android.app;

import me.cylavio.android.AppInfo;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;
import me.cylavio.android.SessionManager;

public class SettingsActivity extends BaseActivity {

    private View backButton;
    private View feedbackButton;
    private View logoutButton;
    private View aboutButton;
    private TextView titleView;
    private TextView versionText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backButton = findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.settings);
        aboutButton = findViewById(R.id.settings_about);
        logoutButton = findViewById(R.id.settings_logout);
        feedbackButton = findViewById(R.id.settings_feedback);
        versionText = (TextView) findViewById(R.id.client_version);
        showVersion();
        backButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        // Cancelled is the result this screen always reports, since nothing here sets any other.
        setResult(RESULT_CANCELED);
    }

    private void showVersion() {
        AppInfo helper = AppInfo.getInstance(this);
        // The version name comes from AppInfo and is inserted into the about format string.
        versionText.setText(getString(R.string.settings_about_format, helper.getVersionName()));
    }

    private void logout() {
        // The session is cleared before StartActivity is launched, so the new screen starts signed
        // out.
        new SessionManager(this).logout();
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // show_splash false asks StartActivity to skip its splash screen.
        intent.putExtra("show_splash", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because the intent is launched from the application context and not
        // from an activity. CLEAR_TOP removes any activities stacked above an existing
        // StartActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    private void openWebView(int type) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_type", type);
        startActivity(intent);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.settings_feedback:
                openFeedback();
                break;
            case R.id.settings_about:
                // Type 1 selects the page WebViewActivity shows for the about entry.
                openWebView(1);
                break;
            case R.id.settings_logout:
                logout();
                break;
        }
    }
}
