/*
 * Gson TypeToken subclass that captures HttpResult<VideoList> at runtime, so getType gives the
 * full generic type for parsing editor-pick responses.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class EditorPickVideoListType extends TypeToken<HttpResult<VideoList>> {

    final EditorPickResponseHandler parent;

    EditorPickVideoListType( EditorPickResponseHandler editorpickresponsehandler )
    {
        super();
        parent = editorpickresponsehandler;
    }
}
