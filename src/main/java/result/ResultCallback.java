/*
 * Turns ActivityResultCallback into a single-method interface: onActivityResult is a default that
 * forwards to onResult, so a lambda for onResult is enough.
 */
package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * A callback for an activity result of any type; registerForActivityResult takes it directly.
 */
public interface ResultCallback extends ActivityResultCallback {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
