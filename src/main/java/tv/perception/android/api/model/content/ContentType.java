/*
 * Content kinds; @Keep stops code shrinking from renaming these constants.
 */
package tv.perception.android.api.model.content;

import androidx.annotation.Keep;

/**
 * Content types
 */
@Keep
public enum ContentType {
    TV, RADIO, PVR, VOD
}
