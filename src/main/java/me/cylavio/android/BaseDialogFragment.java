/*
 * Base for the app's dialogs. The arguments give the title, message, a content layout, the button
 * texts and a request code; ARG_STYLE says which buttons show, added together: 1 the positive
 * text, 2 the negative text, 4 the positive text for a step that ends something (14 shows the
 * negative and that one); higher flags show no button, and the neutral text is not shown. A button
 * reports its flag as the result code, together with ARG_EXTRAS and what onResult adds, to the
 * target fragment or else the activity when it is an OnFragmentResultListener. An activity that
 * is a DialogCallback is told when the dialog is created and when it is gone.
 */
package me.cylavio.android;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.cylavio.android.model.User;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener, ApiTag {
  public static final String ARG_TITLE = "arg_title";
  public static final String ARG_SUBTITLE = "arg_subtitle";
  public static final String ARG_MESSAGE = "arg_message";
  public static final String ARG_LAYOUT = "arg_layout";
  public static final String ARG_POSITIVE_BUTTON = "arg_positive_button";
  public static final String ARG_NEGATIVE_BUTTON = "arg_negative_button";
  public static final String ARG_NEUTRAL_BUTTON = "arg_neutral_button";
  public static final String ARG_STYLE = "arg_style";
  public static final String ARG_REQUEST_CODE = "arg_request_code";
  public static final String ARG_EXTRAS = "arg_extras";
  public static final String ARG_CANCELABLE = "arg_cancelable";

  public static final int RESULT_POSITIVE = 1;
  public static final int RESULT_NEGATIVE = 2;
  public static final int RESULT_ENDING = 4;

  private int requestCode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    requestCode = args.getInt(ARG_REQUEST_CODE);
    setStyle(STYLE_NO_TITLE, 0);
    setCancelable(args.getBoolean(ARG_CANCELABLE, true));
    if (getActivity() instanceof DialogCallback) {
      ((DialogCallback) getActivity()).onDialogConfirm(requestCode, this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    LinearLayout root = new LinearLayout(getActivity());
    root.setOrientation(LinearLayout.VERTICAL);
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    root.setPadding(padding, padding, padding, padding);
    addText(root, args.getCharSequence(ARG_TITLE), 20);
    addText(root, args.getString(ARG_SUBTITLE), 14);
    addText(root, args.getCharSequence(ARG_MESSAGE), 16);
    int layout = args.getInt(ARG_LAYOUT);
    if (layout != 0) {
      inflater.inflate(layout, root, true);
    }
    int style = args.getInt(ARG_STYLE);
    LinearLayout buttons = new LinearLayout(getActivity());
    buttons.setGravity(Gravity.END);
    addButton(buttons, style, RESULT_NEGATIVE, args.getInt(ARG_NEGATIVE_BUTTON));
    addButton(buttons, style, RESULT_POSITIVE, args.getInt(ARG_POSITIVE_BUTTON));
    addButton(buttons, style, RESULT_ENDING, args.getInt(ARG_POSITIVE_BUTTON));
    if (buttons.getChildCount() > 0) {
      root.addView(buttons);
    }
    return root;
  }

  private void addText(LinearLayout root, CharSequence text, int size) {
    if (text != null) {
      TextView view = new TextView(getActivity());
      view.setText(text);
      view.setTextSize(size);
      root.addView(view);
    }
  }

  private void addButton(LinearLayout bar, int style, final int result, int text) {
    if ((style & result) != 0 && text != 0) {
      Button button = new Button(getActivity());
      button.setText(text);
      button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          deliverResult(result);
        }
      });
      bar.addView(button);
    }
  }

  /** Sends resultCode with the extras and what onResult adds, then closes the dialog. */
  public void deliverResult(int resultCode) {
    Bundle result = new Bundle();
    Bundle extras = getArguments().getBundle(ARG_EXTRAS);
    if (extras != null) {
      result.putAll(extras);
    }
    onResult(resultCode, result);
    Fragment target = getTargetFragment();
    Activity activity = getActivity();
    if (target instanceof OnFragmentResultListener) {
      ((OnFragmentResultListener) target).onFragmentResult(requestCode, resultCode, result);
    } else if (activity instanceof OnFragmentResultListener) {
      ((OnFragmentResultListener) activity).onFragmentResult(requestCode, resultCode, result);
    }
    dismissAllowingStateLoss();
  }

  /** Lets a dialog add its own values to the result of the button pressed (which). */
  protected void onResult(int which, Bundle result) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getActivity() instanceof DialogCallback) {
      ((DialogCallback) getActivity()).onDialogCancel(requestCode);
    }
  }

  public String getFormattedString(int resId, Object... args) {
    return getString(resId, args);
  }

  public User getCurrentUser() {
    return new UserPreferences(getActivity()).getUser();
  }

  protected String toText(Editable editable) {
    return editable.toString();
  }

  @Override
  public boolean isAuthenticated() {
    return isAdded();
  }

  @Override
  public void onClick(View v) {
  }
}
