package l9;

import java.util.ArrayList;
import java.util.List;

import tv.perception.android.library.player.DrmEncryptionMethod;
import tv.perception.android.library.player.DrmType;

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
