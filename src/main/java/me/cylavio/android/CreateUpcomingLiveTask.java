package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.PublishUpcomingLiveActivity;

public class CreateUpcomingLiveTask extends AsyncTask<Void, Void, Void> {

    private CreateUpcomingLiveTask(PublishUpcomingLiveActivity activity) {
        this.activity = activity;
    }

    public CreateUpcomingLiveTask(PublishUpcomingLiveActivity activity, CreateUpcomingLiveArgs args) {
        this(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 构建请求体
        FormBuilder formBuilder = new FormBuilder().setType(FormBuilder.MEDIA_TYPE_MULTIPART)
                .addField("title", PublishUpcomingLiveActivity.getTitle(activity))
                .addField("cover_type", PublishUpcomingLiveActivity.getCoverType(activity))
                .addField("start_time", PublishUpcomingLiveActivity.getStartTime(activity));
        if (PublishUpcomingLiveActivity.getCoverBytes(activity) != null) {
            formBuilder.addFile("cover", "cover.jpg",
                    FormBody.create(PublishUpcomingLiveActivity.getMediaType(),
                            PublishUpcomingLiveActivity.getCoverBytes(activity)));
        }
        FormBody formBody = formBuilder.build();

        // 构建请求地址
        String url = ApiUrl.build(activity, "/v1/live2/create_upcoming");

        // 构建请求
        HttpRequest request = new HttpClientBuilder(activity).request().url(url).post(formBody).build();
        activity.getHttpClient().newCall(request).enqueue(new CreateUpcomingLiveCallback(this, activity));

        return null;
    }

    final PublishUpcomingLiveActivity activity;
}
