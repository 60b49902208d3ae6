/*
 * Holds the result of an update check: whether an update exists, the latest version as an int, and
 * an update URL.
 */
package me.cylavio.android.model;

public class Version {

    /**
     * This flag is stored as given and is not derived from latest_version.
     */
    private boolean has_update;

    private int latest_version;

    private String update_url;

    public int getLatestVersion() {
        return latest_version;
    }

    public void setLatestVersion(int version) {
        latest_version = version;
    }

    public String getUpdateUrl() {
        return update_url;
    }

    public void setUpdateUrl(String url) {
        update_url = url;
    }

    public boolean getHasUpdate() {
        return has_update;
    }

    public void setHasUpdate(boolean hasUpdate) {
        has_update = hasUpdate;
    }
}
