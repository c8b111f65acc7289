package tv.perception.android.library.player;

import java.util.ArrayList;
import java.util.List;

/**
 * A DRM system and the encryption methods the device plays with it (written with Gson).
 */
public class DrmSchemeInfo {
    private final DrmType type;
    private final List<DrmEncryptionMethod> encryptionMethods = new ArrayList<>();

    public DrmSchemeInfo(DrmType type) {
        this.type = type;
    }

    public void addEncryptionMethod(DrmEncryptionMethod method) {
        encryptionMethods.add(method);
    }
}
