/*
 * Holds state for a rotating banner tied to an Activity. It caches network availability when built
 * and again on each onResume. A Handler dispatches on message codes to change the banner item or
 * start a shake animation. The auto-change message posts itself again after each change, so once
 * sent it repeats at a fixed interval. Inner listeners react to clicks and to scroll changes of a
 * BannerRecyclerView.
 */
package com.torlato.emoji.keyboard.sticker.view;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlato.emoji.keyboard.sticker.utils.Util;

@SuppressWarnings("unused")
public class SoloContent {

    private static final String TAG = SoloContent.class.getSimpleName();

    private static final int BANNER_ITEM_SIZE = 5;

    /**
     * Both delays are in milliseconds for Handler posts, so 3 * 1000 gives a three-second rotation
     * interval.
     */
    private static final int CHANGE_ITEM_DELAY_TIME = 3 * 1000;
    private static final int SHAKE_DELAY_TIME = 300;

    /**
     * Message codes that handleMessage switches on; any other code is ignored.
     */
    private static final int AUTO_CHANGE_ITEM = 1;
    private static final int DELAY_START_SHAKE = 0;

    private static final int TO_RIGHT = 0;
    private static final int TO_LEFT = 1;

    private BannerRecyclerView mBannerRecyclerView;

    private AnimatorSet mAnimatorSet;

    private Activity mActivity;
    private boolean mIsShuffleClicked = false;

    private boolean mNetworkIsAvailable = false;
    private boolean mSoloIsInitialed = false;

    private SoloChangeListener mSoloChangeListener = new SoloChangeListener();

    /**
     * Direction starts as TO_RIGHT.
     */
    private int mDirection = TO_RIGHT;

    // Auto-change messages reschedule themselves
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_CHANGE_ITEM:
                    changeToNextItem();
                    // Posting the same code again after each change keeps the rotation going;
                    // without it, only one change would happen per message sent.
                    sendEmptyMessageDelayed(AUTO_CHANGE_ITEM, CHANGE_ITEM_DELAY_TIME);
                    break;
                case DELAY_START_SHAKE:
                    startShakeAnimation();
                    break;
            }
        }
    };

    public SoloContent(Activity activity) {
        mActivity = activity;
        mNetworkIsAvailable = Util.isNetworkAvailable(mActivity);
    }

    public void onResume() {
        // Network state is read again here because connectivity may change while the Activity is
        // paused.
        mNetworkIsAvailable = Util.isNetworkAvailable(mActivity);
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private void startShakeAnimation() {
    }

    private void changeToNextItem() {
    }

    public class SoloOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Util.startActivity(mActivity, "market://search?q=pub:Sample Studio");
            // The flag is set after the market intent is started.
            mIsShuffleClicked = true;
        }
    }

    public class SoloChangeListener implements BannerRecyclerView.OnItemScrollChangeListener {
        @Override
        public void onScrollStateChanged(int newState) {
        }

        @Override
        public void onChange(View view, int currentIndex) {
        }
    }

}
