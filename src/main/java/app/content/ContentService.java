package app.content;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import app.category.CategoryResponse;
import app.channel.model.ChannelList;
import app.channels.ChannelLookup;
import app.history.WatchHistoryResponse;
import app.position.WatchPositionRequest;
import app.position.WatchPositionResponse;
import app.recording.PvrResponse;
import app.support.Logger;
import app.vod.VodResponse;

import platform.PlatformState;

import session.WaterlooAuth;

import tv.perception.android.App;
import tv.perception.android.api.model.ApiResponse;

/**
 * Client of the content API. Requests carry the stored session's token; each answer goes through
 * ApiResponse.handleErrors, and a failed request or an API error gives null.
 */
public class ContentService {
    /**
     * System property naming the API base URL; App.getBaseUrl(false) when unset.
     */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    private static final Gson GSON = new Gson();

    /**
     * Forgets the platform state and the channel list, e.g. when the session changes.
     */
    public static void reset() {
        PlatformState.setReady(false);
        refresh();
    }

    /**
     * Drops the loaded channel list, so the next syncContent loads it again.
     */
    public static void refresh() {
        ChannelLookup.setChannels(null);
    }

    public static void initialize() {
        PlatformState.setReady(request("/platform", null, ApiResponse.class) != null);
    }

    /**
     * Loads the channel list unless it is loaded already.
     */
    public static void syncContent() {
        if (ChannelLookup.getAllChannels().isEmpty()) {
            ChannelList channelList = request("/channels", null, ChannelList.class);
            if (channelList != null) {
                ChannelLookup.setChannels(channelList.getChannels());
            }
        }
    }

    public static CategoryResponse getHomeCategories() {
        return request("/home/categories", null, CategoryResponse.class);
    }

    public static WatchHistoryResponse getWatchHistory() {
        return request("/history", null, WatchHistoryResponse.class);
    }

    public static WatchPositionResponse getWatchPositions(List<WatchPositionRequest> requests) {
        return request("/positions", requests, WatchPositionResponse.class);
    }

    public static VodResponse getVods(Set<Integer> vodIds) {
        return request("/vods?ids=" + TextUtils.join(",", vodIds), null, VodResponse.class);
    }

    public static PvrResponse getRecordings(Set<Integer> recordingIds) {
        return request("/recordings?ids=" + TextUtils.join(",", recordingIds), null, PvrResponse.class);
    }

    public static PvrResponse getRecentRecordings() {
        return request("/recordings/recent", null, PvrResponse.class);
    }

    public static VodResponse getRentedContent() {
        return request("/vods/rented", null, VodResponse.class);
    }

    public static CategoryResponse getCategories(List<Integer> categoryIds) {
        return request("/categories?ids=" + TextUtils.join(",", categoryIds), null, CategoryResponse.class);
    }

    /**
     * GET, or POST of the body as JSON when there is one.
     */
    private static <T extends ApiResponse> T request(String path, Object body, Class<T> responseType) {
        try {
            URL url = new URL(System.getProperty(BASE_URL_PROPERTY, App.getBaseUrl(false)) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + WaterlooAuth.getUserToken());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                    GSON.toJson(body, writer);
                }
            }
            // API errors come with an error status and the error in the body
            InputStream stream = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            T response;
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                response = GSON.fromJson(reader, responseType);
            }
            response.handleErrors();
            return response.getErrorType() == 0 ? response : null;
        } catch (Exception e) {
            Logger.log("[CONTENT] request failed: " + path + " " + e);
            return null;
        }
    }
}
