/*
 * Builds metadata file names by prefixing a validated key.
 */
package phone.metadata;

import java.util.regex.Pattern;

public final class PrefixedKeyFormatter implements KeyFormatter {

    /**
     * The whole key must be letters or digits: "44" and "GB" pass, "" and "en-US" throw.
     */
    private static final Pattern ALPHANUMERIC = Pattern.compile("^[\\p{L}\\p{N}]+$");

    private final String prefix;

    public PrefixedKeyFormatter(String prefix) {
        // With prefix "meta", "GB" formats to "meta_GB".
        this.prefix = prefix + "_";
    }

    @Override
    public String format(Object input) {
        String key = input.toString();
        if (!ALPHANUMERIC.matcher(key).matches()) {
            throw new IllegalArgumentException("Invalid key: " + key);
        }
        return this.prefix + key;
    }
}
