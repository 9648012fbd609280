/*
 * Registry that splits metadata between two keyed indexes: one keyed by region code and one keyed
 * by calling code.
 */
package phone.metadata;

import phone.RegionMetadata;

final class DualIndexRegistry implements MetadataRegistry {

    private final KeyedIndex byCode;
    private final KeyedIndex byRegion;

    public DualIndexRegistry() {
        this.byCode = KeyedIndex.createCodeIndex();
        this.byRegion = KeyedIndex.createRegionIndex();
    }

    @Override
    public void add(RegionMetadata metadata) {
        // Geographic regions are indexed by region code, everything else by calling code.
        boolean isGeoRegion = geo.GeoEntities.isGeoRegion((String) this.byRegion.getKeyExtractor().extractKey(metadata));
        if (isGeoRegion) {
            this.byRegion.add(metadata);
        } else {
            this.byCode.add(metadata);
        }
    }

    RegionMetadata findByCode(int code) {
        return this.byCode.get(code);
    }

    RegionMetadata findByRegion(String region) {
        return this.byRegion.get(region);
    }
}
