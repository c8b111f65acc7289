// Stand-in for the TV provider support library's ChannelLogoUtils: hands a channel's logo as PNG
// to the provider under the channel's logo URI (the TV provider stand-in's way, see standin.TvProvider).
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;

import java.io.ByteArrayOutputStream;

public final class ChannelLogoUtils {
    public static void storeChannelLogo(Context context, long channelId, Bitmap logo) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put("logo", png.toByteArray());
        context.getContentResolver().update(TvContract.buildChannelLogoUri(channelId), values, null, null);
    }
}
