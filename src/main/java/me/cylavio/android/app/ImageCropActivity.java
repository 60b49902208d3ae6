/*
 * Lets the user pick an image and crop it, then returns the cropped file's path and the chosen
 * ratio to the caller. The picker opens as soon as the screen is created. The "crop_type" extra
 * then decides the flow: 23 crops straight to 1:1, while 33 only previews the image and waits for
 * one of the 16:9, 1:1 or 4:5 buttons. Both results come back through onActivityResult, told apart
 * by request codes 9162 and 6709.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;

public class ImageCropActivity extends BaseActivity
{
	private ImageView previewView;
	private View ratio16x9Button;
	private View ratio1x1Button;
	private View ratio4x5Button;
	private View backButton;
	private TextView titleView;

	private Uri sourceUri;
	private String selectedRatio;
	/**
	 * Defaults to 0 when the extra is absent, which matches neither branch after a successful
	 * pick.
	 */
	private int cropType = 0;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_image_crop );

		previewView = (ImageView) findViewById( R.id.preview_cover );
		ratio16x9Button = findViewById( R.id.button_type_16x9 );
		ratio1x1Button = findViewById( R.id.button_type_1x1 );
		ratio4x5Button = findViewById( R.id.button_type_4x5 );
		backButton = findViewById( R.id.back_button );
		titleView = (TextView) findViewById( R.id.title_view );

		titleView.setText( R.string.image_crop_title );
		backButton.setOnClickListener( this );
		ratio16x9Button.setOnClickListener( this );
		ratio1x1Button.setOnClickListener( this );
		ratio4x5Button.setOnClickListener( this );

		cropType = getIntent().getIntExtra( "crop_type", 0 );
		ImageCropper.pickImage( this );
	}

	private void startCrop( int ratioX, int ratioY )
	{
		// The output goes to a new cache file named after the current millisecond, so each crop
		// writes a separate file.
		Uri outputUri = Uri.fromFile( new File(
				getCacheDir(), String.valueOf( System.currentTimeMillis() ) ) );
		ImageCropper.from( sourceUri, outputUri )
				.ratio( ratioX, ratioY )
				.start( this );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// result of picking an image
		if( requestCode == 9162 )
		{
			if( resultCode == RESULT_OK )
			{
				// sourceUri must be set here before any ratio button calls startCrop, since
				// startCrop reads it.
				sourceUri = data.getData();
				if( cropType == 23 )
				{
					startCrop( 1, 1 );
				}
				else if( cropType == 33 )
				{
					previewView.setImageURI( data.getData() );
				}
			}
			else if( resultCode == RESULT_CANCELED )
			{
				setResult( RESULT_CANCELED );
				finish();
			}
		}
		// result of cropping
		else if( requestCode == 6709 )
		{
			handleCropResult( resultCode, data );
		}
	}

	private void handleCropResult( int resultCode, Intent data )
	{
		if( resultCode == RESULT_OK )
		{
			Intent intent = new Intent();
			intent.putExtra( "image_file",
					ImageCropper.getOutput( data ).getPath() );
			// selectedRatio is set only by the ratio buttons, so for crop type 23 it stays null
			// unless a button was pressed earlier.
			intent.putExtra( "image_size", selectedRatio );
			setResult( RESULT_OK, intent );
			finish();
		}
		else if( resultCode == 404 )
		{
			// A 404 result carries a Throwable that ImageCropper.getError extracts, and its
			// message is shown in a cancelable dialog.
			showCropError( data );
		}
		else if( resultCode == RESULT_CANCELED &&
				cropType == 23 )
		{
			// In crop type 23 a cancelled crop reopens the picker instead of leaving the screen.
			ImageCropper.pickImage( this );
		}
	}

	private void showCropError( Intent intent )
	{
		Throwable error = ImageCropper.getError( intent );
		new AlertDialogBuilder( this, 1003 )
				.setMessage( (CharSequence) error.getMessage() )
				.setStyle( 1 )
				.setCancelable( true )
				.show();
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
				ImageCropper.pickImage( this );
				break;
			case R.id.button_type_16x9:
				selectedRatio = "type_16x9";
				startCrop( 16, 9 );
				break;
			case R.id.button_type_1x1:
				selectedRatio = "type_1x1";
				startCrop( 1, 1 );
				break;
			case R.id.button_type_4x5:
				selectedRatio = "type_4x5";
				startCrop( 4, 5 );
				break;
			default:
				break;
		}
	}
}
