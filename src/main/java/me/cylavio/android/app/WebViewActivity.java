/*
 * Shows one fixed page in a WebView, chosen by the extra_type extra. Types 1 to 3 are API paths
 * built with ApiUrl, each with its own title. Type 4 is a fixed agreement address. Any other value
 * closes the screen at once.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private View backButton;
    private TextView titleText;

    /**
     * Stays -1 until the intent is read; a missing extra becomes 0, which closes the screen.
     */
    private int pageType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton.setOnClickListener(this);
        readIntentAndLoad();
    }

    private void readIntentAndLoad() {
        pageType = getIntent().getIntExtra("extra_type", 0);
        loadPage();
    }

    private void loadPage() {
        String pageUrl = null;
        String title = null;
        if (pageType == 1) {
            title = getString(R.string.resource_title_setting_about);
            pageUrl = "/v1/about";
        } else if (pageType == 2) {
            title = getString(R.string.resource_title_setting_help);
            pageUrl = "/v1/faq/android";
        } else if (pageType == 3) {
            title = getString(R.string.resource_title_settings_faq);
            // Type 3 loads the same path as type 2 with a fragment added.
            pageUrl = "/v1/faq/android#points";
        }
        // pageUrl is set only for types 1 to 3, so type 4 reaches the next branch with its own
        // title and address.
        if (pageUrl != null) {
            String url = ApiUrl.buildApiUrl(this, pageUrl);
            titleText.setText(title);
            webView.loadUrl(url);
        } else if (pageType == 4) {
            titleText.setText(R.string.resource_title_video_eula);
            webView.loadUrl("http://app.example/page/agreement");
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }
    }

}
