/*
 * Base for the app's fragments, with the helpers BaseActivity gives its screens: the shared HTTP
 * client, Gson, the signed-in user, the login dialog and the analytics events. Results are
 * delivered only while the fragment is added to its activity.
 */
package me.cylavio.android;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import me.cylavio.android.app.LoginDialogActivity;
import me.cylavio.android.model.User;

public class BaseFragment extends Fragment implements View.OnClickListener, ApiTag {

  @Override
  public boolean isAuthenticated() {
    return isAdded();
  }

  public NetworkClient getHttpClient() {
    return HttpClient.getInstance();
  }

  public Gson getGson() {
    return GsonFactory.createDefault();
  }

  public User getCurrentUser() {
    return new UserPreferences(getActivity()).getUser();
  }

  public void setUser(User user) {
    new UserPreferences(getActivity()).saveUser(user);
  }

  public AnalyticsEvents getPushHelper() {
    return AnalyticsEvents.getInstance(getActivity());
  }

  public void openLoginDialog() {
    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
  }

  @Override
  public void onClick(View v) {
  }
}
