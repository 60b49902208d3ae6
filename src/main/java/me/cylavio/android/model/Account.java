/*
 * Plain holder of an account's id, name and verified flag, read and set through its getters and
 * setters; the flag's getter is getVerified.
 */
package me.cylavio.android.model;

public class Account {
    private String id;
    private String name;
    private boolean verified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
