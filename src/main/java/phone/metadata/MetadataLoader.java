package phone.metadata;

/**
 * Loads the named metadata on demand and returns the registry holding it.
 */
public interface MetadataLoader {

    MetadataRegistry getRegistry(String metadataName);
}
