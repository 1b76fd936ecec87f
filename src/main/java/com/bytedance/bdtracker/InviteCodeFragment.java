/*
 * Shows a code input and a submit button. submit trims the text and stops with a toast if it is
 * empty; otherwise it sends the code with UserApi.finishInvite, and the subscription is tied to
 * this fragment's disposables. An answer that reports failure only shows its message and keeps the
 * page open.
 */
package com.bytedance.bdtracker;

import android.widget.EditText;

import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.R;

/**
 * Fills in the inviter's code (finishInvite); on success the callback gets the answer and the page
 * closes.
 */
public class InviteCodeFragment extends AdHostFragment {

    /**
     * Must be set through setCallback before a successful submit, since the success path calls it
     * without a null check.
     */
    public ResultCallback<Object> callback;
    public EditText input;

    public static InviteCodeFragment newInstance() {
        return new InviteCodeFragment();
    }

    public InviteCodeFragment setCallback(ResultCallback<Object> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_invite_code;
    }

    @Override
    public void onInit() {
        input = findView(R.id.invite_code_input);
        findView(R.id.invite_code_submit).setOnClickListener(v -> submit());
    }

    public void submit() {
        // Trimming makes an input of only spaces count as empty.
        String code = input.getText().toString().trim();
        if (TextUtils2.isEmpty(code)) {
            Toasts.show("请输入邀请码");
            return;
        }
        UserApi.getInstance().finishInvite(code).subscribe(new ApiCallback<BaseResponse>(disposables) {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that arrives but is not a success shows the server's msg and leaves
                // the page open for another try.
                if (!response.isSuccess()) {
                    Toasts.show(response.msg);
                    return;
                }
                Toasts.show("填写成功");
                callback.onResult(response);
                close();
            }
        });
    }
}
