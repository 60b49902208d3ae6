/*
 * Shows or hides the push screen's latest-live section from the live-list response. An empty list
 * or a failed request hides both the list view and its title. Otherwise both are shown and the
 * first live in the list is displayed through showLastLive.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.LiveList;

public class LiveListCallback extends ApiCallback {
    final LetvLivePushActivity activity;

    public LiveListCallback(LetvLivePushActivity letvLivePushActivity, ApiTag apiTag) {
        super(apiTag);
        this.activity = letvLivePushActivity;
    }

    @Override
    public void onSuccess(String str) {
        // The TypeToken keeps the generic type HttpResult<LiveList>, so Gson can rebuild the
        // nested result.
        HttpResult httpResult = (HttpResult) this.activity.getGson().fromJson(str, new LiveListTypeToken(this).getType());
        if (((LiveList) httpResult.getResult()).getLives().size() == 0) {
            // 8 is View.GONE, so the hidden views take no space. The 0 below is View.VISIBLE.
            LetvLivePushActivity.getLiveListView(this.activity).setVisibility(8);
            LetvLivePushActivity.getLiveListTitleView(this.activity).setVisibility(8);
            return;
        }
        LetvLivePushActivity.getLiveListView(this.activity).setVisibility(0);
        LetvLivePushActivity.getLiveListTitleView(this.activity).setVisibility(0);
        // Only element 0 is displayed; the size check above ensures it exists.
        LetvLivePushActivity.showLastLive(this.activity, (Live) ((LiveList) httpResult.getResult()).getLives().get(0));
    }

    @Override
    public void onError(IOException e) {
        LetvLivePushActivity.getLiveListView(this.activity).setVisibility(8);
        LetvLivePushActivity.getLiveListTitleView(this.activity).setVisibility(8);
    }
}
