/*
 * Shows a splash screen for about ten seconds. It has five dots whose highlight steps across every
 * half second, a preview image loaded from the first entry in the app's "sticker" asset folder,
 * and two underlined clickable legal links. Unless Util.isAppUsedInCN reports true, it also loads
 * a MoPub interstitial and closes as soon as that ad is shown or fails to load. A Timer thread
 * ticks every 500 ms and posts message 7 to a main-thread Handler, which updates the dots and
 * finishes the activity when the countdown drops below zero. onDestroy cancels the timer, drops
 * queued messages and destroys the ad.
 */
package com.torlato.emoji.keyboard.sticker.poogif;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torlato.emoji.keyboard.sticker.glide.StickerModel;
import com.torlato.emoji.keyboard.sticker.utils.AssetsFileUtils;
import com.torlato.emoji.keyboard.sticker.utils.Util;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity{
    MoPubInterstitial interstitialAd;

    Timer timer = new Timer();
    /**
     * Ticks left. It starts at 20 and loses one per 500 ms tick, so the activity finishes on the
     * tick that takes it to -1, about 10 seconds after start.
     */
    private int countdown = 20;

    private ImageView dot1, dot2, dot3, dot4, dot5;
    private ImageView keyboardIcon;


    /**
     * Built during field initialisation on the main thread, so with no Looper argument it handles
     * messages on the main thread. That lets the view updates here run even though the ticks come
     * from the Timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:
                    countdown--;
                    // The five blocks map countdown modulo 5 to one focused dot: 19 lights dot1,
                    // 18 dot2, 17 dot3, 16 dot4, 15 dot5, then 14 lights dot1 again. The focus
                    // therefore sweeps left to right every 2.5 seconds, and 20 is never seen here
                    // because the decrement comes first.
                    if( countdown==0||countdown==5||countdown==10||countdown ==15 ){
                        dot1.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot2.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot3.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot4.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot5.setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
                    }
                    if( countdown==1||countdown==6||countdown==11||countdown ==16 ) {
                        dot1.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot2.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot3.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot4.setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
                        dot5.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if( countdown==2||countdown==7||countdown==12||countdown ==17 ) {
                        dot1.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot2.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot3.setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
                        dot4.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot5.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if( countdown==3||countdown==8||countdown==13||countdown ==18 ) {
                        dot1.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot2.setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
                        dot3.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot4.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot5.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    }
                    if( countdown==4||countdown==9||countdown==14||countdown ==19 ) {
                        dot1.setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
                        dot2.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot3.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot4.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                        dot5.setImageDrawable(getResources().getDrawable(R.drawable.dot_normal));
                    }
                    // Reached at -1, the 21st tick. The timer is cancelled before finish so no
                    // further messages are queued.
                    if (countdown < 0) {
                        timer.cancel();
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's background thread and only posts a message, leaving all view work to the
     * handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public final void run() {
            Message msg = new Message();
            msg.what = 7;
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        dot1 = (ImageView) findViewById(R.id.dot_1);
        dot2 = (ImageView) findViewById(R.id.dot_2);
        dot3 = (ImageView) findViewById(R.id.dot_3);
        dot4 = (ImageView) findViewById(R.id.dot_4);
        dot5 = (ImageView) findViewById(R.id.dot_5);
        keyboardIcon = (ImageView) findViewById(R.id.keyboard_icon);
        // Lists the "sticker" asset folder of this same package. The result is null when listing
        // fails, so both null and empty arrays are checked before the first name is taken.
        String[] packs = AssetsFileUtils.getAllFileNameFromAssetsFile(this, getPackageName(), "sticker");
        if (packs != null && packs.length != 0){
            String pack = packs[0];
            // With disk caching turned off, the image is decoded from the asset each time the
            // splash opens.
            Glide.with(this).load(new StickerModel(getPackageName(), "sticker", pack)).diskCacheStrategy(DiskCacheStrategy.NONE).into(keyboardIcon);
        }

        // The same check guards destroy in onDestroy, which relies on it giving the same answer so
        // that interstitialAd is non-null there.
        if (!Util.isAppUsedInCN(this)){
            interstitialAd = new MoPubInterstitial(this, getString(R.string.mopub_in_interstital_ad_id));//设置广告单元ID

            interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public final void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                    // Shows the ad only if it reports ready, then stops the countdown and closes
                    // the splash at once. If it is not ready, the countdown keeps running and ends
                    // the splash later.
                    if (interstitialAd.isReady()) {
                        interstitialAd.show();
                        timer.cancel();
                        SplashActivity.this.finish();
                    }
                }

                @Override
                public final void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                    Log.d("MoPub", "InterstitialADForIN error: " + moPubErrorCode.toString());
                    // A failed load ends the splash immediately instead of waiting out the
                    // countdown. The null check covers a timer already cleared by onDestroy.
                    if(timer!=null) {
                        timer.cancel();
                        finish();
                    }
                }

                @Override
                public final void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                }

                @Override
                public final void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                }

                @Override
                public final void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

                }
            });
            interstitialAd.load();
        }


        // A delay of zero makes the first tick fire right away, taking countdown to 19 and
        // lighting dot1. Later ticks follow every 500 ms.
        timer.schedule(timerTask, 00, 500);


        // Each link is built as an HTML anchor so Html.fromHtml turns it into a URLSpan, which is
        // then underlined across its whole length. LinkMovementMethod makes the TextView pass taps
        // to that span so the link opens.
        String url_privacy_policy = "<a href=\"http://www.legal-pages.example/xn/PrivacyPolicy.html\">" + getString(R.string.text_privacy_policy)+ "</a>";
        Spanned termsOfUse = Html.fromHtml("<a href=\"http://www.legal-pages.example/xn/terms_of_use.html\">" + getString(R.string.text_terms_service)+ "</a>");

        SpannableString s  = new SpannableString(termsOfUse);
        s.setSpan(new UnderlineSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView termsOfUseText = (TextView) findViewById(R.id.tv_terms_service);
        termsOfUseText.setText(s);
        termsOfUseText.setLinkTextColor(getResources().getColor(R.color.white));
        termsOfUseText.setMovementMethod(LinkMovementMethod.getInstance());

        Spanned wrap = Html.fromHtml(url_privacy_policy);
        SpannableString txt  = new SpannableString(wrap);
        txt.setSpan(new UnderlineSpan(), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView privacyPolicyText = (TextView) findViewById(R.id.tv_privacy_policy);
        privacyPolicyText.setText(txt);
        privacyPolicyText.setLinkTextColor(getResources().getColor(R.color.white));
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Left empty so the back key cannot close the splash; it ends only through the countdown or
     * the ad callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (!Util.isAppUsedInCN(this)){
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Nulling the timer after cancelling lets the ad failure callback see that it is gone.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // Drops tick messages already queued, so handleMessage cannot touch the dots or call
        // finish after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
