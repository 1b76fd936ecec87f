/*
 * Defines the user and account network calls and returns them as RxJava Observables. Each public
 * method creates the Retrofit UserService through createService and builds a full URL from a
 * relative path with ApiBase.buildUrl. It adds the shared headers from CommonHeaders and the
 * parameters from ParamsBuilder. It then applies ResponseTransformer and
 * SchedulerHelper.applySchedulers, except finishInvite, which skips ResponseTransformer.
 */
package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.remote.model.VmAccessKey;
import com.ralsavan.piggery.remote.model.VmAccount;
import com.ralsavan.piggery.remote.model.VmUserInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class UserApi  extends ApiBase {

    private interface UserService {
        @GET
        Observable<BaseResponse<VmUserInfo>> fetchUserInfo(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmAccount>> fetchAccountInfo(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        /**
         * A form-encoded POST, so the parameters are sent as body fields and not in the URL.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse> finishInvite(@Url String url, @HeaderMap Map<String, Object> header, @FieldMap Map<String, Object> params);

        /**
         * Despite its name, this is a GET, so its parameters go in the query string. registerUser
         * and bindOrLoginByWechat both use it and receive a VmAccessKey.
         */
        @GET
        Observable<BaseResponse<VmAccessKey>> postUserAction(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> params);
    }

    /**
     * The instance is created once, on the first call, when the holder class is initialized.
     */
    public static UserApi getInstance() {
        return UserApi.InstanceHolder.INSTANCE;
    }

    public UserApi() {
    }

    /**
     * No parameters are added beyond what ParamsBuilder.create supplies.
     */
    public Observable<VmUserInfo> getUserInfo() {
        return this.createService(UserService.class)
                .fetchUserInfo(
                        ApiBase.buildUrl("bp/user/info"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    public Observable<VmAccessKey> registerUser() {
        return this.createService(UserService.class)
                .postUserAction(ApiBase.buildUrl("bp/user/register"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    /**
     * Sends the authCode together with the value of BaseApp's getWechatId, and returns a
     * VmAccessKey as registerUser does.
     */
    public Observable<VmAccessKey> bindOrLoginByWechat(String authCode) {
        UserService service = this.createService(UserService.class);
        String url = ApiBase.buildUrl("bp/user/bindOrLoginByWechat");
        Map<String, Object> header = CommonHeaders.get();
        ParamsBuilder params = ParamsBuilder.create();
        params.put("authCode", authCode);
        params.put("wechatId", BaseApp.instance().getWechatId());
        return service
                .postUserAction(url,
                        header,
                        params.build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    public Observable<VmAccount> getAccountInfo() {
        return this.createService(UserService.class)
                .fetchAccountInfo(
                        ApiBase.buildUrl("pig/account/accountInfo"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .build())
                .compose(new ResponseTransformer())
                .compose(SchedulerHelper.applySchedulers());
    }

    /**
     * Unlike the other calls, this one does not apply ResponseTransformer, so subscribers receive
     * the BaseResponse itself.
     */
    public Observable<BaseResponse> finishInvite(String masterId) {
        UserService service = this.createService(UserService.class);
        String url = ApiBase.buildUrl("pig/invite/finishInvite");
        Map<String, Object> header = CommonHeaders.get();
        ParamsBuilder params = ParamsBuilder.create();
        params.put("masterId", masterId);
        return service
                .finishInvite(url,
                        header,
                        params.build())
                .compose(SchedulerHelper.applySchedulers());
    }

    private static class InstanceHolder {
        public static final UserApi INSTANCE = new UserApi();
    }
}
