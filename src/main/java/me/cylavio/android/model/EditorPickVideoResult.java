/*
 * Holds a server response decoded by Gson: the JSON "result" array becomes the list of
 * EditorPickVideoList entries, and status is read from the key of the same name.
 */
package me.cylavio.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


public class EditorPickVideoResult {
    @SerializedName("result")
    private ArrayList<EditorPickVideoList> editorPickVideoLists;
    private int status;

    public ArrayList<EditorPickVideoList> getEditorPickVideoLists() {
        return editorPickVideoLists;
    }

    public void setEditorPickVideoLists(ArrayList<EditorPickVideoList> editorPickVideoLists) {
        this.editorPickVideoLists = editorPickVideoLists;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
