/*
 * Robolectric tests of MainActivity against the local update server. They cover the sticker grid
 * and sharing with its storage and permission checks. They cover the apply button, which either
 * offers the keyboard in the store or opens the guide, and the served keyboard package and shop
 * logo with their fallbacks. They also cover the ad region rule and the analytics hooks. start
 * builds the activity and drops its splash launch; tap, cell and answerPermission then read the
 * shadow's queue of started intents, so each started activity must be consumed in order.
 */
package com.torlato.emoji.keyboard.sticker.poogif;

import static com.torlato.emoji.keyboard.sticker.poogif.Launch.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.torlato.emoji.keyboard.sticker.view.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The store search that get-more opens, and that the shop icon falls back to when no usable
     * logo was served.
     */
    static final String SEARCH = "market://search?q=pub:Sample Studio";
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The server is started before and again after each test, so a test that stops it still leaves
     * it running for the next one.
     */
    @Before
    public void startServer() throws Exception {
        UpdateServer.start();
    }

    @After
    public void restartServer() throws Exception {
        UpdateServer.start();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Drops the splash launch made on creation, so the next started intent is one the test
        // caused.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private View cell(int position) throws Exception {
        GridView grid = main.findViewById(R.id.sticker_grid);
        // getChildAt returns only views that exist, so this waits until three cells are laid out;
        // the tests use positions 0 to 2.
        idleUntil(() -> grid.getChildCount() == 3, 5000);
        return grid.getChildAt(position);
    }

    /** What the click starts: the data of the activity it opens, or its class name. */
    private String tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getData() != null ? next.getData().toString() : next.getComponent().getClassName();
    }

    private static boolean shows(ImageView view, int drawable) {
        Drawable d = view.getDrawable();
        // True only for a bitmap created from that resource id; a logo decoded from the server is
        // not, so it gives false.
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == drawable;
    }

    private static String serverFile(String path) throws Exception {
        // Reads the bodies the update server returns from stubs/server, so expectations follow
        // whatever those files contain.
        return new String(Files.readAllBytes(Paths.get("stubs/server", path)));
    }

    /** The store page of the package that logo.php names. */
    private static String logoDetails() throws Exception {
        return "market://details?id=" + serverFile("sticker/logo.php").split("\"package_name\":\"")[1].split("\"")[0];
    }

    private void answerPermission(int result) {
        Intent request = shadowOf(main).getNextStartedActivity();
        // The permission request arrives as a started activity with the platform's request action.
        // The result intent carries the permission names and grant codes: 0 grants and -1 denies,
        // as PackageManager defines them.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    private void installKeyboard(String pkg) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // A launcher activity with a MAIN/LAUNCHER filter is what makes getLaunchIntentForPackage
        // return an intent for this package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void gridShowsEveryStickerThroughTheStickerModelLoader() throws Exception {
        start();
        // The adapter holds one cell per file in the sticker asset folder.
        assertEquals(app.getAssets().list("sticker").length, ((GridView) main.findViewById(R.id.sticker_grid)).getCount());
        for (int i = 0; i < 3; i++) {
            ImageView image = cell(i).findViewById(R.id.sticker_img);
            idleUntil(() -> image.getDrawable() != null, 5000);
            assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void tappedStickerIsCopiedAndSharedThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        start();
        String[] stickers = app.getAssets().list("sticker");
        // Cells 0 and 2 are tried. Each sticker is copied to cache.gif or cache.png according to
        // its extension and exposed as a content URI whose bytes must match the asset.
        for (int i : new int[]{0, 2}) {
            cell(i).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("/sticker/" + (stickers[i].endsWith(".gif") ? "cache.gif" : "cache.png"), stream.getPath());
            try (InputStream shared = main.getContentResolver().openInputStream(stream);
                 InputStream asset = app.getAssets().open("sticker/" + stickers[i])) {
                assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
            }
        }
    }

    @Test
    public void shareChecksStorageAndAsksForThePermission() throws Exception {
        start();
        // External storage is not mounted at this point, so the first tap ends in the missing-card
        // toast.
        cell(0).performClick();
        assertEquals(app.getString(R.string.sd_card_does_not_exist), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        cell(0).performClick();
        // A denial with no rationale due falls through to the EasyPermissions settings dialog,
        // hosted in its holder activity; the positive button opens this app's details page.
        answerPermission(-1);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        AppSettingsDialogHolderActivity holder = Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, settings).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(pub.devrel.easypermissions.R.string.title_settings_dialog), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent details = shadowOf(holder).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getData().toString());

        // With a rationale due, the rationale dialog appears first, and no request starts until
        // its positive button is pressed; granting then lets the share chooser open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        cell(0).performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(pub.devrel.easypermissions.R.string.rationale_ask), shadowOf(rationale).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        answerPermission(0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void applyOpensTheGuideOrOffersTheKeyboard() throws Exception {
        start();
        String served = serverFile("theme_apply/package_name.php");
        // The served package name arrives over the network, so the test waits until the field
        // equals the served file's content.
        idleUntil(() -> served.equals(main.keyboardPackageName), 5000);
        View apply = main.findViewById(R.id.apply_button);
        // The served keyboard is not installed yet, so apply shows ConfirmDialog; its install
        // button opens that package's store page and closes the dialog.
        apply.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("market://details?id=" + served, tap(confirm.findViewById(R.id.confirm_install)));
        assertFalse(confirm.isShowing());

        // Having a different keyboard package installed is already enough for apply to open the
        // guide instead of the dialog.
        installKeyboard("com.kitkatandroid.keyboard");
        assertEquals(StickerGuideDialogActivity.class.getName(), tap(apply));
        installKeyboard(served);
        // Once the served package is installed, the guide receives it in key_pkg_name, and the
        // guide's button launches that package and finishes the guide.
        apply.performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(served, guide.getStringExtra("key_pkg_name"));
        StickerGuideDialogActivity guideActivity = Robolectric.buildActivity(StickerGuideDialogActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.open_keyboard).performClick();
        assertEquals(served, shadowOf(guideActivity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(guideActivity.isFinishing());
    }

    @Test
    public void servedKeyboardPackageNameIsCachedAndHandedOn() throws Exception {
        start();
        String served = serverFile("theme_apply/package_name.php");
        idleUntil(() -> served.equals(main.keyboardPackageName), 5000);
        // The served name is also stored in the default preferences under
        // new_keyboard_package_name_cache.
        assertEquals(served, PreferenceManager.getDefaultSharedPreferences(app).getString("new_keyboard_package_name_cache", ""));
        main.findViewById(R.id.apply_button).performClick();
        assertEquals("market://details?id=" + served, tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_install)));
    }

    @Test
    public void unreachableServerLeavesTheCacheAndTheShopDrawable() throws Exception {
        // With the server stopped, the value cached in preferences is kept. Apply still offers
        // cached.keyboard, and the shop keeps its built-in drawable and its search link.
        UpdateServer.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("new_keyboard_package_name_cache", "cached.keyboard").commit();
        start();
        idleUntil(() -> false, 1500);
        assertEquals("cached.keyboard", main.keyboardPackageName);
        main.findViewById(R.id.apply_button).performClick();
        assertEquals("market://details?id=cached.keyboard", tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_install)));
        ImageView shop = main.findViewById(R.id.iv_shop);
        assertTrue(shows(shop, R.drawable.shop));
        assertEquals(SEARCH, tap(shop));
    }

    @Test
    public void shopShowsTheServedLogoLinksItsPackageAndShakes() throws Exception {
        start();
        ImageView shop = main.findViewById(R.id.iv_shop);
        String details = logoDetails();
        // Once the logo info has loaded, tapping the shop opens the store page of the package the
        // info names instead of the search.
        idleUntil(() -> details.equals(tap(shop)), 5000);
        assertEquals(details, tap(shop));
        assertFalse(shows(shop, R.drawable.shop));
        // Six seconds of looper time must see the shake run exactly three times, stop, and leave
        // the icon at scale 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(3, main.animationCount);
        assertFalse(main.shakeAnimator.isStarted());
        assertEquals(1f, shop.getScaleX(), 0f);
    }

    @Test
    public void badLogoInfoLeavesTheShopDrawable() throws Exception {
        start();
        ImageView shop = main.findViewById(R.id.iv_shop);
        String logo = serverFile("sticker/logo.php").trim();
        String details = logoDetails();
        // Four broken replies: an image name changed to missing.png, truncated JSON, valid JSON
        // followed by more text, and an empty icon_url.
        String[] bad = {logo.replace("logo.png", "missing.png"), "{\"logo_list\":", logo + "{}",
                logo.replaceAll("\"icon_url\":\"[^\"]*\"", "\"icon_url\":\"\"")};
        for (String json : bad) {
            // Sending the good reply first puts each case in the logo state, so the switch back to
            // the search link and the built-in drawable comes from the bad reply.
            main.handler.obtainMessage(MainActivity.ActivityHandler.MSG_LOGO_INFO, logo).sendToTarget();
            idleUntil(() -> details.equals(tap(shop)), 5000);
            assertEquals(details, tap(shop));
            main.handler.obtainMessage(MainActivity.ActivityHandler.MSG_LOGO_INFO, json).sendToTarget();
            idleUntil(() -> SEARCH.equals(tap(shop)), 5000);
            assertEquals(json, SEARCH, tap(shop));
            assertTrue(json, shows(shop, R.drawable.shop));
        }
    }

    @Test
    public void getMoreOpensThePublisherSearch() {
        start();
        assertEquals(SEARCH, tap(main.findViewById(R.id.get_more_button)));
    }

    @Test
    public void adsRunOutsideChina() throws Exception {
        // Operator code 31026 carries mobile country code 310 rather than 460, so the app counts
        // as outside China and shows the banner ad.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperator("31026");
        start();
        idleUntil(() -> main.findViewById(R.id.adview).getVisibility() == View.VISIBLE, 2000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview).getVisibility());
        // Here the splash is expected to finish within two seconds.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing, 2000);
        assertTrue(splash.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noAdsInChina() {
        // With no operator set, the region check reports China, so no banner is created and the ad
        // view is gone; back still finishes the activity.
        start();
        assertNull(main.bannerAd);
        assertEquals(View.GONE, main.findViewById(R.id.adview).getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void analyticsTrackThePageAndTheOnlineConfigIsRefreshed() throws Exception {
        start();
        com.c.a.d agent = com.c.a.d.a.a();
        assertTrue(agent.e && agent.f);
        assertTrue(agent.b.a_4.containsKey(MainActivity.class.getName()));
        controller.pause();
        assertFalse(agent.b.a_4.containsKey(MainActivity.class.getName()));
        // The online config refresh shows only as log lines under the OnlineConfigAgent tag,
        // polled for up to two seconds.
        idleUntil(() -> !ShadowLog.getLogsForTag("OnlineConfigAgent").isEmpty(), 2000);
        List<ShadowLog.LogItem> refreshed = ShadowLog.getLogsForTag("OnlineConfigAgent");
        assertFalse(refreshed.isEmpty());
    }
}
