/*
 * Hosts the four-tab home screen: a pager filled by MainPagerAdapter whose page index equals the
 * tab number, with bottom icons and labels kept in step by selectTab. On creation it may ask
 * /v1/version/android about a newer build. The static showUpdateDialog lets other classes show it,
 * and a confirmed dialog comes back through onFragmentResult and opens the download URL. The
 * upload button needs a signed-in user; otherwise the login dialog opens.
 */
package me.cylavio.android.app;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AppInfo;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.MainPagerAdapter;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.VersionCallback;
import me.cylavio.android.widget.NoScrollViewPager;

public class MainActivity extends BaseActivity implements OnFragmentResultListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Evaluates to MainActivity_url, the key under which the update URL travels through the dialog
     * extras.
     */
    private static final String urlExtraKey = TAG + "_" + "url";

    private ImageView tab0Icon;
    private ImageView tab3Icon;
    private ImageView tab2Icon;
    private ImageView tab1Icon;
    /**
     * Starts at -1 so the first selectTab(0) in setupPager is not skipped as a repeat.
     */
    private int currentTab = -1;
    private View tab0Container;
    private View tab3Container;
    private View tab2Container;
    private View tab1Container;
    private TextView tab0Label;
    private TextView tab2Label;
    private TextView tab3Label;
    private TextView tab1Label;
    private ImageView uploadIcon;

    /**
     * Sized for four pages. Nothing in this class writes to it; it is only handed out through
     * getFragments.
     */
    private final SparseArray<Fragment> pageFragments = new SparseArray<>(4);

    private NoScrollViewPager pager;
    private UserPreferences preferenceStore;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        preferenceStore = new UserPreferences(this);

        // 86400000 ms is 24 × 60 × 60 × 1000, so the check runs only when more than 24 hours have
        // passed since the stored check time.
        if (System.currentTimeMillis() - preferenceStore.getLastVersionCheckMillis()
                > 86400000L) {
            checkVersion();
        }

        bindViews();
        bindListeners();
        setupPager();
    }

    /**
     * The URL is packed into the dialog extras with request code 100, so onFragmentResult can read
     * it back when the user confirms.
     */
    private void showUpdateDialog(String url) {
        Bundle bundle = new Bundle(1);
        bundle.putString(urlExtraKey, url);

        new AlertDialogBuilder(this, 100)
                .setTitle(R.string.new_version_found)
                .setMessage(R.string.install_new_version_now)
                .setExtras(bundle)
                .setPositiveButton(R.string.upgrade)
                .setNegativeButton(R.string.cancel)
                .show();
    }

    /**
     * Reports the installed version code, version name and channel, and VersionCallback handles
     * the answer.
     */
    private void checkVersion() {
        AppInfo info = AppInfo.getInstance(this);
        FormBody formData = new ParamsBuilder()
                .add("version_code", String.valueOf(info.getVersionCode()))
                .add("version_name", info.getVersionName())
                .add("channel", info.getChannel())
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/version/android");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(formData)
                .build();
        getHttpClient().newCall(request).enqueue(new VersionCallback(this, this));
    }

    private void bindViews() {
        pager = (NoScrollViewPager) findViewById(R.id.pager);

        tab0Label = (TextView) findViewById(R.id.tab_0_label);
        tab3Label = (TextView) findViewById(R.id.tab_3_label);
        tab2Label = (TextView) findViewById(R.id.tab_2_label);
        tab1Label = (TextView) findViewById(R.id.tab_1_label);

        tab0Icon = (ImageView) findViewById(R.id.tab_0_icon);
        tab3Icon = (ImageView) findViewById(R.id.tab_3_icon);
        tab2Icon = (ImageView) findViewById(R.id.tab_2_icon);
        tab1Icon = (ImageView) findViewById(R.id.tab_1_icon);

        tab0Container = findViewById(R.id.tab_0);
        tab3Container = findViewById(R.id.tab_3);
        tab2Container = findViewById(R.id.tab_2);
        tab1Container = findViewById(R.id.tab_1);

        uploadIcon = (ImageView) findViewById(R.id.btn_upload);
        pager.setNoScroll(true);
    }

    private void bindListeners() {
        tab0Container.setOnClickListener(this);
        tab3Container.setOnClickListener(this);
        tab2Container.setOnClickListener(this);
        tab1Container.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);

        // Highlights tab 0 in advance; selectTab(0) in setupPager clears and sets the same state
        // again.
        tab0Icon.setSelected(true);
        tab0Label.setSelected(true);
    }

    private void setupPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Must follow setAdapter, because selectTab moves the pager to the chosen item.
        selectTab(0);
    }

    public static UserPreferences getSettings(MainActivity activity) {
        return activity.preferenceStore;
    }

    public static void showUpdateDialog(MainActivity activity, String url) {
        activity.showUpdateDialog(url);
    }

    public static SparseArray<Fragment> getFragments(MainActivity activity) {
        return activity.pageFragments;
    }

    /**
     * Ignores a repeat of the current tab. Otherwise it clears all four highlights, marks the
     * chosen tab and moves the pager to the same index; for example, selectTab(2) highlights
     * tab2Icon and tab2Label and shows page 2. A position outside 0 to 3 leaves no tab highlighted
     * but is still passed to the pager.
     */
    public void selectTab(int position) {
        if (position == currentTab) {
            return;
        }

        tab0Icon.setSelected(false);
        tab0Label.setSelected(false);
        tab1Icon.setSelected(false);
        tab1Label.setSelected(false);
        tab2Icon.setSelected(false);
        tab2Label.setSelected(false);
        tab3Icon.setSelected(false);
        tab3Label.setSelected(false);
        currentTab = position;

        if (position == 0) {
            tab0Icon.setSelected(true);
            tab0Label.setSelected(true);
        } else if (position == 3) {
            tab3Icon.setSelected(true);
            tab3Label.setSelected(true);
        } else if (position == 2) {
            tab2Icon.setSelected(true);
            tab2Label.setSelected(true);
        } else if (position == 1) {
            tab1Icon.setSelected(true);
            tab1Label.setSelected(true);
        }

        pager.setCurrentItem(currentTab);
    }

    /**
     * Uses openLoginDialog when nobody is signed in; otherwise the upload chooser opens.
     */
    private void onUploadClicked() {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            startActivity(new Intent(this, UploadDialogActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_3:
                selectTab(3);
                break;

            case R.id.tab_2:
                selectTab(2);
                break;

            case R.id.tab_1:
                selectTab(1);
                break;

            case R.id.tab_0:
                selectTab(0);
                break;

            case R.id.btn_upload:
                onUploadClicked();
                break;
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back finishes with RESULT_OK instead of the default behaviour, so a caller waiting on this
     * screen sees success.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only a result of 1 from the update dialog, request code 100, is acted on; other request
        // codes fall through the switch.
        if (resultCode != 1) {
            return;
        }

        switch (requestCode) {
            // update dialog
            case 100:
                // The URL stored in showUpdateDialog under urlExtraKey is opened by whichever app
                // handles ACTION_VIEW, in a new task.
                String url = data.getString(urlExtraKey);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
