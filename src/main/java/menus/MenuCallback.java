/*
 * The callback pair a MenuModel reports to: item selection, which returns a boolean, and mode
 * changes.
 */
package menus;

import android.view.MenuItem;

/**
 * Told when an item of a menu is selected and when the menu changes mode.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
