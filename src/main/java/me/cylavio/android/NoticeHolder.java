/*
 * Keeps the owning feed activity and the view's hint text view, which is looked up once when the
 * holder is built.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.TextView;

import me.cylavio.android.app.UserFeedActivity;

public class NoticeHolder extends BaseViewHolder {

    final UserFeedActivity activity;
    TextView hintView;

    public NoticeHolder(final UserFeedActivity activity, View view) {
        super(view);
        this.activity = activity;
        // A hint view that is not a TextView makes this cast throw; if no view has that id,
        // hintView stays null.
        hintView = (TextView) view.findViewById(R.id.hint);
    }
}
