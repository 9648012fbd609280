/*
 * Lookup contract returning region metadata for a numeric calling code.
 */
package phone.metadata;

import phone.RegionMetadata;

public interface CallingCodeLookup {

    RegionMetadata getByCallingCode(int callingCode);
}
