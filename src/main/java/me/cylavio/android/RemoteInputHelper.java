/*
 * Turns the support library's remote inputs of a notification action into the platform's.
 */
package me.cylavio.android;

import android.app.RemoteInput;

class RemoteInputHelper {
    /**
     * Returns an array of the same length, copying each support input's result key, label,
     * choices, free-form flag and extras into a platform builder. An empty input gives an empty
     * result, and the platform class needs API 20.
     */
    static RemoteInput[] toRemoteInputs(android.support.v4.app.RemoteInput[] inputs) {
        RemoteInput[] result = new RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            result[i] = new RemoteInput.Builder(inputs[i].getResultKey())
                    .setLabel(inputs[i].getLabel())
                    .setChoices(inputs[i].getChoices())
                    .setAllowFreeFormInput(inputs[i].getAllowFreeFormInput())
                    .addExtras(inputs[i].getExtras())
                    .build();
        }
        return result;
    }
}
