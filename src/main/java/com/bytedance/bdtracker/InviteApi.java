/*
 * Fetches the invite link with a GET. getInviteLink creates the Retrofit service, requests
 * pig/invite/inviteLink with the common headers and a query map from ParamsBuilder, and composes
 * the response and scheduler transformers so that subscribers receive a VmShareConf.
 */
package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.remote.model.VmShareConf;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The user's invite link, to share.
 */
public class InviteApi extends ApiBase {

    private interface InviteService {
        @GET
        Observable<BaseResponse<VmShareConf>> fetchInviteLink(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }

    public static InviteApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<VmShareConf> getInviteLink() {
        return this.createService(InviteService.class)
                .fetchInviteLink(ApiBase.buildUrl("pig/invite/inviteLink"), CommonHeaders.get(), ParamsBuilder.create().build())
                .compose(new ResponseTransformer<>())
                .compose(SchedulerHelper.applySchedulers());
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * made lazily and once, with class loading guarding against races between threads.
     */
    private static class InstanceHolder {
        public static final InviteApi INSTANCE = new InviteApi();
    }
}
