/*
 * Click handler that opens the editor-pick list screen, using the recommend fragment's context to
 * build the intent.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.EditorPickListActivity;

class EditorPickClickListener implements View.OnClickListener {

    EditorPickClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), EditorPickListActivity.class));
    }

    final RecommendFragment fragment;
}
