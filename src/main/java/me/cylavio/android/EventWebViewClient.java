/*
 * Intercepts page navigation in the event web view: links flagged for sharing, or pointing at the
 * event-entry path, trigger activity actions instead of loading, and any other URL falls back to
 * the default WebViewClient decision.
 */
package me.cylavio.android;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.cylavio.android.app.EventWebViewActivity;

public class EventWebViewClient extends WebViewClient {
    final EventWebViewActivity activity;

    private EventWebViewClient(EventWebViewActivity activity) {
        this.activity = activity;
    }

    public EventWebViewClient(EventWebViewActivity activity, WebViewClientToken token) {
        this(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        Uri uri = Uri.parse(url);
        // The share flag is checked first, so a URL matching both rules only shares;
        // isHierarchical guards getQueryParameter, which throws for opaque URIs such as mailto
        // links.
        if (uri.isHierarchical() && "1".equals(Uri.parse(url).getQueryParameter("yxcm-share")))
            EventWebViewActivity.shareEvent(activity, uri);
        else if (uri.getPath() != null && uri.getPath().startsWith("/event/enter"))
            EventWebViewActivity.joinEvent(activity);
        else
            handled = super.shouldOverrideUrlLoading(view, url);
        return handled;
    }
}
