/*
 * Thread-safe map from one key of each metadata entry to the entry, with the key chosen by a
 * KeyExtractor.
 */
package phone.metadata;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import phone.RegionMetadata;

final class KeyedIndex implements MetadataRegistry {

    interface KeyExtractor {
        Object extractKey(RegionMetadata metadata);
    }

    /**
     * Holds one entry per key; adding another entry with an equal key replaces the earlier one.
     */
    private final ConcurrentMap entries;

    private final KeyExtractor keyExtractor;

    /**
     * Keys are boxed Integer calling codes, so a later get(int) autoboxes to an equal Integer and
     * finds the entry.
     */
    static KeyedIndex createCodeIndex() {
        return new KeyedIndex(new KeyExtractor() {
            @Override
            public Integer extractKey(RegionMetadata metadata) {
                return metadata.getCallingCode();
            }
        });
    }

    /**
     * Keys are region code strings, compared with String.equals.
     */
    static KeyedIndex createRegionIndex() {
        return new KeyedIndex(new KeyExtractor() {
            @Override
            public String extractKey(RegionMetadata metadata) {
                return metadata.getRegionCode();
            }
        });
    }

    private KeyedIndex(KeyExtractor keyExtractor) {
        this.entries = new ConcurrentHashMap();
        this.keyExtractor = keyExtractor;
    }

    @Override
    public void add(RegionMetadata metadata) {
        // ConcurrentHashMap rejects null keys and values, so an entry whose extracted key is null
        // makes this throw NullPointerException.
        this.entries.put(this.keyExtractor.extractKey(metadata), metadata);
    }

    KeyExtractor getKeyExtractor() {
        return this.keyExtractor;
    }

    RegionMetadata get(Object key) {
        // The null check is needed because ConcurrentHashMap.get(null) would throw; a null or
        // unknown key returns null instead.
        return key != null ? (RegionMetadata)entries.get(key) : null;
    }
}
