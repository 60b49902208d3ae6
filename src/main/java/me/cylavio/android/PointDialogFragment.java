/*
 * Shows how many points were added and the continuous-day count for a Point passed in the
 * arguments. Unlike the sibling dialogs, it inflates its own layout and drops the window title
 * instead of using the base view. It sets the icon and the coloured texts in onActivityCreated,
 * once the views exist, and closes when the confirm button is tapped.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.model.Point;

/**
 * Dialog fragment to show points added.
 */
public class PointDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = PointDialogFragment.class.getSimpleName();
    private static final String POINT_KEY = TAG + "_point";

    private Point point;
    private ImageView imageView;
    private TextView addedText;
    private TextView continuousText;
    private View confirmButton;
    private SpannableStringBuilder addedSpan = null;
    private SpannableStringBuilder continuousSpan = null;

    public static PointDialogFragment newInstance(Point point) {
        PointDialogFragment fragment = new PointDialogFragment();
        Bundle args = new Bundle();
        // Only the point is stored; no request code, layout or button arguments are set.
        args.putParcelable(POINT_KEY, point);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        point = getArguments().getParcelable(POINT_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is requested before the dialog's content is shown, so the dialog window has no
        // title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.point_dialog_view, container, false);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        addedText = (TextView) view.findViewById(R.id.added_text_view);
        continuousText = (TextView) view.findViewById(R.id.continuous_text_view);
        confirmButton = view.findViewById(R.id.confirm_button);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were found in onCreateView, which runs before this method, so these fields are
        // set by now.
        confirmButton.setOnClickListener(this);

        // Picks one of three icons by streak: 1 or less gives icon_point1, 2 gives icon_point2,
        // and 3 and up give icon_point3.
        if (point.getContinuous() <= 1) {
            imageView.setImageResource(R.drawable.icon_point1);
        } else if (point.getContinuous() == 2) {
            imageView.setImageResource(R.drawable.icon_point2);
        } else {
            imageView.setImageResource(R.drawable.icon_point3);
        }
        int activeColor = getResources().getColor(R.color.yishow_orange);

        // pointString is used only for its length, to find where the colouring starts in the
        // added-points text.
        String pointString = getResources().getString(R.string.points_added, point.getAdded());
        String dayString =  getResources().getString(R.string.days_added, point.getContinuous());
        String dayCountString = String.valueOf(point.getContinuous());

        // With zero added points a fixed message is shown instead, and addedSpan stays null.
        if (point.getAdded() == 0) {
            addedText.setText(R.string.no_points_added);
        } else {
            addedSpan = new SpannableStringBuilder(getFormattedString(R.string.points_hint,
                    point.getAdded()));
            // Colours the last pointString.length() characters of the hint; a 20-character hint
            // with a 6-character points string gets characters 14 to 20 coloured.
            addedSpan.setSpan(new ForegroundColorSpan(activeColor),
                    addedSpan.length()-pointString.length(),
                    addedSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addedText.setText(addedSpan);
        }
        continuousSpan = new SpannableStringBuilder(getFormattedString(R.string.days_hint,
                point.getContinuous()));
        continuousSpan.setSpan(new ForegroundColorSpan(activeColor),
                dayString.length()-dayCountString.length(),
                dayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        continuousText.setText(continuousSpan);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm_button:
                // The confirm button is the one view this class registers with itself as the click
                // listener, and a tap on it simply closes the dialog.
                dismiss();
                break;
        }
    }
}
