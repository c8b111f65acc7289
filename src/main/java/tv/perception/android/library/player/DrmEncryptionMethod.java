/*
 * Encryption modes that DrmSchemeInfo lists for each DRM system: CBCS with AES-CBC and CENC with
 * AES-CTR.
 */
package tv.perception.android.library.player;

public enum DrmEncryptionMethod {
    CBCS_AES_CBC,
    CENC_AES_CTR
}
