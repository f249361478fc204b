/*
 * A static, one-element array of permission names, holding READ_PHONE_STATE and shared by
 * reference.
 */
package model;

import android.Manifest;

/**
 * The runtime permissions the permission screen asks for in its phone-state row.
 */
public final class AppPermissions {
    public static final String[] required = {Manifest.permission.READ_PHONE_STATE};
}
