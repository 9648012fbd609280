/*
 * Opens metadata files as streams from an Android AssetManager, turning open failures into a null
 * result.
 */
package phone.metadata;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputSource implements phone.MetadataStreamSource {

    private final AssetManager assets;

    public AssetInputSource(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public InputStream open(String path) {
        // Asset paths are relative, so the leading character is dropped.
        String assetPath = path.substring(1);
        InputStream input;
        try {
            input = assets.open(assetPath);
        } catch (IOException e) {
            // An asset that cannot be opened yields null, so the caller gets null rather than an
            // IOException; an empty path instead throws from substring(1).
            return null;
        }
        return input;
    }
}
