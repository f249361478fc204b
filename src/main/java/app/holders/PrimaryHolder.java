/*
 * Final BaseHolder subclass that adds no fields or methods of its own.
 */
package app.holders;

import support.BaseHolder;

public final class PrimaryHolder extends BaseHolder {
}
