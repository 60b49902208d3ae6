/*
 * Lists, page by page, either the users a given user follows or that user's followers, with
 * pull-to-refresh and a follow/unfollow toggle per row. The target user and the list type (11 for
 * followings, 22 for followers) come from the intent. loadUsers posts a paged request whose reply
 * goes to FollowListLoadCallback, and toggleFollow posts to the follow or unfollow endpoint with
 * FollowToggleCallback. The static accessors expose the private list, adapter, paging counters,
 * loading flag and refresh view to code outside the class. That code and this class must therefore
 * agree on when isLoading is set and when currentPage advances.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.FollowListAdapter;
import me.cylavio.android.FollowListLoadCallback;
import me.cylavio.android.FollowListRefreshRunnable;
import me.cylavio.android.FollowListScrollListener;
import me.cylavio.android.FollowToggleCallback;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.model.User;

public class FollowListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener
{
	private SwipeRefreshLayout refreshLayout;
	private ImageView backButton;
	private TextView titleView;
	private RecyclerView listView;
	private FeedLayoutManager layoutManager;

	private User user;
	private int followType;

	private final ArrayList<User> users = new ArrayList<>();
	private final FollowListAdapter adapter = new FollowListAdapter( this, null );
	/**
	 * currentPage is the last page recorded through setCurrentPage, and pageNo is the page about
	 * to be requested. Both start at -1 until a load runs.
	 */
	private int currentPage = -1;
	private int pageNo = -1;
	private boolean isLoading = false;
	private final Runnable stopRefreshRunnable = new FollowListRefreshRunnable( this );

	/**
	 * Like setLoading, this setter returns the value it has just stored.
	 */
	public static int setCurrentPage( FollowListActivity activity, int pageNo )
	{
		activity.currentPage = pageNo;
		return activity.currentPage;
	}

	public static ArrayList<User> getUsers( FollowListActivity activity )
	{
		return activity.users;
	}

	public static void refreshUsers( FollowListActivity activity, boolean showFooter )
	{
		activity.loadUsers( showFooter );
	}

	public static SwipeRefreshLayout getRefreshLayout( FollowListActivity activity )
	{
		return activity.refreshLayout;
	}

	public static void toggleFollow( FollowListActivity activity, int position )
	{
		activity.toggleFollow( position );
	}

	public static boolean setHasMore( FollowListActivity activity, boolean isLoading )
	{
		activity.isLoading = isLoading;
		return activity.isLoading;
	}

	public static FeedLayoutManager getLayoutManager( FollowListActivity activity )
	{
		return activity.layoutManager;
	}

	public static boolean isHasMore( FollowListActivity activity )
	{
		return activity.isLoading;
	}

	public static int getCurrentPage( FollowListActivity activity )
	{
		return activity.currentPage;
	}

	public static int getPageCount( FollowListActivity activity )
	{
		return activity.pageNo;
	}

	public static FollowListAdapter getAdapter( FollowListActivity activity )
	{
		return activity.adapter;
	}

	public static Runnable getRefreshRunnable( FollowListActivity activity )
	{
		return activity.stopRefreshRunnable;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_follow_list );

		refreshLayout = (SwipeRefreshLayout) findViewById( R.id.list_refresh_view );
		refreshLayout.setOnRefreshListener( this );
		listView = (RecyclerView) findViewById( R.id.list_view );
		titleView = (TextView) findViewById( R.id.title_view );
		backButton = (ImageView) findViewById( R.id.back_button );

		backButton.setOnClickListener( this );

		layoutManager = new FeedLayoutManager( this );
		listView.setLayoutManager( layoutManager );
		listView.setAdapter( adapter );

		loadUserFromIntent();
		setupScrollListener();
	}

	private void loadUserFromIntent()
	{
		Intent intent = getIntent();
		user = intent.getParcelableExtra( "user_info" );
		// 11: followings, 22: followers
		followType = intent.getIntExtra( "follow_type", 11 );

		// A follow_type other than 11 or 22 leaves the title unchanged.
		if( followType == 11 )
		{
			titleView.setText( getString( R.string.follow_following_user_title, user.getDisplayName() ) );
		}
		else if( followType == 22 )
		{
			titleView.setText( getString( R.string.follow_user_followers_title, user.getDisplayName() ) );
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs after onCreate and each time the screen comes back, so the list restarts from page
		// 0 every time it becomes visible.
		loadUsers( false );
	}

	private void setupScrollListener()
	{
		listView.setOnScrollListener( new FollowListScrollListener( this ) );
	}

	/**
	 * The next page is chosen only when a load is already flagged and a footer is requested.
	 * Example: with currentPage 2, isLoading true and showFooter true, pageNo becomes 3. Every
	 * other combination gives 0, a fresh first page.
	 */
	private void updatePageNo( boolean showFooter )
	{
		if( isLoading && showFooter )
		{
			pageNo = currentPage + 1;
		}
		else
		{
			pageNo = 0;
		}
	}

	private void loadUsers( boolean showFooter )
	{
		// stopRefreshRunnable is scheduled 250 ms after every load request, regardless of when the
		// response arrives.
		refreshLayout.postDelayed( stopRefreshRunnable, 250L );

		updatePageNo( showFooter );
		// pageNo must be updated first because it is read into the form. Pages hold up to 20
		// users.
		FormBody params = new ParamsBuilder()
				.add( "user_id", String.valueOf( user.getId() ) )
				.add( "page_no", String.valueOf( pageNo ) )
				.add( "page_limit", "20" )
				.build();

		String sortUrl = "";
		if( followType == 22 )
		{
			sortUrl = "/v1/user/list_followers";
		}
		else if( followType == 11 )
		{
			sortUrl = "/v1/user/list_followings";
		}
		String url = ApiUrl.buildApiUrl( this, sortUrl );
		HttpRequest request = new HttpClientBuilder( this )
				.newRequest()
				.url( url )
				.post( params )
				.build();

		getHttpClient().newCall( request ).enqueue( new FollowListLoadCallback( this, this, showFooter ) );
	}

	private void toggleFollow( int position )
	{
		// Without a logged-in user only the login dialog opens and no request is sent.
		if( getCurrentUser() == null )
		{
			openLoginDialog();
		}
		else
		{
			if( users.get( position ).getHasFollowed() )
			{
				getPushHelper().trackFollowUser();
			}
			else
			{
				getPushHelper().trackUnfollowUser();
			}

			FormBody params = new ParamsBuilder()
					.add( "user_id", String.valueOf( users.get( position ).getId() ) )
					.build();

			// The endpoint follows the row's current flag: an already followed user is unfollowed,
			// and otherwise followed. The flag itself is not changed here; FollowToggleCallback
			// receives the position to act on.
			String followUrl = users.get( position ).getHasFollowed() ?
					"/v1/user/unfollow" : "/v1/user/follow";
			String url = ApiUrl.buildApiUrl( this, followUrl );
			HttpRequest request = new HttpClientBuilder( this )
					.newRequest()
					.url( url )
					.post( params )
					.build();

			getHttpClient().newCall( request ).enqueue( new FollowToggleCallback( this, this, position ) );
		}
	}

	@Override
	public void onRefresh()
	{
		loadUsers( false );
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.back_button:
				finish();
				break;
			default:
				break;
		}
	}
}
