/*
 * The support library's Fragment under the name the app's fragments extend.
 */
package me.cylavio.android;

import android.support.v4.app.Fragment;

public class HostFragment extends Fragment {
}
