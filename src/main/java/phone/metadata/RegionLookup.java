package phone.metadata;

import phone.RegionMetadata;

/**
 * Lookup of region metadata by region code string.
 */
public interface RegionLookup {

    RegionMetadata getByRegionCode(String regionCode);
}
