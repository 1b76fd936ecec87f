package com.ralsavan.piggery.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.bytedance.bdtracker.GsonHolder;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.model.VmNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VmModelsTest {

    @Test
    public void savedSettingsLoadBackAndClear() {
        assertEquals(3, VmConfig.load().countDown);
        assertTrue(VmNetSwitch.load().showPigInMe);

        VmConfig config = GsonHolder.gson().fromJson(
                "{\"countDown\":5,\"consumerServiceConfig\":{\"type\":1,\"contact\":\"12345\"}}", VmConfig.class);
        config.asRememberable();
        VmNetSwitch netSwitch = new VmNetSwitch();
        netSwitch.security = true;
        netSwitch.showPigInMe = false;
        netSwitch.asRememberable();

        assertEquals(5, VmConfig.load().countDown);
        assertEquals("QQ:12345", VmConfig.load().consumerServiceConfig.getLabel());
        assertTrue(VmNetSwitch.load().security);
        assertFalse(VmNetSwitch.load().showPigInMe);

        App.user().setAccessKey("k");
        Pref.clear(BaseApp.instance(), false);
        assertEquals(3, VmConfig.load().countDown);
        assertFalse(VmNetSwitch.load().security);
        assertEquals("", App.user().getAccessKey());
    }

    @Test
    public void contactLabels() {
        VmConfig.Contact contact = new VmConfig.Contact();
        contact.contact = "pig01";
        contact.type = 2;
        assertEquals("微信:pig01", contact.getLabel());
        contact.type = 3;
        assertEquals("", contact.getLabel());
    }

    @Test
    public void modelsRoundTripThroughJson() {
        VmNews.NewsKH news = new VmNews.NewsKH();
        news.title = "标题";
        news.isExposure = true;
        VmNews.NewsKH back = GsonHolder.gson().fromJson(news.toString(), VmNews.NewsKH.class);
        assertEquals("标题", back.title());
        assertFalse(back.isExposure);

        VmAccount account = GsonHolder.gson().fromJson(
                "{\"level\":2,\"userInfo\":{\"gold\":7,\"nickName\":\"n\",\"hasFillInvitationCode\":true}}", VmAccount.class);
        assertEquals(account.toString(), GsonHolder.gson().fromJson(account.toString(), VmAccount.class).toString());
        assertEquals(7, account.userInfo.gold);
    }

    @Test
    public void signUrlAddsUserWithNicknameEncodedOnce() {
        App.user().setUserId("10001");
        App.user().setNickname("小猪 & 朋友");
        App.user().setAvatar("http://img/a.png");
        VmShareConf conf = new VmShareConf();
        conf.desc = "来养猪：";
        conf.url = "http://h/invite?from=me";
        assertEquals("来养猪：http://h/invite?from=me&userid=10001&nickname=%E5%B0%8F%E7%8C%AA+%26+%E6%9C%8B%E5%8F%8B"
                + "&avatar=http://img/a.png", conf.getSignedShareUrl());
    }
}
