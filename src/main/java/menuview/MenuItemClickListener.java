package menuview;

/**
 * Marks the listener a menu view offers its selected items to.
 */
public interface MenuItemClickListener {
}
