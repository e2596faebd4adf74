/*
 * Tests how InstallReferrerReceiver turns an install referrer into an audience type that
 * getAudiencesType reads back later.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final InstallReferrerReceiver receiver = new InstallReferrerReceiver();

    private static Intent referrer(String referrer) {
        return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
    }

    @Test
    public void installReferrerBroadcastStoresTheAudienceType() {
        // The referrer arrives URL-encoded, as in the broadcast; once decoded, source google-play
        // with medium organic gives 10001.
        app.sendBroadcast(referrer("utm_source%3Dgoogle-play%26utm_medium%3Dorganic").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10001, receiver.getAudiencesType(app));
    }

    @Test
    public void referrersAreClassifiedInOrderAndThoseWithoutIdsIgnored() {
        // Each row goes through onReceive in turn, and the stored type is read afterwards. The
        // google-play organic pair gives 10001 even when campaign keys are present. campaignid
        // with campaigntype gives 10003 and campaignid alone gives 20000. appcross without the
        // recommend medium gives 20000. The rows with no campaign id and no known source expect
        // the previous row's value.
        String[][] cases = {
                {"utm_source=appcross&utm_medium=recommend", "10002"},
                {"campaignid=5&campaigntype=search", "10003"},
                {"campaignid=5", "20000"},
                {"utm_source=google-play&utm_medium=organic&campaignid=5&campaigntype=search", "10001"},
                {"campaigntype=search&network=g", "10001"},
                {"utm_source=appcross", "20000"},
                {"utm_source=%zz", "20000"},
        };
        for (String[] c : cases) {
            receiver.onReceive(app, referrer(c[0]));
            assertEquals(c[0], Integer.parseInt(c[1]), receiver.getAudiencesType(app));
        }
    }
}
