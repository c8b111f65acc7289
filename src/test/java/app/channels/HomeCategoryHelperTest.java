/*
 * Robolectric test that builds the home rows from a copied data set with a replaced
 * home_categories.json, after a login and a content sync, and checks the order of the row keys.
 * The stub API server is stopped after each test.
 */
package app.channels;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.content.ContentService;
import app.home.ChannelItem;
import standin.ApiServer;
import tv.perception.android.channels.service.ChannelJobs;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryHelperTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    @Test
    public void contentCategoryWhoseOffsetIsPastTheEndGoesLast() throws Exception {
        // category 9 is not found, so 7's offset (2) lies past the two other rows
        File data = ChannelJobs.copyData(temporaryFolder.newFolder());
        // Overwrites the copy in the temporary folder, so only these four entries are read. The
        // content categories have no name, only an id, and the expected key "7" shows that the id
        // becomes the row key.
        Files.write(new File(data, "home_categories.json").toPath(), ("[{\"categoryId\": 0, \"name\": \"Last watched\", \"type\": \"LAST_WATCHED\"},"
                + " {\"categoryId\": 9, \"type\": \"CONTENT_CATEGORY\"}, {\"categoryId\": 7, \"type\": \"CONTENT_CATEGORY\"},"
                + " {\"categoryId\": 0, \"name\": \"Rented\", \"type\": \"RENTED_CONTENT\"}]").getBytes());
        ChannelJobs.setUp(data);
        ChannelJobs.login("token-1", "{}");
        ContentService.syncContent();

        List<ChannelItem> rows = HomeCategoryHelper.buildHomeCategories();

        assertEquals(Arrays.asList("LAST_WATCHED", "RENTED_CONTENT", "7"), rows.stream().map(ChannelItem::getKey).collect(Collectors.toList()));
    }
}
