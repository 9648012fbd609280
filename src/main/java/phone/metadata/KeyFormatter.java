package phone.metadata;

/**
 * Turns a lookup key into the name of the metadata file to load.
 */
public interface KeyFormatter {

    String format(Object key);
}
