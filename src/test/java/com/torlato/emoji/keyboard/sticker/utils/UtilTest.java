/*
 * Robolectric tests of Util's helpers. They cover loading a remote icon through Glide, the
 * dp-to-pixel conversion and the optimiser install-time check. They also cover the region checks
 * by operator, installed package and SIM country, the network check, and the toast shown when
 * sharing fails. Each test first sets the package manager, telephony or connectivity shadow state
 * that the helper reads.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import static com.torlato.emoji.keyboard.sticker.poogif.Launch.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loadGlideBitmapIconPutsTheBitmapInTheView() throws Exception {
        UpdateServer.start();
        ImageView view = new ImageView(app);
        // The URL points at the update server started above, and the bitmap arrives
        // asynchronously, hence the wait.
        Util.loadGlideBitmapIcon(app, view, "https://www.update-server.example:7080/sticker/logo.png");
        idleUntil(() -> view.getDrawable() != null, 5000);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxTruncatesTheScaledValue() {
        // hdpi scales by 1.5, so 10 dp gives exactly 15. 11 dp gives 16.5, which is cut to 16
        // rather than rounded to 17.
        assertEquals(15, Util.dpToPx(app.getResources(), 10));
        assertEquals(16, Util.dpToPx(app.getResources(), 11));
    }

    @Test
    public void optimiserCriteriaHoldForANewInstallAndStay() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Equal first-install and last-update times describe a fresh install, which passes.
        info.firstInstallTime = info.lastUpdateTime = 1000;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(Util.checkAndUpdateOptimiserCriteria(app));
        // An update after the first check still passes, so a positive result, once reached, is
        // kept.
        info.lastUpdateTime = 2000;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(Util.checkAndUpdateOptimiserCriteria(app));
    }

    @Test
    public void optimiserCriteriaFailForAnUpdatedInstall() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 2000;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Times that differ at the first check fail.
        assertFalse(Util.checkAndUpdateOptimiserCriteria(app));
    }

    @Test
    public void regionChecksReadTheOperatorAndTheSim() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // With no operator set, the check already reports China. 46001, with country code 460,
        // keeps that result and 31026 clears it.
        assertTrue(Util.isAppUsedInCN(app));
        shadowOf(telephony).setNetworkOperator("46001");
        assertTrue(Util.isAppUsedInCN(app));
        shadowOf(telephony).setNetworkOperator("31026");
        assertFalse(Util.isAppUsedInCN(app));
        shadowOf(telephony).setNetworkOperator("46001");
        // Installing the unlocker package named here turns the result false even with a 460
        // operator.
        PackageInfo unlocker = new PackageInfo();
        unlocker.packageName = "com.torlato.emoji.keyboard.tool.adunlocker";
        shadowOf(app.getPackageManager()).installPackage(unlocker);
        assertFalse(Util.isAppUsedInCN(app));

        // The US check reads the SIM country ISO code: US passes, gb does not.
        shadowOf(telephony).setSimCountryIso("US");
        assertTrue(Util.isAppUsedInUS(app));
        shadowOf(telephony).setSimCountryIso("gb");
        assertFalse(Util.isAppUsedInUS(app));
    }

    @Test
    public void networkIsAvailableOnMobileOrWifiOnly() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Mobile and Wi-Fi connections count as available and ethernet does not; no active network
        // at all also gives false.
        int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET};
        boolean[] available = {true, true, false};
        for (int i = 0; i < types.length; i++) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(available[i], Util.isNetworkAvailable(app));
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Util.isNetworkAvailable(app));
    }

    @Test
    public void sharingAMissingFileShowsAToast() {
        // A file that does not exist makes shareImage show the File not found toast instead of
        // sharing.
        Util.shareImage(app, new File(app.getCacheDir(), "missing.png"));
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
    }
}
