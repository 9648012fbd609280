/*
 * Looks up region metadata by region code, loading the file named by the formatted code and then
 * reading the shared index.
 */
package phone.metadata;

import phone.RegionMetadata;

public final class RegionMetadataLookup implements RegionLookup {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader loader;

    public RegionMetadataLookup(KeyFormatter keyFormatter, phone.MetadataStreamSource source, parsing.MetadataStreamParser parser) {
        this(keyFormatter, new LazyMetadataLoader(source, parser, KeyedIndex.createRegionIndex()));
    }

    public RegionMetadataLookup(KeyFormatter keyFormatter, MetadataLoader loader) {
        this.keyFormatter = keyFormatter;
        this.loader = loader;
    }

    @Override
    public RegionMetadata getByRegionCode(String regionCode) {
        // A null regionCode throws NullPointerException inside format, through toString.
        String metadataName = keyFormatter.format(regionCode);
        // The loader's registry must be a KeyedIndex, as the convenience constructor supplies, or
        // this cast throws ClassCastException.
        KeyedIndex registry = (KeyedIndex) loader.getRegistry(metadataName);
        // Null when the loaded file has no entry for regionCode.
        return registry.get(regionCode);
    }
}
