package com.app.calcthevault.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void moveFileRefreshGalleryThenDeleteTheFolderWithAllItHolds() throws Exception {
        File photo = storage.newFile("photo.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        // Nested folders: the root is .clockVault, so deleting it must also remove .images and its
        // contents.
        File vault = storage.newFolder(".clockVault", ".images");

        // The file keeps its name, so photo.jpg ends up inside vault.
        BaseActivity.moveFile(photo, vault);

        assertFalse(photo.exists());
        assertArrayEquals(bytes, Files.readAllBytes(new File(vault, "photo.jpg").toPath()));

        // The media scanner shadow records each path it is asked to scan.
        BaseActivity.refreshGallery(RuntimeEnvironment.getApplication(), new File(vault, "photo.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(vault, "photo.jpg").getAbsolutePath()));

        File root = vault.getParentFile();
        // The root holds a subfolder with a file, which checks that deletion recurses.
        assertTrue(BaseActivity.deleteSelectedFiles(root));
        assertFalse(root.exists());
    }
}
