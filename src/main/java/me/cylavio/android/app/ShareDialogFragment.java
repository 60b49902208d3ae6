/*
 * Offers the platforms a live can be shared to; picking one shares the live's page (title, link
 * and cover) there through ShareSDK and closes the dialog.
 */
package me.cylavio.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import me.cylavio.android.BaseDialogFragment;
import me.cylavio.android.model.Live;

public class ShareDialogFragment extends BaseDialogFragment {
    private static final String ARG_LIVE = "share_live";
    /**
     * One button is made per entry, in this order, and its label is the platform's NAME constant
     * itself, which is also the key handed to ShareSDK.getPlatform.
     */
    private static final String[] PLATFORMS = {QQ.NAME, SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME};

    public static ShareDialogFragment newInstance(Live live) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LIVE, live);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base dialog's view is cast to LinearLayout, so BaseDialogFragment.onCreateView must
        // return one, or this throws ClassCastException.
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        // platform is final so each listener keeps the platform of its own button.
        for (final String platform : PLATFORMS) {
            Button button = new Button(getActivity());
            button.setText(platform);
            button.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    share(platform);
                }
            });
            root.addView(button);
        }
        return root;
    }

    private void share(String platform) {
        // The live is read from the arguments set in newInstance, so the fragment must be made
        // through newInstance; otherwise getArguments returns null.
        Live live = getArguments().getParcelable(ARG_LIVE);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(live.getTitle());
        // The page link goes in as both the text and the url of the share.
        params.setText(live.getCanonicalUrl());
        params.setUrl(live.getCanonicalUrl());
        params.setImageUrl(live.getCover());
        params.setShareType(4);
        ShareSDK.getPlatform(platform).share(params);
        // dismissAllowingStateLoss still closes the dialog after the activity has saved its state,
        // where dismiss would throw.
        dismissAllowingStateLoss();
    }
}
