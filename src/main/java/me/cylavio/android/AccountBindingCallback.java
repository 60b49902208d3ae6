/*
 * Handles a successful account-binding response. It parses the body as an HttpResult wrapping an
 * AccountResult, appends the returned bindings to the activity's binding list, and then asks the
 * activity to show them.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserAccountActivity;
import me.cylavio.android.model.AccountResult;
import me.cylavio.android.model.HttpResult;

public class AccountBindingCallback extends ApiCallback {

    final UserAccountActivity activity;

    public AccountBindingCallback(UserAccountActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new AccountBindingResultType(this).getType();

        HttpResult<AccountResult> result = activity.getGson().fromJson(responseText, type);
        UserAccountActivity.getBindings(activity).addAll(result.getResult().getBinding());

        UserAccountActivity.showBindings(activity);
    }

}
