/*
 * Gson type token for HttpResult<UploadVideoResult>, used to parse the upload-URL response with
 * its generic result type intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UploadVideoResult;

class VideoUploadUrlResultType extends TypeToken<HttpResult<UploadVideoResult>> {

    final VideoUploadUrlCallback callback;

    VideoUploadUrlResultType(VideoUploadUrlCallback callback) {
        this.callback = callback;
    }

}
