/*
 * Checks GovBoardDao's image upload and post deletion against the test server, reading back what
 * the server stored through NewsServer.stored.
 */
package com.solmelio.gansu.dao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.NewsServer;

public class GovBoardDaoTest extends ServerTestSupport {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final GovBoardDao dao = new GovBoardDao(context(), config);

    @Test
    public void uploadSendsTheFileAsMultipart() throws Exception {
        File image = folder.newFile("photo.png");
        // Writes five bytes, including a zero and 0xff, so the recorded size of 5 matches the
        // file's byte count.
        Files.write(image.toPath(), new byte[]{1, 2, 3, 0, (byte) 0xff});
        BoradUpLoadParams params = new BoradUpLoadParams();
        params.setFile(image);
        assertTrue(dao.uploadBoradImage(params).is_success());
        List<JsonObject> uploads = NewsServer.stored("upload");
        // Takes the last stored upload because the store may already hold others.
        JsonObject upload = uploads.get(uploads.size() - 1);
        assertEquals("photo.png", upload.get("name").getAsString());
        assertEquals(5, upload.get("size").getAsInt());
    }

    @Test
    public void deleteRemovesThePostById() {
        JsonObject post = new JsonObject();
        post.addProperty("id", "p9");
        // Seeds the server's board store directly, so the post exists before the detail and delete
        // calls.
        NewsServer.stored("board").add(post);
        GovDetailParams params = new GovDetailParams();
        params.setId("p9");
        assertTrue(dao.getGovDetail(params).is_success());
        assertTrue(dao.deleteBorad(params).is_success());
        // After deletion the detail lookup returns status 404 instead of succeeding.
        assertEquals(404, dao.getGovDetail(params).status);
    }
}
