/*
 * Combines region-code and calling-code lookup in one type.
 */
package phone.metadata;

public interface PhoneMetadataLookup extends RegionLookup, CallingCodeLookup {
}
