/*
 * Shows a grid of sticker images bundled in the app's assets and shares a chosen sticker as an
 * image file once write-storage permission is held. On create, three handler messages are queued.
 * One fetches a keyboard package name from a server and caches it in default shared preferences.
 * One fetches logo JSON, which is parsed into a StickerInfo whose icon loads into the shop image.
 * One pulses that shop image. Banner and interstitial ads exist only when Util.isAppUsedInCN is
 * false, and in that case the back key shows the interstitial when it is ready.
 */
package com.torlato.emoji.keyboard.sticker.poogif;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.c.a.a.ab;
import com.c.a.a.ar;
import com.c.a.a.as;
import com.c.a.d$2;
import com.c.a.d$3;
import com.c.b.a_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlato.emoji.keyboard.sticker.entity.StickerInfo;
import com.torlato.emoji.keyboard.sticker.entity.StickerList;
import com.torlato.emoji.keyboard.sticker.glide.StickerModel;
import com.torlato.emoji.keyboard.sticker.utils.AssetsFileUtils;
import com.torlato.emoji.keyboard.sticker.utils.FileUtils;
import com.torlato.emoji.keyboard.sticker.utils.Util;
import com.torlato.emoji.keyboard.sticker.view.ConfirmDialog;
import com.torlato.emoji.keyboard.sticker.view.SoloContent;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.a.g;
import pub.devrel.easypermissions.c;

/**
 * The two a(...) methods further down are this class's overrides of the implemented interface;
 * they are the path by which the permission flow reaches shareSticker or the settings screen.
 */
public class MainActivity extends Activity implements pub.devrel.easypermissions.b.a {

    private View getMoreButton;
    private ImageView shopImage;
    private Button applyButton;
    private GridView stickerGrid;
    Activity activity;
    MoPubView bannerAd;
    private MoPubInterstitial interstitialAd;
    private StickerAdapter stickerAdapter;
    private StickerInfo stickerInfo;
    private SoloContent soloContent;
    String keyboardPackageName;
    /**
     * Set on a grid click before the permission check, so shareSticker can still read it when the
     * grant arrives later through a callback.
     */
    private String selectedSticker;
    ConfirmDialog confirmDialog;
    AnimatorSet shakeAnimator;
    /**
     * Filled once by the runnable posted in onCreate; the adapter reads it for count, items and
     * views.
     */
    private List<String> stickerNames = new ArrayList<String>();
    /**
     * Chooses the shop click target: true only after Glide reports the remote icon ready, false
     * after any logo error or empty or unparsable data.
     */
    private boolean iconLoaded = false;
    /**
     * Holds the activity through a weak reference inside ActivityHandler, so queued messages do
     * not pin a destroyed activity.
     */
    final ActivityHandler handler = new ActivityHandler(this);
    /**
     * Computed once when the class loads. shareSticker writes a fixed-name file here, so each
     * share overwrites the previous one.
     */
    private final static String stickerDir = Environment.getExternalStorageDirectory().toString() + File.separator + "EmojiKeyboard/sticker";
    /**
     * Counts shake runs. Starting at 1, the end listener restarts while it is below 3: 1 to 2,
     * then 2 to 3, then it stops, giving three runs in all.
     */
    int animationCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The splash screen is started before the layout is set, so it opens above this activity,
        // which keeps building underneath.
        startActivity(new Intent(MainActivity.this, SplashActivity.class));
        setContentView(R.layout.main);

        // The ad objects exist only inside this branch. onBackPressed and onDestroy repeat the
        // same check before touching them, so they are never used while null.
        if (!Util.isAppUsedInCN(this)) {
            interstitialAd = new MoPubInterstitial(this, getString(R.string.mopub_out_interstital_ad_id));
            interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    // Back presses show the interstitial instead of leaving, so clicking it closes
                    // this screen as a normal back press would.
                    MainActivity.this.finish();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // Dismissing the interstitial also finishes the activity, completing the back
                    // press it replaced.
                    MainActivity.this.finish();
                }
            });
            interstitialAd.load();

            bannerAd = (MoPubView) findViewById(R.id.adview);
            bannerAd.setAdUnitId(getString(R.string.mopub_banner_ad_id));
            bannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // The banner is shown only after a successful load. Failures leave it in the
                    // layout's initial state.
                    bannerAd.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
            bannerAd.loadAd();
        }

        soloContent = new SoloContent(this);
        confirmDialog = new ConfirmDialog(this);

        // A package name cached by an earlier successful fetch overrides the built-in default. The
        // dialog is only given a name when a cache exists.
        String cache = PreferenceManager.getDefaultSharedPreferences(activity).getString("new_keyboard_package_name_cache", "");

        if (!TextUtils.isEmpty(cache)) {
            confirmDialog.setPkgName(cache);
            keyboardPackageName = cache;
        } else {
            keyboardPackageName = "emoji.keyboard.emoticonkeyboard";
        }

        // These run on the main looper after onCreate returns, in this order. The package-name
        // response can arrive later and replace keyboardPackageName and the cache.
        handler.sendEmptyMessage(ActivityHandler.MSG_KEYBOARD_PACKAGE_NAME);
        handler.sendEmptyMessage(ActivityHandler.MSG_LOGO_JSON);
        handler.sendEmptyMessage(ActivityHandler.MSG_SHAKE_IMAGE);

        applyButton = (Button) findViewById(R.id.apply_button);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either the current package name or the fixed second package counts as installed.
                // When both are present, the extra carries keyboardPackageName because it is
                // checked first.
                if (Util.isInstalled(activity, keyboardPackageName)
                        || Util.isInstalled(activity, "com.kitkatandroid.keyboard")) {
                    Intent intent = new Intent(MainActivity.this, StickerGuideDialogActivity.class);
                    if (Util.isInstalled(activity, keyboardPackageName)) {
                        intent.putExtra("key_pkg_name", keyboardPackageName);
                    } else if (Util.isInstalled(activity, "com.kitkatandroid.keyboard")) {
                        intent.putExtra("key_pkg_name", "com.kitkatandroid.keyboard");
                    }
                    startActivity(intent);
                } else {
                    confirmDialog.show();
                }
            }
        });

        getMoreButton = findViewById(R.id.get_more_button);
        getMoreButton.setOnClickListener(soloContent.new SoloOnclickListener());

        shopImage = (ImageView) findViewById(R.id.iv_shop);
        shopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded icon leads to the store page of the package named in the logo data.
                // With no icon, the click falls back to a store search.
                if (iconLoaded) {
                    if (stickerInfo != null) {
                        Util.startActivity(activity, "market://details?id=" + stickerInfo.getPackage_name());
                    }
                } else {
                    Util.startActivity(activity, "market://search?q=pub:Sample Studio");
                }
            }
        });

        stickerAdapter = new StickerAdapter();
        stickerGrid = (GridView) findViewById(R.id.sticker_grid);
        stickerGrid.setAdapter(stickerAdapter);
        // Posted to the handler, so asset listing runs after onCreate on the main thread. A null
        // listing leaves the grid empty because count stays 0.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String[] allFileNames = AssetsFileUtils.getAllFileNameFromAssetsFile(MainActivity.this, getPackageName(), "sticker");
                if (allFileNames != null) {
                    for (String fileName : allFileNames) {
                        stickerNames.add(fileName);
                    }
                    stickerAdapter.notifyDataSetChanged();
                }
            }
        });

        // Refresh the online configuration in the background
        a_2 configAgent = a_2.a();
        // Starts a new thread for a runnable built from the application context. Any exception
        // while starting it is logged, not thrown.
        try {
            if (this == null) {
                com.c.b.b.b("OnlineConfigAgent", "unexpected null context in updateOnlineConfig");
            } else {
                new Thread(configAgent.new b(getApplicationContext())).start();
            }
        } catch (Exception exception) {
            com.c.b.b.b("OnlineConfigAgent", "exception in updateOnlineConfig");
        }
    }

    /**
     * Returns null for empty input or for any failure inside the try. For example, '{...} x'
     * parses the object, but peek then sees extra content and throws JsonIOException, which is
     * caught, so null comes back. A JSON literal null gives a null list, and the exception from
     * reading it is caught the same way.
     */
    private StickerInfo parseStickerInfo(String stickerInfoJSON) {
        StickerInfo info = null;
        try {
            if (!TextUtils.isEmpty(stickerInfoJSON)) {
                Gson gson = new Gson();
                Type type = new TypeToken<StickerList>() {
                }.getType();
                Object parsed;
                if (stickerInfoJSON == null) {
                    parsed = null;
                } else {
                    StringReader reader = new StringReader(stickerInfoJSON);
                    JsonReader jsonReader = new JsonReader(reader);
                    parsed = gson.fromJson(jsonReader, type);
                    // Reject trailing content after the JSON document
                    if (parsed != null) {
                        try {
                            // Reading from a JsonReader only consumes the first value, so the
                            // remaining tokens are checked explicitly to reject anything after the
                            // document.
                            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonIOException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException malformed) {
                            throw new JsonSyntaxException(malformed);
                        } catch (IOException ioException) {
                            throw new JsonIOException(ioException);
                        }
                    }
                }
                StickerList stickerList = (StickerList) parsed;
                info = stickerList.getLogo_list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * When the flag and tracker are set, the current time is stored under this class's name in a
     * map guarded by that map's lock. analytics.a(this) is called when either flag is false. Then
     * a d$2 task is handed to as.a. Any Throwable is logged, so soloContent.onResume still runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start and page tracking
        if (this == null) {
            ar.c("unexpected null context in onResume");
        } else {
            com.c.a.d analytics = com.c.a.d.a.a();
            try {
                if (this == null) {
                    ar.c("unexpected null context in onResume");
                } else {
                    if (com.c.a.a_2.e && analytics.b != null) {
                        ab pageTracker = analytics.b;
                        String pageName = getClass().getName();
                        if (!TextUtils.isEmpty(pageName)) {
                            synchronized (pageTracker.a_4) {
                                pageTracker.a_4.put(pageName, System.currentTimeMillis());
                            }
                        }
                    }
                    if (!analytics.e || !analytics.f) {
                        analytics.a(this);
                    }
                    as.a(new d$2(analytics, this));
                }
            } catch (Throwable throwable) {
                ar.a("Exception occurred in Mobclick.onResume(). ", throwable);
            }
        }
        soloContent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session end and page tracking
        com.c.a.d analytics = com.c.a.d.a.a();
        try {
            if (this == null) {
                ar.c("unexpected null context in onPause");
            } else {
                if (com.c.a.a_2.e && analytics.b != null) {
                    analytics.b.a(getClass().getName());
                }
                if (!analytics.e || !analytics.f) {
                    analytics.a(this);
                }
                as.a(new d$3(analytics, this));
            }
        } catch (Throwable throwable) {
            if (ar.a) {
                ar.a("Exception occurred in Mobclick.onRause(). ", throwable);
            }
        }
        // Runs after the analytics block even if that block threw, since the catch swallows every
        // Throwable.
        soloContent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The CN check comes first, so interstitialAd is read only when it was created. When no ad
        // is ready, back behaves normally.
        if (!Util.isAppUsedInCN(this) && interstitialAd.isReady()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated allows an options menu that has no items.
        return true;
    }

    /**
     * Backs the sticker grid with the asset file names in stickerNames. Each cell loads its image
     * through Glide and shares that sticker on click.
     */
    final class StickerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // An empty list reports 0 cells rather than relying on size alone.
            if (stickerNames != null && !stickerNames.isEmpty()) {
                return stickerNames.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return stickerNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views keep their ViewHolder in the tag, so findViewById runs only when a
            // cell is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_sticker,
                        parent, false);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.sticker_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String sticker = stickerNames.get(position);
            // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache; the
            // StickerModel names the package, the asset folder and the file.
            Glide.with(activity).
                    load(new StickerModel(getPackageName(), "sticker", sticker)).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(holder.iconView);

            // A new listener is set on every bind so the click captures the sticker of the current
            // position, not the one a recycled view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without external storage nothing is shared and a toast is shown, since
                    // shareSticker writes to the external sticker folder.
                    if (FileUtils.isSDExist()) {
                        selectedSticker = sticker;

                        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        // When pub.devrel.easypermissions.b.a returns true for these perms,
                        // sharing starts at once. Otherwise a request is built below.
                        if (pub.devrel.easypermissions.b.a(MainActivity.this, perms)) {
                            shareSticker();
                        } else {
                            // Build the permission request with default dialog texts
                            c.a builder = new c.a(MainActivity.this, perms);
                            // Clearing d makes the next check always fill it with the library's
                            // rationale_ask text. OK and Cancel become the default texts for e and
                            // f when they are unset.
                            builder.d = null;
                            if (builder.d == null) {
                                builder.d = builder.a.b().getString(pub.devrel.easypermissions.R.string.rationale_ask);
                            }
                            if (builder.e == null) {
                                builder.e = builder.a.b().getString(android.R.string.ok);
                            }
                            if (builder.f == null) {
                                builder.f = builder.a.b().getString(android.R.string.cancel);
                            }
                            c request = new c(builder.a, builder.c, builder.b, builder.d, builder.e, builder.f,
                                    builder.g_3);
                            // When the call returns false, the request goes out through the
                            // helper, and its result returns later through
                            // onRequestPermissionsResult. Otherwise the grant is reported directly
                            // below.
                            if (!pub.devrel.easypermissions.b.a(request.a.b(), request.a())) {
                                g helper = request.a;
                                String rationale = request.c;
                                String positiveButton = request.d;
                                String negativeButton = request.e;
                                int theme = request.f;
                                int requestCode = request.b;
                                String[] requestPerms = request.a();
                                boolean showRationale = false;
                                // One permission for which helper.a returns true is enough to show
                                // the rationale dialog with the texts built above. If none does,
                                // the helper requests directly.
                                for (String perm : requestPerms) {
                                    if (helper.a(perm)) {
                                        showRationale = true;
                                        break;
                                    }
                                }
                                if (showRationale) {
                                    helper.a(rationale, positiveButton, negativeButton, theme, requestCode, requestPerms);
                                    return;
                                }
                                helper.a(requestCode, requestPerms);
                                return;
                            }
                            // Already granted: report every permission as granted
                            Object host = request.a.a_4;
                            int requestCode = request.b;
                            String[] requestPerms = request.a();
                            // One entry per permission, each PERMISSION_GRANTED. With the single
                            // storage permission, the array is one element long.
                            int[] grantResults = new int[requestPerms.length];
                            for (int index = 0; index < requestPerms.length; index++) {
                                grantResults[index] = PackageManager.PERMISSION_GRANTED;
                            }
                            // Hands the synthetic all-granted results to the library with the
                            // request's host object, following the same route as a real result.
                            pub.devrel.easypermissions.b.a(requestCode, requestPerms, grantResults, host);
                        }
                    } else {
                        Toast.makeText(activity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        final class ViewHolder {
            ImageView iconView;
        }
    }

    /**
     * Releases resources in order: helper content, ads under the same CN guard, then every handler
     * message and runnable, since a null token matches all of them. This keeps queued work from
     * touching a dead activity.
     */
    @Override
    protected void onDestroy() {
        if (soloContent != null) {
            soloContent.onDestroy();
        }
        if (!Util.isAppUsedInCN(this)) {
            interstitialAd.destroy();
            bannerAd.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (shakeAnimator != null) {
            // Listeners are removed before end(), because end() fires onAnimationEnd, whose
            // listener would otherwise restart the shake.
            shakeAnimator.removeAllListeners();
            shakeAnimator.end();
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * Called with a request code; sharing proceeds only for code 0. Any other code is ignored.
     */
    @Override
    public final void a(int requestCode) {
        if (requestCode == 0) {
            shareSticker();
        }
    }

    /**
     * The loop stops at the first permission for which activityHelper.a returns false. Only then
     * is the settings dialog built and shown; if every permission returns true, nothing happens.
     */
    @Override
    public final void a(List<String> perms) {
        g activityHelper = g.a(this);
        int permsSize = perms.size();
        boolean shouldShowRationale = false;

        for (int i = 0; i < permsSize; i++) {
            shouldShowRationale = !activityHelper.a(perms.get(i));
            if (shouldShowRationale) {
                break;
            }
        }
        if (shouldShowRationale) {
            // Send the user to the app settings screen
            AppSettingsDialog.a builder = new AppSettingsDialog.a(this);
            // Each unset text falls back to a library or platform default. The request code
            // becomes 16061 unless the builder already holds a positive one.
            builder.d = TextUtils.isEmpty(builder.d)
                    ? builder.b.getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : builder.d;
            builder.e = TextUtils.isEmpty(builder.e)
                    ? builder.b.getString(pub.devrel.easypermissions.R.string.title_settings_dialog) : builder.e;
            builder.f = TextUtils.isEmpty(builder.f) ? builder.b.getString(android.R.string.ok) : builder.f;
            builder.g = TextUtils.isEmpty(builder.g) ? builder.b.getString(android.R.string.cancel) : builder.g;
            builder.h = builder.h > 0 ? builder.h : 16061;
            // FLAG_ACTIVITY_NEW_TASK is added only when builder.i is true. Otherwise no flags are
            // passed.
            int intentFlags = builder.i ? Intent.FLAG_ACTIVITY_NEW_TASK : 0;
            AppSettingsDialog dialog = new AppSettingsDialog(builder.a, builder.c, builder.d, builder.e, builder.f,
                    builder.g, builder.h, intentFlags);
            Intent intent = AppSettingsDialogHolderActivity.a(dialog.i, dialog);
            // The holder activity is started for a result from whichever host type the dialog
            // holds: an Activity, a support Fragment or a platform Fragment. Any other host starts
            // nothing.
            if (dialog.h instanceof Activity) {
                ((Activity) dialog.h).startActivityForResult(intent, dialog.f);
            } else if (dialog.h instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) dialog.h).startActivityForResult(intent, dialog.f);
            } else if (dialog.h instanceof Fragment) {
                ((Fragment) dialog.h).startActivityForResult(intent, dialog.f);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The raw results are passed on with this activity as the host object, after the
        // platform's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        pub.devrel.easypermissions.b.a(requestCode, permissions, grantResults, this);
    }

    /**
     * Does nothing when no sticker was chosen or the asset bytes come back null. Otherwise it
     * writes a fixed-name copy and shares it as an image.
     */
    private void shareSticker() {
        if (!TextUtils.isEmpty(selectedSticker)) {
            byte[] data = AssetsFileUtils.getFileFromAssets(activity, getPackageName(), "sticker", selectedSticker);
            if (data != null) {
                // The suffix picks the cache name: 'wave.gif' becomes cache.gif, while 'wave.png'
                // or any other non-gif name becomes cache.png.
                String fileName = selectedSticker.endsWith(".gif") ? "cache.gif" : "cache.png";
                FileUtils.store(data, stickerDir, fileName);

                File file;
                // The path is rebuilt with the same suffix rule so it names the file just written.
                // exists() decides between sharing and a not-found toast.
                if (selectedSticker.endsWith(".gif")) {
                    file = new File(stickerDir, "cache.gif");
                } else {
                    file = new File(stickerDir, "cache.png");
                }

                if (file.exists()) {
                    Util.shareImage(activity, file);
                } else {
                    Toast.makeText(activity, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen started for a result is not acted on when it returns; only the
        // superclass sees the result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Static with only a weak reference to the activity, so messages arriving after the activity
     * is collected are dropped by the null check below.
     */
    static final class ActivityHandler extends Handler {
        /**
         * The message codes: package-name fetch, logo JSON fetch, parsed logo data, logo failure,
         * and the shop-icon shake.
         */
        final static int MSG_KEYBOARD_PACKAGE_NAME = 0;
        final static int MSG_LOGO_JSON = 1;
        final static int MSG_LOGO_INFO = 2;
        final static int MSG_LOGO_ERROR = 3;
        final static int MSG_SHAKE_IMAGE = 4;
        private final WeakReference<MainActivity> activityRef;

        public ActivityHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final MainActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_KEYBOARD_PACKAGE_NAME:
                        // On success, the body is decoded with the platform default charset and
                        // becomes the package name for the dialog, the field and the cache.
                        // commit() writes the cache synchronously. On failure, the cached or
                        // default name is kept.
                        final AsyncHttpClient client = new AsyncHttpClient();
                        client.get("https://www.update-server.example:7080/theme_apply/package_name.php", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String pkgName = new String(responseBody, 0, responseBody.length);
                                activity.confirmDialog.setPkgName(pkgName);
                                activity.keyboardPackageName = pkgName;
                                PreferenceManager.getDefaultSharedPreferences(activity.activity).edit().putString("new_keyboard_package_name_cache", pkgName).commit();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            }
                        });
                        break;

                    case MSG_LOGO_JSON:
                        // Network results are turned into new messages on the same handler, so
                        // parsing and view updates happen in handleMessage. A failure becomes
                        // MSG_LOGO_ERROR.
                        AsyncHttpClient logoJsonClient = new AsyncHttpClient();
                        logoJsonClient.get("https://www.update-server.example:7080/sticker/logo.php", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String stickerInfoJSON = new String(responseBody, 0, responseBody.length);
                                activity.handler.sendMessage(activity.handler.obtainMessage(MSG_LOGO_INFO, stickerInfoJSON));
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                activity.handler.sendEmptyMessage(MSG_LOGO_ERROR);
                            }
                        });
                        break;

                    case MSG_LOGO_INFO:
                        // A null result, or a result with an empty icon URL, falls back to the
                        // bundled shop drawable with iconLoaded false. This matches
                        // MSG_LOGO_ERROR.
                        activity.stickerInfo = activity.parseStickerInfo(msg.obj.toString());
                        if (activity.stickerInfo != null) {
                            String iconUrl = activity.stickerInfo.getIcon_url();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                // Both listener methods return false, so Glide still sets the
                                // image or the error drawable itself. They only record the outcome
                                // in iconLoaded.
                                Glide.with(activity).
                                        load(iconUrl).
                                        listener(new RequestListener<String, GlideDrawable>() {
                                            @Override
                                            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                                       boolean isFirstResource) {
                                                activity.iconLoaded = false;
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                                activity.iconLoaded = true;
                                                return false;
                                            }
                                        }).placeholder(R.drawable.shop).error(R.drawable.shop).
                                        into(activity.shopImage);
                            } else {
                                activity.shopImage.setImageResource(R.drawable.shop);
                                activity.iconLoaded = false;
                            }
                        } else {
                            activity.shopImage.setImageResource(R.drawable.shop);
                            activity.iconLoaded = false;
                        }
                        break;

                    case MSG_LOGO_ERROR:
                        activity.shopImage.setImageResource(R.drawable.shop);
                        activity.iconLoaded = false;
                        break;
                    case MSG_SHAKE_IMAGE:
                        // Scales the shop icon on both axes together, 1 to 1.2 and back twice,
                        // over 1200 ms after a 500 ms delay. The end listener repeats this as
                        // counted by animationCount.
                        activity.shakeAnimator = new AnimatorSet();
                        activity.shakeAnimator.playTogether(
                                ObjectAnimator.ofFloat(activity.shopImage, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f),
                                ObjectAnimator.ofFloat(activity.shopImage, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f)
                        );
                        activity.shakeAnimator.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (activity.animationCount < 3) {
                                    activity.shakeAnimator.start();
                                    activity.animationCount++;
                                } else {
                                    // After the third run, the listeners are removed before end()
                                    // and cancel(), so those calls cannot trigger another restart.
                                    activity.shakeAnimator.removeAllListeners();
                                    activity.shakeAnimator.end();
                                    activity.shakeAnimator.cancel();
                                }
                            }
                        });
                        activity.shakeAnimator.setDuration(1200);
                        activity.shakeAnimator.setStartDelay(500);
                        activity.shakeAnimator.start();
                        break;

                    default:
                        break;
                }
            }

        }
    }
}
