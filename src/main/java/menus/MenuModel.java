package menus;

/**
 * A menu whose changes are reported to a MenuCallback.
 */
public interface MenuModel {
}
