package support;

/**
 * Base of the app's holder classes; it holds nothing.
 */
public abstract class BaseHolder {
}
