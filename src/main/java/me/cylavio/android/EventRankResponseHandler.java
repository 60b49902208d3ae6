/*
 * Parses a ranking response as HttpResult<RankResult> with the activity's Gson and hands the user
 * list straight to EventActivity.setRankUsers. No paging or spinner state is touched here.
 */
package me.cylavio.android;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.cylavio.android.app.EventActivity;
import me.cylavio.android.model.User;

public class EventRankResponseHandler extends me.cylavio.android.ApiCallback {
    final EventActivity activity;

    public EventRankResponseHandler( EventActivity editorpicklistactivity, ApiTag apitag )
    {
        super( apitag );
        activity = editorpicklistactivity;
    }

    @Override
    public void onSuccess( String s )
    {
        Type type = (new EventRankType( this )).getType();
        ArrayList<User> arraylist = ((me.cylavio.android.model.RankResult)((me.cylavio.android.model.HttpResult)activity.getGson().fromJson( s, type )).getResult()).getUsers();
        EventActivity.setRankUsers(activity, arraylist);
    }

}
