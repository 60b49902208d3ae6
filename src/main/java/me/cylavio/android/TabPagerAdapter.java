package me.cylavio.android;

class TabPagerAdapter extends ai {
    final TabPagerFragment fragment;

    public TabPagerAdapter(TabPagerFragment fragment, x fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    // Pages are created on first request and cached by position
    @Override
    public m a(int i) {
        m fragment = (m) this.fragment.pageCache.get(i);
        if (fragment != null) {
            return fragment;
        }
        switch (i) {
            case 0:
                fragment = new RecommendFragment();
                break;
            case 1:
                fragment = new ChannelFragment();
                break;
            default:
                fragment = null;
                break;
        }
        if (fragment != null) {
            this.fragment.pageCache.put(i, fragment);
            return fragment;
        }
        return null;
    }

    @Override
    public int b() {
        return 2;
    }
}
