package com.bytedance.bdtracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.android.base.application.BaseApp;

/**
 * Opens the customer service contact: the contact is copied (to paste into the chat) and its app
 * opens: QQ for a QQ number (digits), WeChat otherwise.
 */
public class ContactHelper {

    public static void open(String contact) {
        ClipboardHelper.copy(contact);
        Toasts.show("已复制：" + contact);
        String uri = contact.matches("\\d+") ? "mqqwpa://im/chat?chat_type=wpa&uin=" + contact : "weixin://";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApp.instance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasts.show(contact.matches("\\d+") ? "未安装QQ" : "未安装微信");
        }
    }
}
