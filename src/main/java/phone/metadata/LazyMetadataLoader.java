/*
 * Loads metadata files on first request: the stream source opens a named file, the parser turns it
 * into metadata entries, and each entry is added to a single shared registry. Every name is read
 * at most once, tracked in loadedKeys, and getRegistry always returns that same registry however
 * many files have been loaded.
 */
package phone.metadata;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import phone.RegionMetadata;

final class LazyMetadataLoader implements MetadataLoader {

    private final phone.MetadataStreamSource source;

    private final parsing.MetadataStreamParser parser;

    /**
     * Shared by every file loaded, so it accumulates entries from all of them.
     */
    private final MetadataRegistry registry;

    // Names of the metadata files that were already read into the registry.
    private final Map loadedKeys;

    LazyMetadataLoader(phone.MetadataStreamSource source, parsing.MetadataStreamParser parser, MetadataRegistry registry) {
        this.source = source;
        this.parser = parser;
        this.registry = registry;
        this.loadedKeys = new ConcurrentHashMap();
    }

    /**
     * Synchronized, with the check repeated inside the lock, because getRegistry checks without
     * locking and two threads could otherwise both parse the same file.
     */
    private synchronized void loadFile(String name) {
        if (loadedKeys.containsKey((Object) name)) {
            return;
        }
        for (RegionMetadata m : (Collection<RegionMetadata>)this.parseFile(name)) {
            registry.add(m);
        }
        // Recorded only after every entry is added; if opening or parsing throws, the name stays
        // unrecorded and the next request retries the file.
        loadedKeys.put(name, (Object) name);
    }

    private Collection parseFile(String name) {
        try {
            InputStream content = source.open(name);
            return (Collection)parser.parse(content);
        }
        catch (IllegalArgumentException ex) {
            // Both IllegalArgumentException and IllegalStateException from open or parse are
            // rewrapped with the file name; any other exception passes through unchanged.
            throw new IllegalStateException("Failed to read file " + name, (Throwable)ex);
        }
        catch (IllegalStateException ie) {
            throw new IllegalStateException("Failed to read file " + name, (Throwable)ie);
        }
    }

    @Override
    public MetadataRegistry getRegistry(String metadataName) {
        // Unlocked fast path for files already loaded; loadFile re-checks under the lock.
        if (!loadedKeys.containsKey((Object) metadataName)) {
            loadFile(metadataName);
        }
        // The registry returned covers all files loaded so far, not just metadataName.
        return registry;
    }
}
