/*
 * Receives WeChat SDK callbacks after a WeChat login or share and routes them by error code, then
 * by command type. onCreate hands the launching intent to the shared SoftApplication.wxApi, which
 * calls back into onResp. A successful login passes its authorization code, with two string
 * resources, to GetWxAccess_token, and the listener then opens MainActivity. Other outcomes show a
 * toast, close the activity, or both.
 */
package hd.ssqdx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import britenex.ydniu.MainActivity;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetWxAccess_token;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import hd.ssqdx.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared against resp.getType(): the WeChat SDK command codes for auth and send-message.
     */
    private final static int loginType = ConstantsAPI.COMMAND_SENDAUTH;
    private final static int shareType = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the intent delivered by WeChat and invokes onReq or onResp on this
        // handler.
        SoftApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                // Only share responses get the share-failure toast; any other type, login
                // included, falls to the login-failure toast.
                if (shareType == resp.getType())
                    ToastUtils.show(WXEntryActivity.this, "分享失败");
                else
                    ToastUtils.show(WXEntryActivity.this, "登录失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // Usable as case labels because both fields are static final and initialized
                    // from SDK constants.
                    case loginType://登录
                        // The cast holds because this branch is reached only when the type equals
                        // COMMAND_SENDAUTH.
                        SendAuth.Resp wxResp = (SendAuth.Resp) resp;
                        final String code = wxResp.code;
                        // In this branch the activity closes only from inside the listener
                        // callback.
                        new GetWxAccess_token(getString(R.string.wexKey), getString(R.string.wexValue), code, new OnGetDataListener() {
                            @Override
                            public void onGetData(Object object) {
                                // MainActivity is started once the token call answers, then this
                                // activity closes.
                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                intent.putExtra("position",2);
                                startActivity(intent);
                                finish();
                            }
                        });
                        break;
                    case shareType://分享
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // Any other error code closes the activity silently, without a toast.
            default:
                finish();
                break;
        }

    }
}
