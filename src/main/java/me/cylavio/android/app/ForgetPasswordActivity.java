/*
 * Resets a password through a phone verification code and then signs the user in with the tokens
 * the server returns. The send-code button is driven by a CountdownTimer whose start time is saved
 * in UserPreferences, so the countdown resumes when the screen is reopened within a minute. Once a
 * countdown has finished, the next send asks for a voice code. Submitting validates the fields and
 * posts to the reset endpoint. The response text reaches the private handler through the static
 * handleLoginResult, which stores the session and then either returns RESULT_OK or opens
 * MainActivity, depending on the "boolean_launch" extra.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CountdownListener;
import me.cylavio.android.CountdownTimer;
import me.cylavio.android.ForgetPasswordCallback;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.LoginResultTypeToken;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.SessionManager;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class ForgetPasswordActivity extends BaseActivity implements CountdownListener
{
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText verifyCodeInput;
	private TextView submitButton;
	private TextView sendCodeButton;
	private View backButton;
	/**
	 * Stores the time of the last code request in milliseconds through saveVerifyCount and
	 * getVerifyCount.
	 */
	private UserPreferences codeStore;
	private CountdownTimer countdownTimer;
	/**
	 * Becomes true when a countdown finishes; from then on every send requests a voice code.
	 */
	private boolean codeSent = false;
	/**
	 * Length of the next countdown in seconds: 60 unless initViews shortens it for a recent
	 * request.
	 */
	private int countdownSeconds = 60;
	private boolean launched = false;

	public static void handleResponse( ForgetPasswordActivity activity, String responseText )
	{
		activity.handleLoginResult( responseText );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_forget_password );

		phoneInput = (EditText) findViewById( R.id.phone_input );
		passwordInput = (EditText) findViewById( R.id.password_input );
		confirmPasswordInput = (EditText) findViewById( R.id.password_confirm_input );
		verifyCodeInput = (EditText) findViewById( R.id.verify_code_input );
		submitButton = (TextView) findViewById( R.id.reset_password_submit );
		sendCodeButton = (TextView) findViewById( R.id.get_verify_code_button );
		backButton = findViewById( R.id.back_button );

		initViews();
		launched = getIntent().getBooleanExtra( "boolean_launch", false );
	}

	private void initViews()
	{
		sendCodeButton.setOnClickListener( this );
		submitButton.setOnClickListener( this );
		backButton.setOnClickListener( this );

		codeStore = new UserPreferences( this );
		long currentTimeInMillis = System.currentTimeMillis();
		long lastSentTimeInMillis = codeStore.getVerifyCount();

		// resume the countdown if a code was requested within the last minute
		if( currentTimeInMillis - lastSentTimeInMillis <= 1 * 60 * 1000 )
		{
			// Example: a request made 20 500 ms ago gives 60 - 20 (integer division) = 40 seconds,
			// and exactly 60 000 ms gives 0.
			countdownSeconds = (int) ( 60 - ( currentTimeInMillis - lastSentTimeInMillis ) / 1000 );
			startCountdown();
			countdownSeconds = 60;
		}
	}

	private void validateAndSubmitReset()
	{
		// Checks run in a fixed order and stop at the first failure, each showing one hint: phone
		// empty, phone pattern, either password empty, either shorter than 6 characters, code
		// empty, code not exactly 6 characters, passwords different. The phone pattern requires 11
		// digits that start with one of the listed 13x, 14x, 15x, 17x or 18x prefixes.
		if( TextUtils.isEmpty( phoneInput.getText().toString() ) )
		{
			showMessage( R.string.phone_hint );
		}
		else if( !phoneInput.getText().toString().matches( "^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$" ) )
		{
			showMessage( R.string.register_phone_invalid );
		}
		else if( TextUtils.isEmpty( passwordInput.getText().toString() ) ||
				TextUtils.isEmpty( confirmPasswordInput.getText().toString() ) )
		{
			showMessage( R.string.register_password_empty );
		}
		else if( passwordInput.getText().toString().length() < 6 ||
				confirmPasswordInput.getText().toString().length() < 6 )
		{
			showMessage( R.string.register_password_short );
		}
		else if( TextUtils.isEmpty( verifyCodeInput.getText().toString() ) )
		{
			showMessage( R.string.verify_code_empty );
		}
		else if( verifyCodeInput.getText().toString().length() != 6 )
		{
			showMessage( R.string.verify_code_invalid );
		}
		else if( !passwordInput.getText().toString().equals(
				confirmPasswordInput.getText().toString() ) )
		{
			showMessage( R.string.register_password_confirm_invalid );
		}
		else
		{
			try
			{
				if( false )
				{
					throw (IOException) null;
				}
				requestPasswordReset();
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	private void showMessage( int resId )
	{
		// Every dialog on this screen uses request id 111.
		new AlertDialogBuilder( this, 111 )
				.setMessage( resId )
				.setStyle( 1 )
				.show();
	}

	private void validateAndSendCode()
	{
		if( TextUtils.isEmpty( phoneInput.getText().toString() ) )
		{
			showMessage( R.string.phone_hint );
		}
		else if( !phoneInput.getText().toString().matches( "^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$" ) )
		{
			showMessage( R.string.register_phone_invalid );
		}
		else
		{
			try
			{
				if( false )
				{
					throw (IOException) null;
				}
				// The first send asks for a text code ("0"). Once a countdown has run out,
				// codeSent is true, so every later send asks for a voice code ("1") and explains
				// this in a dialog.
				if( codeSent )
				{
					requestVerifyCode( "1" );
					showVoiceCodeDialog();
				}
				else
				{
					requestVerifyCode( "0" );
				}
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}

			// The timestamp is saved and the countdown restarted right after the request is
			// queued, whatever the server answers, so that initViews can resume the countdown on a
			// later visit.
			codeStore.saveVerifyCount( System.currentTimeMillis() );
			startCountdown();
		}
	}

	private void showVoiceCodeDialog()
	{
		new AlertDialogBuilder( this, 111 )
				.setTitle( R.string.forget_voice_button_text )
				.setMessage( R.string.forget_get_verify_code_voice_text )
				.setStyle( 1 )
				.show();
	}

	private void handleLoginResult( String responseText )
	{
		// The reply is parsed as HttpResult<LoginResult>, and its access token, refresh token and
		// user are handed to SessionManager before the screen closes.
		Type loginResultType = new LoginResultTypeToken( this ).getType();
		HttpResult<LoginResult> httpResult =
				getGson().fromJson( responseText, loginResultType );

		new SessionManager( this ).saveUser(
				httpResult.getResult().getAccessToken(),
				httpResult.getResult().getRefreshToken(),
				httpResult.getResult().getUser() );

		// When launched is false the caller simply gets RESULT_OK. When it is true MainActivity is
		// opened first, and the screen still finishes with RESULT_OK.
		if( !launched )
		{
			finishWithResult();
		}
		else
		{
			goToMain();
		}
	}

	private void startCountdown()
	{
		// Each call builds a new timer on sendCodeButton from the current countdownSeconds and
		// registers this activity for its finish event.
		countdownTimer = new CountdownTimer( sendCodeButton,
				getString( R.string.forget_get_verify_code_text ), countdownSeconds, 1 );
		countdownTimer.setListener( this );
		countdownTimer.startCountDown();
	}

	@Override
	public void onCountDownFinished()
	{
		// Relabels the button with the voice text; validateAndSendCode reads codeSent on the next
		// tap.
		sendCodeButton.setText( R.string.forget_voice_button_text );
		codeSent = true;
	}

	private void requestPasswordReset()
	{
		FormBody requestBody = new ParamsBuilder()
				.add( "cellphone", phoneInput.getText().toString() )
				.add( "password", passwordInput.getText().toString() )
				.add( "forget_type", "cellphone" )
				.add( "verify_code", verifyCodeInput.getText().toString() )
				.build();

		String url = ApiUrl.buildApiUrl( this, "/v1/auth/forget_password" );
		// Both auth requests on this screen are built with ApiRequestBuilder rather than the
		// HttpClientBuilder.newRequest() chain used by the other screens.
		HttpRequest request = new ApiRequestBuilder()
				.url( url )
				.post( requestBody )
				.build();

		getHttpClient().newCall( request ).enqueue(
				new ForgetPasswordCallback( this, this ) );
	}

	/**
	 * isVoice is sent as the string "0" for a text code or "1" for a voice code.
	 */
	private void requestVerifyCode( String isVoice )
	{
		FormBody requestBody = new ParamsBuilder()
				.add( "cellphone", phoneInput.getText().toString() )
				.add( "is_voice", isVoice )
				.add( "request_type", "cellphone" )
				.build();

		String url = ApiUrl.buildApiUrl( this, "/v1/auth/request_verify_code" );
		HttpRequest request = new ApiRequestBuilder()
				.url( url )
				.post( requestBody )
				.build();

		getHttpClient().newCall( request ).enqueue(
				new ApiCallback( this ) );
	}

	private void goToMain()
	{
		startActivity( new Intent( this, MainActivity.class ) );
		finishWithResult();
	}

	private void finishWithResult()
	{
		setResult( RESULT_OK );
		finish();
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.reset_password_submit:
				validateAndSubmitReset();
				break;
			case R.id.get_verify_code_button:
				validateAndSendCode();
				break;
			case R.id.back_button:
				finish();
				break;
			default:
				break;
		}
	}
}
