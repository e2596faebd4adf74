/*
 * Handles the install referrer broadcast: the "referrer" extra is URL-decoded, parsed as a query
 * string, and known campaign parameters are copied into a Bundle. The install is classed only when
 * at least one of utm_campaign, utm_source, utm_medium, gclid or campaignid is present. It then
 * gets one of four audience codes, stored in default SharedPreferences, where getAudiencesType
 * reads it back. Any exception during handling is swallowed inside onReceive.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {

    /**
     * Intent extra key holding the raw referrer string.
     */
    private static final String REFERRER = "referrer";

    private static final String UTM_CAMPAIGN = "utm_campaign";
    private static final String UTM_SOURCE = "utm_source";
    private static final String UTM_MEDIUM = "utm_medium";
    private static final String GCLID = "gclid";
    private static final String CAMPAIGN_ID = "campaignid";
    private static final String UTM_CONTENT = "utm_content";
    private static final String UTM_TERM = "utm_term";
    private static final String NETWORK = "network";
    private static final String CAMPAIGN_TYPE = "campaigntype";
    private static final String AUDIENCES_GP_ORGANIC = "AUDIENCE_GP_ORGANIC";
    private static final String AUDIENCES_APPCROSS = "AUDIENCES_APPCROSS";
    private static final String AUDIENCES_ADWORDS = "AUDIENCES_ADWORDS";
    private static final String AUDIENCES_THIRD_PART = "AUDIENCES_THIRD_PART";

    /**
     * SharedPreferences key under which one of the four AUDIENCES_TYPE codes is stored.
     */
    private static final String PREFS_AUDIENCES_TYPE = "com.install.referrer.audiences.type";

    private static final int AUDIENCES_TYPE_GP_ORGANIC = 10001;
    private static final int AUDIENCES_TYPE_APPCROSS = 10002;
    private static final int AUDIENCES_TYPE_ADWORDS = 10003;
    private static final int AUDIENCES_TYPE_THIRD_PART = 20000;

    private static final String TAG = "InstallReferrerReceiver";

    /**
     * Formats every key and value, so a bundle holding utm_source "a" gives "Bundle{ utm_source =>
     * a; }Bundle". Returns null for a null bundle.
     */
    private static String bundle2string(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle{");
        for (String key : bundle.keySet()) {
            sb.append(" ").append(key).append(" => ").append(bundle.get(key)).append(";");
        }
        sb.append(" }Bundle");
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra(REFERRER);
            // Empty or missing referrers skip parsing, so no audience type is written for them.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle params = parseReferrer(context, referrer);
                String logParas = bundle2string(params);
                params.putString("bundle", logParas);
            }
        } catch (Exception ignored){
        }
    }

    private Bundle parseReferrer(Context context, String referrer) throws UnsupportedEncodingException {

        String referrerString;
        // Decoding turns an escaped referrer such as
        // "utm_source%3Dgoogle-play%26utm_medium%3Dorganic" into
        // "utm_source=google-play&utm_medium=organic". Malformed escapes throw
        // IllegalArgumentException, which onReceive swallows.
        String urlDecodedReferrer = URLDecoder.decode(referrer, "UTF-8");

        // Without a "?" the text is prefixed with one so Uri.parse reads the whole string as the
        // query, for example "?utm_source=google-play&utm_medium=organic".
        if (urlDecodedReferrer.contains("?")) {
            referrerString = urlDecodedReferrer;
        } else {
            referrerString = "?" + urlDecodedReferrer;
        }

        Uri uri = Uri.parse(referrerString);

        Bundle bundle = new Bundle();

        String utmCampaign = null;
        String utmSource = null;
        String utmMedium = null;
        String gclid = null;
        String campaignid = null;
        String campaigntype = null;

        // Query parameters are read only from hierarchical URIs. Otherwise the six values stay
        // null and the empty check below returns early.
        if (uri.isHierarchical()) {
            utmCampaign = uri.getQueryParameter(UTM_CAMPAIGN);
            utmSource = uri.getQueryParameter(UTM_SOURCE);
            utmMedium = uri.getQueryParameter(UTM_MEDIUM);
            gclid = uri.getQueryParameter(GCLID);
            campaignid = uri.getQueryParameter(CAMPAIGN_ID);
            campaigntype = uri.getQueryParameter(CAMPAIGN_TYPE);
        }

        // campaigntype alone does not count: with only it present, the empty bundle is returned
        // and no audience type is stored.
        if (TextUtils.isEmpty(utmCampaign) && TextUtils.isEmpty(utmSource)
                && TextUtils.isEmpty(utmMedium) && TextUtils.isEmpty(gclid)
                && TextUtils.isEmpty(campaignid) ) {
            return bundle;
        }

        if (!TextUtils.isEmpty(utmCampaign)) {
            bundle.putString("utm_campaign", utmCampaign);
        }

        if (!TextUtils.isEmpty(utmSource)) {
            bundle.putString("utm_source", utmSource);
        }

        if (!TextUtils.isEmpty(utmMedium)) {
            bundle.putString("utm_medium", utmMedium);
        }

        if (!TextUtils.isEmpty(gclid)) {
            bundle.putString(GCLID, gclid);
        }

        if (!TextUtils.isEmpty(campaignid)) {
            bundle.putString(CAMPAIGN_ID, campaignid);
        }

        if (!TextUtils.isEmpty(campaigntype)) {
            bundle.putString(CAMPAIGN_TYPE, campaigntype);
        }

        // Only reached with a hierarchical uri, since otherwise every value above is null and the
        // method has already returned. These extras are copied when present but play no part in
        // the classification.
        String utmContent = uri.getQueryParameter(UTM_CONTENT);
        if (!TextUtils.isEmpty(utmContent))
            bundle.putString("utm_content", utmContent);

        String utmTerm = uri.getQueryParameter(UTM_TERM);
        if (!TextUtils.isEmpty(utmTerm))
            bundle.putString("utm_term", utmTerm);

        String network = uri.getQueryParameter(NETWORK);
        if (!TextUtils.isEmpty(network))
            bundle.putString(NETWORK, network);

        String aclid = uri.getQueryParameter("aclid");
        if (!TextUtils.isEmpty(aclid))
            bundle.putString("aclid", aclid);

        String cp1 = uri.getQueryParameter("cp1");
        if (!TextUtils.isEmpty(cp1))
            bundle.putString("cp1", cp1);

        String anid = uri.getQueryParameter("anid");
        if (!TextUtils.isEmpty(anid))
            bundle.putString("anid", anid);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Checks run in order and the first match wins. Source "google-play" with medium "organic"
        // gives 10001, "appcross" with "recommend" gives 10002, and a non-empty campaignid plus
        // campaigntype gives 10003. Anything else gives 20000, and each classified referrer
        // overwrites the stored value.
        if (isGpOrganic(utmSource, utmMedium)) {
            prefs.edit().putInt(PREFS_AUDIENCES_TYPE, AUDIENCES_TYPE_GP_ORGANIC).apply();
        } else if (isAppCross(utmSource, utmMedium)) {
            prefs.edit().putInt(PREFS_AUDIENCES_TYPE, AUDIENCES_TYPE_APPCROSS).apply();
        } else if (isAdWordsCampaign(campaignid, campaigntype)) {
            prefs.edit().putInt(PREFS_AUDIENCES_TYPE, AUDIENCES_TYPE_ADWORDS).apply();
        } else {
            prefs.edit().putInt(PREFS_AUDIENCES_TYPE, AUDIENCES_TYPE_THIRD_PART).apply();
        }

        return bundle;
    }

    private boolean isGpOrganic(String utmSource, String utmMedium) {
        return TextUtils.equals(utmSource, "google-play") && TextUtils.equals(utmMedium, "organic");
    }

    private boolean isAdWordsCampaign(String campaignid, String campaigntype) {
        return !TextUtils.isEmpty(campaignid) && !TextUtils.isEmpty(campaigntype);
    }

    private boolean isAppCross(String utmSource, String utmMedium) {
        return TextUtils.equals(utmSource, "appcross") && TextUtils.equals(utmMedium, "recommend");
    }

    /**
     * Returns 0 when no referrer has been classified yet.
     */
    public int getAudiencesType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(PREFS_AUDIENCES_TYPE, 0);
    }
}
