package com.ralsavan.piggery.remote.model;

import static org.junit.Assert.*;

import com.bytedance.bdtracker.GsonHolder;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.model.VmNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VmModelsTest {

    @Test
    public void savedSettingsLoadBackOrDefaultAndContactLabels() {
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
        assertTrue(VmNetSwitch.load().security);
        assertFalse(VmNetSwitch.load().showPigInMe);

        VmConfig.Contact contact = VmConfig.load().consumerServiceConfig;
        assertEquals("QQ:12345", contact.getLabel());
        contact.type = 2;
        assertEquals("微信:12345", contact.getLabel());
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
