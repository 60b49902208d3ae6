/*
 * Click handler that opens LiveResultDialogActivity for a live broadcast.
 */
package me.cylavio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.cylavio.android.app.LiveResultDialogActivity;
import me.cylavio.android.model.Live;

public class LiveOpenListener implements View.OnClickListener {

    private final Live live;

    public LiveOpenListener(Live live) {
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(),LiveResultDialogActivity.class );
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_live",live);
        // The live is nested twice: it is a parcelable under bundle_live inside a Bundle stored
        // under live_bundle, so the receiver must unwrap both levels.
        intent.putExtra("live_bundle",bundle);
        v.getContext().startActivity(intent);


    }
}
