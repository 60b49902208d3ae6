/*
 * Receives JPush broadcasts and turns each incoming push message into a local notification.
 * Registration broadcasts are only logged. For a received notification, the JSON in the extras is
 * parsed into a PushNotification and shown under the notification id JPush supplied. Tapping it
 * opens LiveUpcomingActivity for live-type messages and MainActivity for all others.
 */
package me.cylavio.android.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Type;

import me.cylavio.android.GsonFactory;
import me.cylavio.android.ListItemListener;
import me.cylavio.android.Logger;
import me.cylavio.android.NotificationStyle;
import me.cylavio.android.PushNotificationTypeToken;
import me.cylavio.android.R;
import me.cylavio.android.model.PushNotification;

public class JPushReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive( Context context, Intent intent )
	{
		String action = intent.getAction();
		// The extras are read without a null check, so both handled actions rely on JPush
		// supplying them.
		Bundle bundle = intent.getExtras();

		Logger.infoFormatted( "JPushReceiver onReceive: %s", action );

		if( JPushInterface.ACTION_REGISTRATION_ID.equals( action ) )
		{
			String registrationId = bundle.getString( JPushInterface.EXTRA_REGISTRATION_ID );
			Logger.infoFormatted( "JPushReceiver JPushInterface.ACTION_REGISTRATION_ID: %s", registrationId );
		}
		else if( JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals( action ) )
		{
			int notificationId = bundle.getInt( JPushInterface.EXTRA_NOTIFICATION_ID );
			showNotification( context, notificationId, bundle );
		}
	}

	private void showNotification( Context context, int notificationId, Bundle bundle )
	{
		String pushNotificationString = bundle.getString( JPushInterface.EXTRA_EXTRA );
		Type pushNotificationType = new PushNotificationTypeToken( this ).getType();
		// The JSON extra is parsed with a default Gson. Its message becomes both the short content
		// text and the expanded big text.
		PushNotification pushNotification = GsonFactory.createDefault().fromJson( pushNotificationString, pushNotificationType );

		ListItemListener builder = new ListItemListener( context )
				.setAutoCancel( true )
				.setTitle( context.getString( R.string.navigation_bar_home ) )
				.setContentText( pushNotification.getMessage() )
				.setSmallIcon( R.drawable.ic_launcher )
				.setStyle( new NotificationStyle().setBigText( pushNotification.getMessage() ) )
				.setTicker( context.getString( R.string.navigation_bar_home ) );

		Intent startIntent;
		// Types 9, 17 and 18 count as live messages, and their id is passed on as "live_id".
		if( isLiveNotification( pushNotification ) )
		{
			startIntent = new Intent( context, LiveUpcomingActivity.class );
			startIntent.putExtra( "live_id", pushNotification.getId() );
		}
		else
		{
			startIntent = new Intent( context, MainActivity.class );
		}
		// NEW_TASK is required because the activity is started from a receiver context rather than
		// from an activity. CLEAR_TOP drops any activities above an existing instance of the
		// target.
		startIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
		// With the notification id as request code and FLAG_UPDATE_CURRENT, a matching existing
		// PendingIntent is reused and its extras are replaced by this intent's.
		builder.setContentIntent( PendingIntent.getActivity(
				context, notificationId,
				startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ) );

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
		// Reusing JPush's notification id means a later push with the same id replaces the
		// notification already shown.
		notificationManager.notify( notificationId, builder.build() );
	}

	private boolean isLiveNotification( PushNotification pushNotification )
	{
		int type = pushNotification.getType();
		return type == 9 ||
				type == 17 ||
				type == 18;
	}
}
