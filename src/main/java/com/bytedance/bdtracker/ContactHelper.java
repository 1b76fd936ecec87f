package com.bytedance.bdtracker;

/**
 * Opens the customer service contact: the contact is copied (to paste into the chat) and its app
 * opens: QQ for a QQ number (digits), WeChat otherwise.
 */
public class ContactHelper {

    public static void open(String contact) {
        ClipboardHelper.copy(contact);
        Toasts.show("已复制：" + contact);
        boolean qq = contact.matches("\\d+");
        if (!UrlRouter.handleUrl(null, qq ? "mqqwpa://im/chat?chat_type=wpa&uin=" + contact : "weixin://", false)) {
            Toasts.show(qq ? "未安装QQ" : "未安装微信");
        }
    }
}
