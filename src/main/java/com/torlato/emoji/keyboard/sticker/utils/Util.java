/*
 * Static helpers for an Android app. They convert units, check installed packages and the network,
 * read the SIM and operator country, keep a one-way first-run preference flag, load Glide bitmaps
 * into ImageViews at a size based on screen density, and share an image file through a chooser.
 * The class keeps no mutable state. A few methods build on others: isAppUsedInCN uses isInstalled
 * and getMCC, checkAndUpdateOptimiserCriteria uses isNewInstalled, and loadGlideBitmapIcon uses
 * computeIconSize and loadGlideBitmap. Each Context-taking method reads system services, package
 * data or preferences at the time it is called.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torlato.emoji.keyboard.sticker.poogif.R;

import java.io.File;
import java.util.Locale;

public class Util {
    private static final String TAG = "Util";
    /**
     * Key in the default SharedPreferences for the flag that checkAndUpdateOptimiserCriteria sets
     * to true and never clears.
     */
    private static String PREF_RUN_OPTIMISER_CRITERIA = "pref_run_optimiser_criteria";
    /**
     * Mobile country code matched against the first three characters of the network operator
     * string in isAppUsedInCN.
     */
    private static final String CHINA_MCC = "460";


    public static int dpToPx(Resources resources, int dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // applyDimension multiplies dp by the display density and the cast truncates, so 10 dp at
        // density 1.5 gives 15 px, while 3 dp at density 1.33 gives 3.99 and becomes 3.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public static boolean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException for an absent package; any exception leaves
        // installed false and is only printed.
        try {
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean ret = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // This loop only logs the connected entries; the returned value depends solely on the
            // active network checked below.
            NetworkInfo[] infoss = connectivityManager.getAllNetworkInfo();
            if (infoss != null) {
                for (int i = 0; i < infoss.length; i++) {
                    if (infoss[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.d(TAG, "isNetworkAvailable -  I " + i);
                    }
                }
            }

            // The result is true only when an active network exists and its type is mobile or
            // Wi-Fi; any other type, or no active network, returns false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                Log.d(TAG, "isNetworkAvailable" + networkInfo.isAvailable());
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.d(TAG, "isNetworkAvailable - 3G network");
                    ret = true;
                } else {
                    Log.d(TAG, "isNetworkAvailable - no 3G network");
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.d(TAG, "isNetworkAvailable - wifi available");
                        ret = true;
                    } else {
                        Log.d(TAG, "isNetworkAvailable - wifi unavailable");
                    }
                }
            } else {
                Log.d(TAG, "isNetworkAvailable ");
            }
        }
        return ret;
    }

    public static String getSimCountryIso(Context context){
        TelephonyManager telephonyManager  =
                ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));

        // If the telephony service is not available, null is returned, which isAppUsedInUS treats
        // as not US.
        if(telephonyManager !=null)
        {
            return telephonyManager.getSimCountryIso();
        } else {
            return null;
        }
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static String getMCC(Context context) {
        String mcc = null;
        try {
            TelephonyManager tel = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The operator string starts with the three-digit MCC followed by the MNC, so "46001"
            // yields "460"; any exception, such as a string shorter than three characters, leaves
            // mcc null.
            String networkOperator = tel.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                mcc = networkOperator.substring(0, 3);
                return mcc;
            }
        }catch (Exception e){
        }
        return mcc;
    }

    public static boolean isAppUsedInCN(Context context) {
        // Only checked when the named package is absent; then an unknown or empty MCC also counts
        // as China, so a device with no registered operator returns true.
        if (!Util.isInstalled(context, "com.torlato.emoji.keyboard.tool.adunlocker")) {
            String mcc = getMCC(context);
            if (TextUtils.isEmpty(mcc) || CHINA_MCC.equals(mcc)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNewInstalled(Context context){
        try {
            PackageInfo currentVersionInfo;
            currentVersionInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (currentVersionInfo != null) {
                // Newly installed only if the app has never been updated since its first install
                return currentVersionInfo.lastUpdateTime == currentVersionInfo.firstInstallTime;
            } else {
                // A null PackageInfo falls back to treating the app as newly installed, matching
                // the exception path below.
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore. if there was no version registered, treat it as newly installed
        }
        return true;
    }

    public static boolean checkAndUpdateOptimiserCriteria(Context context) {
        // Once the flag is stored this always returns true. Otherwise a fresh install stores the
        // flag and returns true, so later calls keep returning true even after an app update. An
        // install that was already updated before the first call returns false every time.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_RUN_OPTIMISER_CRITERIA, false)){
            if (isNewInstalled(context)){
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_RUN_OPTIMISER_CRITERIA, true).apply();
            }else{
                return false;
            }
        }
        return true;
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does no validation; if no activity handles the intent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static boolean isAppUsedInUS(Context context){
        String iso = getSimCountryIso(context);
        // A null or empty ISO returns false; the comparison ignores case, so "US" and "us" both
        // match.
        return iso != null && "us".equals(iso.toLowerCase());
    }

    public static void loadGlideBitmapIcon(Context c, final ImageView imageView, String url){
        loadGlideBitmap(c, imageView, url, computeIconSize(c));
    }

    public static void loadGlideBitmap(Context c, final ImageView imageView, String url, Point p){
        try{
            // Load the request as a bitmap
            Glide.with(c).load(url).asBitmap()
                    .into(new SimpleTarget<Bitmap>(p.x, p.y) {
                        @Override
                        public final void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }


    private static Point computeIconSize(Context c){
        Point p = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int iconSize;
        // These sizes are raw pixels, not dp. Below 320 dpi the icon is 50 px, exactly 320 dpi
        // gives 70 px, and above it gives 100 px; for example, 240 dpi gives 50 and 480 dpi gives
        // 100.
        if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH){
            iconSize = 50;
        }else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH){
            iconSize = 70;
        }else{
            iconSize = 100;
        }
        p = new Point(iconSize, iconSize);
        return p;
    }
    public static void shareImage(Context mContext,File file){
        try{
            if(file.exists()){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.action_share_title)));
                }else {
                    Uri fileUri = FileProvider.getUriForFile(mContext, "com.torlato.emoji.keyboard.sticker.ChibiCouple.fileprovider", file);
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setDataAndType(fileUri, "image/*");
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.action_share_title)));
                }
            }else{
                // A missing file only shows a toast and opens no chooser.
                Toast.makeText(mContext,"File not found",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            // Every exception, including a failed chooser launch, is printed and swallowed.
            e.printStackTrace();
        }

    }
}
