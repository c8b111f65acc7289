package config;

/**
 * Version of the bundled web assets.
 */
public final class AssetConfig {
    public static final int VERSION = 1;

    private AssetConfig() {
    }
}
