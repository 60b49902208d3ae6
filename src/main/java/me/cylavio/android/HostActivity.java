/*
 * The support library's AppCompatActivity under the name the app's screens extend.
 */
package me.cylavio.android;

import android.support.v7.app.AppCompatActivity;

public class HostActivity extends AppCompatActivity {
}
