/*
 * Collects a feedback form made of a type chosen in a radio group, free text and a contact, and
 * posts it to the feedback endpoint. Submitting validates the fields in order and merges text and
 * contact into one message. It then sends subject, message, platform and app version
 * asynchronously, with a FeedbackSubmitCallback handling the reply. Validation hints use dialog
 * request id 121 and leave the screen open. onFragmentResult finishes the activity only for
 * request id 122, which this class never uses itself; it must come through the static showMessage
 * or other outside code.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AppInfo;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FeedbackSubmitCallback;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;

public class FeedbackActivity extends BaseActivity implements OnFragmentResultListener
{
	private View backButton;
	private TextView titleView;
	private RadioGroup typeGroup;
	private EditText feedbackInput;
	private EditText contactInput;
	private View submitButton;
	/**
	 * Kept as fields because sendFeedback reads them after validateAndSubmit has filled them in.
	 */
	private String message;
	private String subject;

	public static void showMessage( FeedbackActivity activity, int resId, int requestId )
	{
		activity.showMessageDialog( resId, requestId );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_feedback );

		backButton = findViewById( R.id.back_button );
		titleView = (TextView) findViewById( R.id.title_view );
		typeGroup = (RadioGroup) findViewById( R.id.feedback_type_group );
		feedbackInput = (EditText) findViewById( R.id.feedback_input );
		contactInput = (EditText) findViewById( R.id.feedback_contact );
		submitButton = findViewById( R.id.feedback_submit );

		titleView.setText( R.string.app_settings_feedback );

		backButton.setOnClickListener( this );
		submitButton.setOnClickListener( this );
	}

	private void validateAndSubmit()
	{
		// An unchecked group or an unknown id leaves subject as it was. On the first attempt that
		// is null, so the type hint dialog is shown.
		switch( typeGroup.getCheckedRadioButtonId() )
		{
			case R.id.remark_func:
				subject = getString( R.string.app_feedback_type_func );
				break;
			case R.id.remark_bug:
				subject = getString( R.string.app_feedback_type_bug );
				break;
			case R.id.remark_other:
				subject = getString( R.string.app_feedback_type_other );
				break;
			default:
				break;
		}

		if( TextUtils.isEmpty( subject ) )
		{
			showMessageDialog( R.string.app_feedback_type_hint, 121 );
		}
		else if( TextUtils.isEmpty( feedbackInput.getText().toString() ) )
		{
			showMessageDialog( R.string.app_feedback_content_hint, 121 );
		}
		else if( TextUtils.isEmpty( contactInput.getText().toString() ) )
		{
			showMessageDialog( R.string.app_feedback_contact_hint, 121 );
		}
		else
		{
			// Text and contact are merged into one message by the format string, so the contact is
			// never sent as a separate field.
			message = getString(
					R.string.app_feedback_message_format,
					feedbackInput.getText().toString(),
					contactInput.getText().toString() );
			sendFeedback();
		}
	}

	private void sendFeedback()
	{
		FormBody params = new ParamsBuilder()
				.add( "subject", subject )
				.add( "message", message )
				.add( "platform", "android" )
				.add( "version", AppInfo.getInstance( this ).getVersionName() )
				.build();

		String url = ApiUrl.buildApiUrl( this, "/v1/user/send_feedback" );
		HttpRequest request = new HttpClientBuilder( this )
				.newRequest()
				.url( url )
				.post( params )
				.build();

		// The request is queued and this method returns at once; success or failure is handled
		// only inside FeedbackSubmitCallback.
		getHttpClient().newCall( request ).enqueue( new FeedbackSubmitCallback( this, this ) );
	}

	private void showMessageDialog( int resId, int requestId )
	{
		new AlertDialogBuilder( this, requestId )
				.setMessage( resId )
				.setStyle( 1 )
				.show();
	}

	@Override
	public void onFragmentResult( int requestId, int resultCode, Bundle bundle )
	{
		if( requestId == 122 )
		{
			finish();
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
			case R.id.feedback_submit:
				validateAndSubmit();
				break;
			default:
				break;
		}
	}
}
