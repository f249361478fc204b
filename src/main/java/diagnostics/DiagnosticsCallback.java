/*
 * Two callbacks: a result code with an optional Serializable error, and a notice with no
 * arguments.
 */
package diagnostics;

import java.io.Serializable;

/**
 * Told the outcome of a profile install and when the profile found is compressed.
 */
public interface DiagnosticsCallback {
    void onResultReceived(int resultCode, Serializable error);

    void onProfileCompressed();
}
