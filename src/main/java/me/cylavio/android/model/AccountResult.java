/*
 * Holds a response's bound accounts as one list, which stays null until set.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class AccountResult {
    private ArrayList<Account> binding;

    public ArrayList<Account> getBinding() {
        return binding;
    }

    public void setBinding(ArrayList<Account> binding) {
        this.binding = binding;
    }
}
