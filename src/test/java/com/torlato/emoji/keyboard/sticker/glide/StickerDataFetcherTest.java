/*
 * Checks two failure paths of StickerDataFetcher.loadData. A model naming a package that is not
 * installed yields null instead of a stream, while an installed package with a missing asset file
 * throws IOException.
 */
package com.torlato.emoji.keyboard.sticker.glide;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.bumptech.glide.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerDataFetcherTest {

    @Test
    public void missingPackageGivesNoStreamAndMissingFileFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertNull(new StickerDataFetcher(app, new StickerModel("no.such.package", "sticker", "sticker_1.png")).loadData(Priority.NORMAL));
        StickerDataFetcher missing = new StickerDataFetcher(app, new StickerModel(app.getPackageName(), "sticker", "none.png"));
        assertThrows(java.io.IOException.class, () -> missing.loadData(Priority.NORMAL));
        // cleanup is called after a load that failed, so it must cope with no stream having been
        // opened.
        missing.cleanup();
    }
}
