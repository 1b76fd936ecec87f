/*
 * Full-screen fragment that shows one TTDrawFeedAd and closes itself after a skip countdown or a
 * fallback delay. onInit binds the views and keeps close disabled. With no ad it calls the
 * onAdFailed hook; otherwise it picks a random background and runs showAd. showAd moves the SDK's
 * ad view into adContainer, attaches the video, download and interaction listeners, updates the
 * action button after 3 s and starts a 5100 ms countdown after 10 s. Close paths run through
 * tryAutoClose, which notifies closeListener at most once. The static accessors let the timer and
 * listener classes read and change this state.
 */
package com.bytedance.bdtracker;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.controller.ad.VideoADButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DrawAdView extends AdHostFragment {
    public TTDrawFeedAd ad;
    public FrameLayout adContainer;
    public TextView titleView, descView;
    public VideoADButton actionButton;
    public ImageView coverImage, backgroundImage;
    public View clickView;
    public String sourceTitle;
    public RelativeLayout infoLayout;
    public TextView skipCountdownView;
    /**
     * Not used by this class's own logic; it is read and written through getRemainingMillis and
     * setRemainingMillis.
     */
    public long remainingMillis;
    public SimpleCallback adClosedListener;
    /**
     * When false at the 3 s mark, scheduleActionStatus leaves the action button unchanged.
     */
    public boolean visible = true;
    public String description;
    public boolean videoPlayed = false;
    public boolean downloadStarted = false;
    public boolean adClicked = false;
    /**
     * Returned by getPosId and never reassigned in this class.
     */
    public String posId = "1005";
    /**
     * Set once tryAutoClose gets past its guard. Every later call then returns at once, so
     * closeListener runs at most once per fragment.
     */
    public boolean autoCloseFired = false;
    /**
     * Absorbs one tryAutoClose call, which returns early and resets the flag. Example: with paused
     * true, a first tryAutoClose only sets it back to false, and a second call, such as the 20 s
     * fallback, closes.
     */
    public boolean paused = false;
    /**
     * Null until startCountdown runs 10 s after showAd. onDestroy passes it to TimerUtils.cancel
     * either way.
     */
    public CountDownTimer countDownTimer;
    /**
     * Called by tryAutoClose. adClosedListener, by contrast, is not called in this class and is
     * only returned by getAdClosedListener.
     */
    public SimpleCallback closeListener;

    // 供计时器和各监听器类访问的状态读写方法
    public static long getRemainingMillis(DrawAdView view) {
        return view.remainingMillis;
    }

    public static TextView getSkipCountdownView(DrawAdView view) {
        return view.skipCountdownView;
    }

    public static TTDrawFeedAd getAd(DrawAdView view) {
        return view.ad;
    }

    public static boolean isVideoPlayed(DrawAdView view) {
        return view.videoPlayed;
    }

    public static boolean isDownloadStarted(DrawAdView view) {
        return view.downloadStarted;
    }

    public static boolean isAdClicked(DrawAdView view) {
        return view.adClicked;
    }

    public static String getSourceTitle(DrawAdView view) {
        return view.sourceTitle;
    }

    public static String getDescription(DrawAdView view) {
        return view.description;
    }

    public static String getPosId(DrawAdView view) {
        return view.posId;
    }

    public static SimpleCallback getAdClosedListener(DrawAdView view) {
        return view.adClosedListener;
    }

    public static View getClickView(DrawAdView view) {
        return view.clickView;
    }

    public static void autoClose(DrawAdView view) {
        view.tryAutoClose();
    }

    public static VideoADButton getActionButton(DrawAdView view) {
        return view.actionButton;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static long setRemainingMillis(DrawAdView view, long remainingMillis) {
        view.remainingMillis = remainingMillis;
        return remainingMillis;
    }

    public static boolean setVisible(DrawAdView view, boolean visible) {
        view.visible = visible;
        return visible;
    }

    public static boolean setDownloadStarted(DrawAdView view, boolean downloadStarted) {
        view.downloadStarted = downloadStarted;
        return downloadStarted;
    }

    public static boolean setAdClicked(DrawAdView view, boolean adClicked) {
        view.adClicked = adClicked;
        return adClicked;
    }

    public static boolean setPaused(DrawAdView view, boolean paused) {
        view.paused = paused;
        return paused;
    }

    public static boolean setVideoPlayed(DrawAdView view, boolean videoPlayed) {
        view.videoPlayed = videoPlayed;
        return videoPlayed;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_ad;
    }

    /**
     * The ad may be null; onInit then calls onAdFailed instead of showing it. prepare runs before
     * the fragment is returned.
     */
    public static DrawAdView newInstance(String sourceTitle, TTDrawFeedAd ad) {
        DrawAdView fragment = new DrawAdView();
        fragment.sourceTitle = sourceTitle;
        fragment.ad = ad;
        fragment.prepare();
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    public final void startCountdown() {
        // 创建跳过倒计时
        // 参数：宿主、倒计时总时长、间隔，单位毫秒
        countDownTimer = new SkipCountdownTimer(this, 10*500+100, 1000, v -> tryAutoClose());
        // 启动倒计时
        countDownTimer.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is still null if the fragment is destroyed before the 10 s delay in
        // showAd has elapsed.
        TimerUtils.cancel(countDownTimer);
    }

    @Override
    public void onInit() {
        adContainer = findView(R.id.draw_ad_container);
        clickView = findView(R.id.draw_ad_click_area);
        titleView = findView(R.id.draw_ad_title);
        descView = findView(R.id.draw_ad_desc);
        actionButton = findView(R.id.draw_ad_action);
        coverImage = findView(R.id.draw_ad_cover);
        backgroundImage = findView(R.id.draw_ad_background);
        skipCountdownView = findView(R.id.draw_ad_skip);
        infoLayout = findView(R.id.draw_ad_info);
        // The info layout stays hidden until showAd reveals it. setCloseEnabled(false) is not
        // reversed anywhere in this class.
        infoLayout.setVisibility(View.GONE);
        setCloseEnabled(false);
        if (ad == null) {
            onAdFailed();
        } else {
            setRandomBackground();
            showAd();
        }
        // 20 秒兜底
        new Handler().postDelayed(() -> {
            if (FragmentChecks.isAlive(this)) {
                tryAutoClose();
            }
        }, 20000);
    }

    public final void tryAutoClose() {
        // Returns without closing when the fragment is detached, a close already fired, or paused
        // is set. Any such early return also clears paused.
        if (FragmentChecks.isDetached(this) || autoCloseFired || paused) {
            if (paused) {
                paused = false;
            }
            return;
        }
        autoCloseFired = true;
        // The skip view is made visible before closeListener is notified. With no listener set,
        // only the flag and the view change.
        Views.visible(skipCountdownView);
        if (closeListener != null) {
            closeListener.call();
        }
    }

    /**
     * Empty hook, called from onInit when newInstance received no ad.
     */
    public void onAdFailed() {
    }

    /**
     * Registers clickView as the click area and infoLayout as the creative area of adContainer
     * with the SDK. showAd calls this only after it has added the ad view to adContainer.
     */
    public final void registerInteraction() {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(clickView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(infoLayout);
        ad.registerViewForInteraction(adContainer, clickViewList, creativeViewList, new DrawInteractionListener(this));
    }

    public final void showAd() {
        getLoadingIndicator().hide();
        infoLayout.setVisibility(View.VISIBLE);
        // Closes with result 1 when the ad or the host activity is missing, and skips the
        // countdown, listener and button setup below.
        if (ad == null || hostActivity() == null) {
            withResult(Integer.valueOf(1)).close();
            return;
        }
        getContentRoot().postDelayed(() ->{
            // A page destroyed meanwhile starts no countdown, as onDestroy would not cancel it.
            if (FragmentChecks.isDetached(this))
                return;
            startCountdown();
            Views.visible(skipCountdownView);
        },10000);
        //标题文字
        titleView.setText(TextUtils2.isEmpty(ad.getSource()) ? "精选" : ad.getSource());
        //描述文字
        descView.setText(ad.getDescription());
        actionButton.setVisibility(View.VISIBLE);
        // The initial button status is 1 for download ads and 8 for every other interaction type.
        // scheduleActionStatus replaces it 3 s later.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            actionButton.setStatus(8);
        } else {
            actionButton.setStatus(1);
        }

        ad.setVideoAdListener(new DrawVideoListener(this));
        // The download listener is attached only for download-type ads.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new DrawDownloadListener(this));
        }
        ad.setActivityForDownloadApp(hostActivity());
        ad.setCanInterruptVideoPlay(false);

        // Android throws when a view that already has a parent is added to another ViewGroup, so
        // the ad view is detached first. This clears all of the old parent's children, not only
        // the ad view.
        ViewGroup parent = (ViewGroup) ad.getAdView().getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        //将可交互的广告view添加到自定义View
        adContainer.removeAllViews();
        adContainer.addView(ad.getAdView());
        registerInteraction();
        scheduleActionStatus();
    }

    /**
     * nextInt(5) yields 0 to 4, and each value has a case, so backgroundImage always gets one of
     * five images while coverImage gets the default.
     */
    public final void setRandomBackground() {
        // 默认封面图
        coverImage.setImageResource(R.mipmap.draw_ad_cover_default);

        // 随机选择一张背景图片
        int index = new Random().nextInt(5);
        switch (index) {
            case 0:
                backgroundImage.setImageResource(R.mipmap.draw_ad_bg_1);
                break;
            case 1:
                backgroundImage.setImageResource(R.mipmap.draw_ad_bg_2);
                break;
            case 2:
                backgroundImage.setImageResource(R.mipmap.draw_ad_bg_3);
                break;
            case 3:
                backgroundImage.setImageResource(R.mipmap.draw_ad_bg_4);
                break;
            case 4:
                backgroundImage.setImageResource(R.mipmap.draw_ad_bg_5);
                break;
        }
    }

    /**
     * 3000 ms after showAd, and only while visible is true, the interaction type sets the button
     * status: download gives 3, dial gives 7 and anything else gives 2. The action layout then
     * fades in. ad is non-null here, because showAd returns before this point when it is null.
     */
    public final void scheduleActionStatus() {
        new Handler().postDelayed(() -> {
            if (!visible) {
                return;
            }
            switch (ad.getInteractionType()) {
                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                    actionButton.setStatus(3);
                    break;
                case TTAdConstant.INTERACTION_TYPE_DIAL:
                    actionButton.setStatus(7);
                    break;
                default:
                    actionButton.setStatus(2);
                    break;
            }
            actionButton.fadeInActionLayout();
        }, 3000);
    }


}
