/*
 * Bundles three VideoList values (admin pick, editor pick and ranking). Each has a getter and
 * setter with no checks, so any of them can be null until it is set.
 */
package me.cylavio.android.model;

public class VideoListResult {

    private VideoList admin_pick;
    private VideoList editor_pick;
    private VideoList ranking;

    public VideoList getAdminPick() {
        return admin_pick;
    }

    public void setAdminPick(VideoList admin_pick) {
        this.admin_pick = admin_pick;
    }

    public VideoList getEditorPick() {
        return editor_pick;
    }

    public void setEditorPick(VideoList editor_pick) {
        this.editor_pick = editor_pick;
    }

    public VideoList getRanking() {
        return ranking;
    }

    public void setRanking(VideoList ranking) {
        this.ranking = ranking;
    }
}
