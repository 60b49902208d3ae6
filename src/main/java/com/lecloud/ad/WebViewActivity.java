/*
 * Shows a URL in a full-screen WebView with a title bar and a back button. The launching Intent
 * supplies both through its "url" and "title" extras. onCreate inflates the layout, then initView
 * must find the views before setListener attaches clients and initData loads the page, since both
 * later steps use those views.
 */
package com.lecloud.ad;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lecloud.leutils.ReUtils;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
public class WebViewActivity extends Activity {
	private WebView webView;
	private String url;
	private String title;
	private TextView tvTitle;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are found by name strings, so these names must match the ones in
		// the resources.
		setContentView(ReUtils.getLayoutId(this, "activity_ad_web_view"));
		initView();
		setListener();
		initData();
	}

	protected void initView() {
		webView = (WebView) findViewById(ReUtils.getId(this, "webView"));
		tvTitle = (TextView) findViewById(ReUtils.getId(this, "tv_title"));
		ivBack = (ImageView) findViewById(ReUtils.getId(this, "iv_back"));
		// Wide viewport with overview mode fits the page to the screen width; with caching off,
		// each load fetches fresh content.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
		webView.getSettings().setBuiltInZoomControls(true); // 设置缩放条
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		// 清除网页访问记录
		webView.clearHistory();
	}

	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		// With no extras, nothing loads and the title keeps whatever the layout shows.
		if (bundle != null) {
			try {
				// The title falls back to empty only on an exception; a missing key leaves it
				// null.
				title = bundle.getString("title");

			} catch (Exception e) {
				title = "";
			}
			tvTitle.setText(title);
			url = bundle.getString("url");
			webView.loadUrl(url);
		}
	}

	protected void setListener() {

		// Both callbacks are empty, so progress and page titles are ignored and the title bar
		// keeps the passed-in title.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {

			}
		});
		webView.setWebViewClient(new WebViewClient() {

			// Defers to the default, so links keep loading inside this WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes the whole screen rather than stepping back through the WebView
				// history.
				finish();
			}
		});
	}
}
