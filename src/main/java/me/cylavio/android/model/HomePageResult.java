/*
 * Wraps the home page response: a numeric status plus the list of home page sections.
 */
package me.cylavio.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomePageResult {

    /**
     * Gson fills this from the JSON key result instead of from the field name.
     */
    @SerializedName("result")
    private ArrayList<HomePageList> homePageLists;

    private int status;

    public ArrayList<HomePageList> getHomePageLists() {
        return homePageLists;
    }

    public void setHomePageLists(ArrayList<HomePageList> homePageLists) {
        this.homePageLists = homePageLists;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
