/*
 * Sets up the activity_main screen, initialises the AdSdk singleton and installs an
 * AdEventListener built from fixed settings, then asks for one ad and passes the outcome to a
 * DemoAdLoadCallback bound to this activity. The layout lookups run before any ad call, so the
 * container field is filled by the time loadAd starts.
 */
package com.meltezo.adsdkgroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.bdtracker.AdEventListener;
import com.bytedance.bdtracker.AdSdk;
import com.bytedance.bdtracker.DemoAdLoadCallback;
import com.ralsavan.piggery.R;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

public class AdSdkDemoActivity extends AppCompatActivity {
    public RelativeLayout container;
    public LinearLayout mainContainer;

    /**
     * Static accessor for the container field. It returns null until onCreate has run
     * findViewById.
     */
    public static RelativeLayout getContainer(AdSdkDemoActivity activity) {
        return activity.container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainContainer = findViewById(R.id.activity_main_con);
        container = findViewById(R.id.container);


        //初始化admanager
        AdSdk.getInstance().init(getApplicationContext(), "YOUR_APP_KEY", 2);
        Log.d("", "");
        // The listener settings go onto the builder and are installed with setCallback ahead of
        // the loadAd call below.
        AdEventListener.Builder builder = new AdEventListener.Builder();
        builder.setAppId(2);
        builder.setChannel("default");
        builder.setDebug(false);
        builder.setTestMode(false);
        builder.setUserId(3333L);
        builder.setPackageName("com.ch.bubuduo");
        AdSdk.getInstance().setCallback(builder.build());

        // The ad id, the requested position id and the position id string all carry the same
        // number, and the requested size is 300 by 300.
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setAdId(941462506)
                .setAdType(1014)
                .setAppId("YOUR_APP_ID")
                .setAdPage("page")
                .setPosition(0)
                .setGoldPosition(true)
                .setRequestPosId(941462506)
                .setPositionId("941462506")
                .setAdWidth(300)
                .setAdHeight(300)
                .build();
        // An empty AdInfo goes in alongside the config, and this activity is both the load host
        // and the callback's owner.
        AdEntity.AdInfo info = new AdEntity.AdInfo();
        AdSdk.getInstance().loadAd(this, config, info, new DemoAdLoadCallback(this));
    }
}
