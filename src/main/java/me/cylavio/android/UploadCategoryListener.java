/*
 * Maps the checked category radio button to a category id string and stores it on the upload
 * activity.
 */
package me.cylavio.android;

import android.widget.RadioGroup;

import me.cylavio.android.app.UploadVideoActivity;

public class UploadCategoryListener implements RadioGroup.OnCheckedChangeListener {

    public UploadCategoryListener(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button sets a fixed id string, so large values are passed on without numeric
        // conversion. An unmatched checkedId, such as -1 when the group is cleared, leaves the
        // category unchanged.
        switch (checkedId) {
            case R.id.type_ent:
                UploadVideoActivity.setCategory(activity, "3");
                break;
            case R.id.type_edu:
                UploadVideoActivity.setCategory(activity, "1");
                break;
            case R.id.type_life:
                UploadVideoActivity.setCategory(activity, "72057594037927937");
                break;
            case R.id.type_art:
                UploadVideoActivity.setCategory(activity, "2");
                break;
            case R.id.type_other:
                UploadVideoActivity.setCategory(activity, "72057594037927938");
                break;
        }
    }

    final UploadVideoActivity activity;
}
