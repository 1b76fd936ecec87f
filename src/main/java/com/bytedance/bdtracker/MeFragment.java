/*
 * Drives the Me page. onInit looks up the views, registers the fragment as their click listener
 * and shows or hides parts of the page according to the VmNetSwitch flags. Each time the page
 * becomes visible, it reloads account info and, when the security flag is on, loads an ad card.
 * onClick routes each view id to a child fragment, a signed web page, a share action, cache
 * clearing or logout, and records analytics. The static accessors let other classes reach the
 * views and the balance refresh.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.android.base.view.RadiusImageView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.remote.model.VmConfig;
import com.ralsavan.piggery.remote.model.VmNetSwitch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MeFragment extends HomeChildFragment implements View.OnClickListener {

    /**
     * These fields are filled in onInit and stay null until then, so the accessors and
     * updateBalanceDisplay depend on onInit having run.
     */
    public TextView nickname, balanceText, tagText;
    public RadiusImageView avatarImage;
    public ImageView inviteButton;
    /**
     * Set only through newInstance; when true, back handling finishes the activity and swipe-back
     * is disabled.
     */
    public boolean standalone;

    public static TextView accessNickname(MeFragment fragment) {
        return fragment.nickname;
    }

    public static TextView accessTagText(MeFragment fragment) {
        return fragment.tagText;
    }

    public static TextView accessBalanceText(MeFragment fragment) {
        return fragment.balanceText;
    }

    public static RadiusImageView accessAvatarImage(MeFragment fragment) {
        return fragment.avatarImage;
    }

    public static ImageView accessInviteButton(MeFragment fragment) {
        return fragment.inviteButton;
    }

    public static void accessUpdateBalanceDisplay(MeFragment fragment) {
        fragment.updateBalanceDisplay();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Creates a page embedded in host rather than a standalone one.
     */
    public static MeFragment newInstance(HomeFragment host) {
        return newInstance(host, false);
    }

    public static MeFragment newInstance(HomeFragment host, boolean standalone) {
        MeFragment fragment = new MeFragment();
        fragment.host = host;
        fragment.standalone = standalone;
        return fragment;
    }

    /**
     * Always returns true, so this fragment consumes the back press. A standalone page asks
     * MainActivity to finish; an embedded one closes this fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (standalone)
            ((MainActivity) hostActivity()).tryFinish();
        else
            close();
        return true;
    }

    @Override
    public void onInit() {
        nickname = findView(R.id.nickname);
        avatarImage = findView(R.id.avatar);
        balanceText = findView(R.id.gold);
        balanceText.setOnClickListener(this);
        tagText = findView(R.id.tag_text);
        inviteButton = findView(R.id.invite_button);
        inviteButton.setOnClickListener(this);
        ImageView mallButton = findView(R.id.mall_button);
        mallButton.setOnClickListener(this);
        findView(R.id.clear_cache).setOnClickListener(this);
        if (standalone)
            swipeBackLayout().setEnableGesture(false);
        findView(R.id.invite_friend_layout).setOnClickListener(this);
        findView(R.id.logout_button).setOnClickListener(this);
        findView(R.id.check_update).setOnClickListener(this);
        findView(R.id.vip_layout).setOnClickListener(this);
        Button actionButton = findView(R.id.action_button);
        View closeButton = findView(R.id.close_button);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // With security on, the action button is shown and the close button is made invisible;
        // otherwise the close button, mall button and tag text are shown.
        if (VmNetSwitch.load().security) {
            Views.invisible(closeButton);
            Views.visible(actionButton);
        } else {
            Views.visible(closeButton, mallButton, tagText);
            // pig_image and layout_history get click listeners only in this branch, so their
            // onClick cases fire only when security is off and showPigInMe is on.
            if (VmNetSwitch.load().showPigInMe) {
                Views.gone(actionButton, findView(R.id.qr_code_button), findView(R.id.logout_button));
                findView(R.id.pig_image).setOnClickListener(this);
                findView(R.id.layout_history).setOnClickListener(this);
            }
        }
        TextView serviceText = findView(R.id.contact_service);
        VmConfig.Contact consumerServiceConfig = VmConfig.load().consumerServiceConfig;
        // Without a contact config, the label keeps the text from the layout.
        if (consumerServiceConfig != null)
            serviceText.setText(consumerServiceConfig.getLabel());
        findView(R.id.contact).setOnClickListener(this);
        ((TextView) findView(R.id.app_version)).setText("1.0.1.5");
        bindClickListeners();
        // Records a page view under the page name "我的" ("Me").
        Analytics.trackPage("我的");
    }

    /**
     * Registers the four invite share entries; their clicks are handled in onClick.
     */
    public final void bindClickListeners() {
        View wex = findView(R.id.wx_zq), wxqun = findView(R.id.wx_qun), under = findView(R.id.under), qq = findView(R.id.qq_qun);
        wex.setOnClickListener(this);
        wxqun.setOnClickListener(this);
        under.setOnClickListener(this);
        qq.setOnClickListener(this);
    }

    public final void loadAccountInfo() {
        // Account info is fetched again on every call; the observer receives this fragment and its
        // disposables.
        UserApi.getInstance().getAccountInfo().subscribe(new AccountInfoObserver(this, disposables));
    }

    /**
     * Runs each time the page becomes visible, so account info and the ad card are refreshed on
     * every showing.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        loadAccountInfo();
        showShareCard();
    }

    public final void showShareCard() {
        // No card is shown unless the security flag is on. Each call builds a new 256 by 128 card
        // that requests one ad into share_card_container.
        if (!VmNetSwitch.load().security)
            return;
        ViewGroup container = findView(R.id.share_card_container);
        AdCard card = new AdCard();
        card.init();
        card.setContainer(container);
        card.setActivity(hostActivity());
        card.setCodeId(AdConfig.meAdId());
        card.setPage("我的");
        card.setWidth(256);
        card.setHeight(128);
        card.setCount(1);
        card.load();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every case that breaks reaches trackViewOnClick at the end. Only the contact case
        // without a config returns early, after calling trackViewOnClick itself.
        switch (v.getId()) {
            case R.id.vip_layout: {
                open(VipFragment.newInstance());
                break;
            }
            case R.id.action_button: {
                open(AccountFragment.newInstance(null, false));
                break;
            }
            case R.id.check_update: {
                Analytics.trackClick("我的", "检查更新");
                // The lambda shows an "already the latest version" toast; UpdateChecker decides
                // when to call it.
                UpdateChecker.check(this, null, null, () -> Toasts.show("当前已经是最新版本"));
                break;
            }
            case R.id.gold: {
                // Opens the income-details page through a signed URL built on the base address.
                open(WebFragment.newInstance(AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/goldlist.html")));
                Analytics.trackClick("我的", "收入明细");
                break;
            }
            case R.id.mall_button: {
                // Opens the mall page; the analytics label used is "withdraw" (提现).
                open(WebFragment.newInstance(AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/mall.html")));
                Analytics.trackClick("我的", "提现");
                break;
            }
            case R.id.invite_button: {
                // When the invite-code screen reports a result, account info is reloaded so the
                // page reflects it.
                open(InviteCodeFragment.newInstance().setCallback(result -> loadAccountInfo()));
                Analytics.trackClick("我的", "填写邀请码");
                break;
            }
            case R.id.invite_friend_layout: {
                open(WebFragment.newInstance(AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/invite.html")));
                break;
            }
            case R.id.wx_zq: {
                // wx_zq and wx_qun both fetch the invite link first and share it the same way;
                // only their analytics labels differ.
                loadWithCallback(s -> {
                    ShareHelper.shareToWechat(hostActivity(), s);
                });
                Analytics.trackClick("我的", "微信邀请");
                break;
            }
            case R.id.wx_qun: {
                loadWithCallback(s -> {
                    ShareHelper.shareToWechat(hostActivity(), s);
                });
                Analytics.trackClick("我的", "微信群邀请");
                break;
            }

            case R.id.under: {
                open(WebFragment.newInstance(AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/facetoface.html")));
                Analytics.trackClick("我的", "面对面邀请");
                break;
            }
            case R.id.qq_qun:
                // Same flow as the wx entries, but the link is passed to ShareHelper.shareToQq.
                loadWithCallback(s -> {
                    ShareHelper.shareToQq(hostActivity(), s);
                });
                Analytics.trackClick("我的", "QQ群邀请");
                break;
            case R.id.contact: {
                VmConfig.Contact contact = VmConfig.load().consumerServiceConfig;
                // With no contact configured, the click is tracked here and the method returns, so
                // the "contact us" analytics event is skipped.
                if (contact == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String c = contact.contact;
                // An empty contact string opens nothing, but the analytics click is still
                // recorded.
                if (TextUtils2.isNotEmpty(c))
                    ContactHelper.open(c);
                Analytics.trackClick("我的", "联系我们");
                break;
            }
            case R.id.pig_image: {
                // host may be null, and then the tab switch is skipped.
                HomeFragment host = this.host;
                if (host != null)
                    host.switchTab(MainTab.LOOK);
                break;
            }
            case R.id.layout_history: {
                HomeFragment host = this.host;
                if (host != null)
                    host.switchTab(MainTab.NEWS);
                break;
            }
            case R.id.close_button: {
                close();
                break;
            }
            case R.id.clear_cache: {
                // Clears the cache manager, starts ClearCacheTask through Tasks.run, wipes
                // preferences and the stored top and banner news records, and then shows a
                // "cleared" toast.
                CacheManager.get().clear();
                Tasks.run(new ClearCacheTask(this));
                Pref.clear(BaseApp.instance().getApplicationContext(), false);
                NewsRecords.get().clearTop();
                NewsRecords.get().clearBanner();
                Toasts.show("清除成功");
                break;
            }
            case R.id.logout_button: {
                // Clears the access key and posts the OTHER_DEVICE_LOGIN event, so whatever
                // handles that event also handles this logout.
                App.user().setAccessKey("");
                AppEvents.post("OTHER_DEVICE_LOGIN");
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requests the invite link; InviteLinkObserver receives this fragment, its disposables and the
     * callback.
     */
    public final void loadWithCallback(ResultCallback<String> callback) {
        InviteApi.getInstance().getInviteLink().subscribe(new InviteLinkObserver(this, disposables, callback));
    }

    public final void updateBalanceDisplay() {
        // With 250 coins, the text is "当前金币\n250", 8 characters long. The textSize range 0 to 4
        // covers the four-character "current coins" label, and the style range from 4 to the end
        // covers the line break and the count.
        String hint = "当前金币" + "\n" + String.valueOf(App.user().coins());
        balanceText.setText(SpanBuilder.of(hint).textSize(13, 0, 4).style(4, hint.length()).build());
    }
}
