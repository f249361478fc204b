/*
 * A single callback that receives the menu whose mode changed.
 */
package widgets;

import menus.MenuModel;

/**
 * Told when a menu changes mode.
 */
public interface MenuModeCallback {
    void onMenuModeChange(MenuModel menu);
}
