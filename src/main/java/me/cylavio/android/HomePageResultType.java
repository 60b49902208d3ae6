/*
 * Gson TypeToken subclass for HomePageResult, the type the home page handler parses responses
 * into.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HomePageResult;

class HomePageResultType extends TypeToken<HomePageResult> {

    final HomePageResponseHandler parent;

    HomePageResultType( HomePageResponseHandler homepageresponsehandler )
    {
        super();
        parent = homepageresponsehandler;
    }
}
