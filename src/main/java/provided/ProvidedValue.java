package provided;

/**
 * Marks a value that an InstanceProvider supplies.
 */
public interface ProvidedValue {
}
