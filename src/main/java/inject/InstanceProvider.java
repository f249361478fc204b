/*
 * A single-method factory; each call returns an Object for the caller to cast.
 */
package inject;

/**
 * Supplies an instance on request.
 */
public interface InstanceProvider {
    Object provide();
}
