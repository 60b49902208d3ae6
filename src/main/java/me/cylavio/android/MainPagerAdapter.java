package me.cylavio.android;

import me.cylavio.android.app.MainActivity;

public class MainPagerAdapter extends SupportFragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, SupportFragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public SupportFragment getItem(int position) {
        SupportFragment fragment = MainActivity.getFragments(activity).get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new TabPagerFragment();
                    break;
                case 1:
                    fragment = new HomeFragment();
                    break;
                case 2:
                    fragment = new ThirdTabFragment();
                    break;
                case 3:
                    fragment = new UserProfileFragment();
                    break;
            }
            if (fragment != null) {
                MainActivity.getFragments(activity).put(position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
