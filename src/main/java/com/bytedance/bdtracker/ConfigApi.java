/*
 * Fetches the app config and the remote switches from two GET endpoints, each sent with the common
 * headers and an empty query. Both methods return an Observable that has already passed
 * ResponseTransformer and SchedulerHelper, so subscribers receive the unwrapped VmConfig or
 * VmNetSwitch. Nothing is sent until someone subscribes, because Retrofit's RxJava Observable
 * starts the call on subscription.
 */
package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.remote.model.VmConfig;
import com.ralsavan.piggery.remote.model.VmNetSwitch;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Client of the app config and remote switches endpoints.
 */
public class ConfigApi extends ApiBase {

    private interface ConfigService {
        @GET
        Observable<BaseResponse<VmConfig>> fetchConfig(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmNetSwitch>> fetchNetSwitch(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }

    /**
     * The holder class loads on first call, so the instance is made lazily and once, without
     * locking.
     */
    public static ConfigApi getInstance() {
        return ConfigApi.InstanceHolder.INSTANCE;
    }

    public Observable<VmConfig> getConfig() {
        return this.createService(ConfigService.class)
                .fetchConfig(
                        ApiBase.buildUrl("pig/config/getConfig"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    /** The remote switches (security mode, the pig in Me, the update offer). */
    public Observable<VmNetSwitch> getNetSwitch() {
        return this.createService(ConfigService.class)
                .fetchNetSwitch(
                        ApiBase.buildUrl("pig/config/getNetSwitch"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    private static class InstanceHolder {
        public static final ConfigApi INSTANCE = new ConfigApi();
    }
}
