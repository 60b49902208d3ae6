/*
 * Shows an event's web page in a WebView and handles the two actions the page can trigger: opening
 * the video chooser and sharing. onCreate reads the Event from the launching intent and sets the
 * title. It then loads the event's canonical URL with an X-Access-Token header taken from
 * UserPreferences, and finally configures the WebView and installs an EventWebViewClient. The
 * static methods let code outside the class reach the private openVideoChooser and
 * showShareDialog. Both read the event field, so they only make sense after onCreate has run.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.TreeMap;

import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EventWebViewClient;
import me.cylavio.android.R;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.model.Event;

public class EventWebViewActivity extends BaseActivity
{
	private WebView webView;
	private ImageView backButton;
	private TextView titleView;
	private ImageView refreshButton;
	private Event event;
	private UserPreferences session;
	/**
	 * Extra request headers, passed only to the initial loadUrl in onCreate; they hold just the
	 * access token.
	 */
	private TreeMap<String, String> headers = new TreeMap<>();

	public static void joinEvent( EventWebViewActivity eventWebViewActivity )
	{
		eventWebViewActivity.openVideoChooser();
	}

	public static void shareEvent( EventWebViewActivity activity, Uri uri )
	{
		activity.showShareDialog( uri );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_webview );

		webView = (WebView) findViewById( R.id.event_web_view );
		backButton = (ImageView) findViewById( R.id.back_button );
		titleView = (TextView) findViewById( R.id.title_view );
		refreshButton = (ImageView) findViewById( R.id.refresh_button );
		refreshButton.setImageResource( R.drawable.refresh );

		backButton.setOnClickListener( this );
		backButton.setImageResource( R.drawable.back_nav );

		refreshButton.setOnClickListener( this );

		session = new UserPreferences( this );
		// The intent must carry an Event under "extra_event"; without it getParcelableExtra yields
		// null and the getDisplayName call below throws.
		event = getIntent().getParcelableExtra( "extra_event" );
		titleView.setText( event.getDisplayName() );

		headers.put( "X-Access-Token", session.getAccessToken() );
		webView.loadUrl( event.getCanonicalUrl(), headers );
		configureWebView();
	}

	private void configureWebView()
	{
		webView.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY );
		webView.getSettings().setDomStorageEnabled( true );
		String cacheFilePath = getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath( cacheFilePath );
		webView.getSettings().setAllowFileAccess( true );
		webView.getSettings().setAppCacheEnabled( true );
		webView.getSettings().setJavaScriptEnabled( true );

		webView.setWebViewClient( new EventWebViewClient( this, null ) );
	}

	private void openVideoChooser()
	{
		Intent intent = new Intent( this, ChooseVideoActivity.class );
		Bundle bundle = new Bundle();
		// The Event is nested in a Bundle stored under "bundle", so ChooseVideoActivity has to
		// unwrap two levels to reach "bundle_event".
		bundle.putParcelable( "bundle_event", event );
		intent.putExtra( "bundle", bundle );
		startActivity( intent );
	}

	private void showShareDialog( Uri uri )
	{
		// Only two path prefixes lead to a share sheet, and any other path does nothing. Event
		// pages share the Event's own title, URL, description and cover. Video pages instead take
		// the user name and cover from the link's query string.
		if( uri.getPath().startsWith( "/event/view" ) )
		{
			//事件分享
			getPushHelper().trackShareEvent();
			// Tracking and share preparation run before the sheet is built, so they happen even if
			// the user then dismisses it.
			getPushHelper().trackOpenSharePage();

			OnekeyShare onekeyShare = new OnekeyShare();
			onekeyShare.disableSSOWhenAuthorize();
			//title标题
			onekeyShare.setTitle( event.getDisplayName() );
			//titleUrl是标题的网络链接
			onekeyShare.setTitleUrl( event.getCanonicalUrl() );
			onekeyShare.setUrl( event.getCanonicalUrl() );
			//text是分享文本
			onekeyShare.setText( event.getDescription() );
			onekeyShare.setImageUrl( event.getCover() );
			onekeyShare.show( this );
		}
		else if( uri.getPath().startsWith( "/event/video" ) )
		{
			getPushHelper().trackShareVideo();
			getPushHelper().trackOpenSharePage();

			// Only scheme, host and path go into the format string, so the yxcm-username and
			// yxcm-cover query parameters read below do not become part of the shared link.
			String canonicalUrl = getString( R.string.url_format_url_short, uri.getScheme(), uri.getHost(), uri.getPath() );
			OnekeyShare onekeyShare = new OnekeyShare();
			onekeyShare.disableSSOWhenAuthorize();
			//title标题
			onekeyShare.setTitle( getString( R.string.home_share_video_title, uri.getQueryParameter( "yxcm-username" ), event.getDisplayName() ) );
			//titleUrl是标题的网络链接
			onekeyShare.setTitleUrl( canonicalUrl );
			onekeyShare.setUrl( canonicalUrl );

			//text是分享文本
			if( AppInstallChecker.getInstance( this ).isPackageInstalled( "com.sina.weibo" ) )
			{
				onekeyShare.setText( getString( R.string.home_share_video_text_no_url_with_tag ) );
			}
			else
			{
				onekeyShare.setText( getString( R.string.home_share_video_text_with_url, canonicalUrl ) );
			}

			onekeyShare.setImageUrl( uri.getQueryParameter( "yxcm-cover" ) );
			onekeyShare.show( this );
		}
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.back_button:
				finish();
				break;
			case R.id.refresh_button:
				webView.reload();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// System back first steps back through the page history and only leaves the activity when
		// there is none, whereas the toolbar back button in onClick always finishes directly.
		if( webView.canGoBack() )
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}
}
