/*
 * Holds a key formatter and a metadata loader for calling-code metadata.
 */
package phone.metadata;

public final class PhoneMetadataProvider implements CallingCodeMetadataSource {

    private final KeyFormatter keyFormatter;

    private final MetadataLoader loader;

    public PhoneMetadataProvider(KeyFormatter keyFormatter, phone.MetadataStreamSource source, parsing.MetadataStreamParser parser) {
        // The convenience constructor backs its lazy loader with a KeyedIndex keyed by calling
        // code.
        this(keyFormatter, new LazyMetadataLoader(source, parser, KeyedIndex.createCodeIndex()));
    }

    public PhoneMetadataProvider(KeyFormatter keyFormatter, MetadataLoader loader) {
        this.keyFormatter = keyFormatter;
        this.loader = loader;
    }
}
