/*
 * Contract for adding one metadata entry to a store.
 */
package phone.metadata;

import phone.RegionMetadata;

interface MetadataRegistry {

    void add(RegionMetadata metadata);
}
