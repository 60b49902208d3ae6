/*
 * Part of the small xUtils copy: a request's outcome.
 */
package com.lecloud.xutils.http.callback;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
  public abstract void onSuccess(ResponseInfo<T> info);

  public abstract void onFailure(HttpException error, String msg);
}
