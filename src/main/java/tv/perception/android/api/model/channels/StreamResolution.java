package tv.perception.android.api.model.channels;

import androidx.annotation.Keep;

/**
 * Resolution possibilities
 */
@Keep
public enum StreamResolution {
    SD("SD"),
    HD("HD"),
    _4K("4K"),
    _8K("8K");

    /**
     * Display label. Constants begin with an underscore because Java names cannot start with a
     * digit.
     */
    private final String name;

    /**
     * Constructor
     *
     * @param resolution Resolution i.e 4K, 8K
     */
    StreamResolution(String resolution) {
        name = resolution;
    }

    public String getName() {
        return name;
    }
}
