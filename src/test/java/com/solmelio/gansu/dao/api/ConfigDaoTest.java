/*
 * Exercises ConfigDao against the test server: site info and the ad list it names, channel lists
 * loaded from JSON paths, and single and batch downloads into a temporary folder.
 */
package com.solmelio.gansu.dao.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigDaoTest extends ServerTestSupport {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so no download target exists
     * when a test starts.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ConfigDao dao = new ConfigDao(context(), config);

    @Test
    public void siteInfoFromItsFileAndFromTheApiLeadToTheAds() {
        // Both flag values must succeed. The first result's ad JSON path then feeds the splash-ad
        // request, which must list two pictures.
        RequestSiteInfoResult site = dao.getSiteInfo(true);
        assertTrue(site.is_success());
        assertTrue(dao.getSiteInfo(false).is_success());
        RequestSplashADParam param = new RequestSplashADParam();
        param.setJsonUrl(site.getAdJsonPath());
        SplashADResult ads = dao.getSplashAd(param);
        assertTrue(ads.is_success());
        assertEquals(2, ads.getPicList().size());
    }

    @Test
    public void channelListFromAJsonPathSucceedsOnlyWithAnId() {
        ChannelListParams params = new ChannelListParams();
        params.setJsonPath("json/channel/channel.json");
        assertTrue(dao.getChannelList(params).is_success());
        assertEquals(3, dao.getChannelList(params).getList().size());
        // Pointing at another JSON file must give a failed result rather than a thrown exception.
        params.setJsonPath("json/runType.json");
        assertFalse(dao.getChannelList(params).is_success());
    }

    @Test
    public void downloadReportsProgressAndKeepsAnExistingFile() {
        File target = new File(folder.getRoot(), "app.apk");
        List<long[]> progress = new ArrayList<>();
        // Stores each callback as {current, total, done as 1 or 0}, so whole events can be
        // compared with assertArrayEquals.
        ProgressListener record = (current, total, done) -> progress.add(new long[]{current, total, done ? 1 : 0});
        // The URL ends with a slash, yet the target still ends up at 32 KiB and the last event is
        // 32768 of 32768, done.
        assertTrue(dao.downloadFile(target.getPath(), "https://media-platform.example/media/app.apk/", record));
        assertEquals(32 * 1024, target.length());
        assertArrayEquals(new long[]{32 * 1024, 32 * 1024, 1}, progress.get(progress.size() - 1));

        progress.clear();
        // The target now exists and the URL is different: exactly one event is reported, {100,
        // 100, done}.
        assertTrue(dao.downloadFile(target.getPath(), "https://media-platform.example/media/other.apk", record));
        assertEquals(1, progress.size());
        assertArrayEquals(new long[]{100, 100, 1}, progress.get(0));
    }

    @Test
    public void downloadFilesStopsAtTheFirstFailure() {
        String dir = folder.getRoot().getPath();
        // The middle URL is not served. ad1 is written, ad9 leaves no file and ad2 is not written,
        // so the call returns false.
        assertFalse(dao.downloadFiles(dir, Arrays.asList("https://media-platform.example/media/ad1.png",
                "https://media-platform.example/none/ad9.png", "https://media-platform.example/media/ad2.png"), null));
        assertTrue(new File(dir, "ad1.png").exists());
        assertFalse(new File(dir, "ad9.png").exists());
        assertFalse(new File(dir, "ad2.png").exists());
    }
}
