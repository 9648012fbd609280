/*
 * Answers lookups by calling code or by region code, loading the needed metadata file on demand.
 * Each key is turned into a file name by the KeyFormatter, the loader makes sure that file is in
 * the registry, and the registry's matching index is queried. The registry must be a
 * DualIndexRegistry, since both lookups cast to it.
 */
package phone.metadata;

import phone.RegionMetadata;

public final class MetadataLookup implements PhoneMetadataLookup {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader loader;

    public MetadataLookup(KeyFormatter keyFormatter, phone.MetadataStreamSource source, parsing.MetadataStreamParser parser) {
        // Builds the DualIndexRegistry that both lookups cast to; a loader given through the other
        // constructor must return that type, or the cast throws ClassCastException.
        this(keyFormatter, new LazyMetadataLoader(source, parser, new DualIndexRegistry()));
    }

    public MetadataLookup(KeyFormatter keyFormatter, MetadataLoader loader) {
        this.keyFormatter = keyFormatter;
        this.loader = loader;
    }

    @Override
    public RegionMetadata getByCallingCode(int countryCode) {
        // Codes for which isGeoCallingCode is true are rejected before any file is loaded.
        if (geo.GeoEntities.isGeoCallingCode(countryCode)) {
            throw new IllegalArgumentException(countryCode + " calling code belongs to a geo entity");
        }
        // With a PrefixedKeyFormatter("meta"), code 44 gives the file name "meta_44".
        String metadataName = keyFormatter.format(countryCode);
        DualIndexRegistry registry = (DualIndexRegistry) loader.getRegistry(metadataName);
        // Null when the file held no entry for this code, or when the entry was filed in the
        // region index by DualIndexRegistry.add.
        return registry.findByCode(countryCode);
    }

    @Override
    public RegionMetadata getByRegionCode(String regionCode) {
        boolean isGeoRegion = geo.GeoEntities.isGeoRegion(regionCode);
        // Only regions that pass isGeoRegion are accepted, matching the ones DualIndexRegistry.add
        // stores in its region index.
        if (!isGeoRegion) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        String metadataName = keyFormatter.format(regionCode);
        DualIndexRegistry registry = (DualIndexRegistry) loader.getRegistry(metadataName);
        return registry.findByRegion(regionCode);
    }
}
