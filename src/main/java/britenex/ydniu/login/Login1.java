/*
 * Login screen that signs a user in with a name and password, or through WeChat or QQ. Tapping
 * login copies the two edit boxes into userName and password and checks them in attemptLogin.
 * LoginTask then runs requestLogin off the main thread, fetching a session id first when
 * App.sessionId is empty, and calls doLogin, whose code 10000, 10001 or 10002 drives
 * handleLoginResult on the main thread. On success the name, and the password when remember is
 * checked, go to preferences and the account file, and Save2Db rewrites the stored user. QQ login
 * goes through tencent.login, comes back via onActivityResult to LogInListener, saves the token,
 * reads the nickname and registers the partner account in PartnerLoginTask.
 */
package britenex.ydniu.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetAppVersionAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.AccountDetailDao;
import britenex.ydniu.db.dao.BuyDetailsDao;
import britenex.ydniu.db.dao.ChaseDao;
import britenex.ydniu.db.dao.DistillDao;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.found.PasswordRetrieval;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;
import britenex.ydniu.register.RegisterStep1;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class Login1 extends BaseActivity {
    @Bind(R.id.edit_UserName)
    EditText editUserName;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.chk_save_pwd)//记住密码
    CheckBox chkSavePwd;
    @Bind(R.id.fl_username)
    FrameLayout flUsername;
    @Bind(R.id.image_accounts) //图片按钮
    LinearLayout layout_account;//查看历史账户的按钮
    @Bind(R.id.ll_eye_open)
    LinearLayout ll_eye_open;//明文查看密码

    /**
     * Filled from the edit boxes only when login is tapped, so the background tasks read these
     * copies and never the views.
     */
    private String userName = "";//用户名

    private String password = "";//密码

    /**
     * Replaced by the contents of the accounts file in loadAccountList, and the last entry is put
     * into the name box.
     */
    private List<String> accountList = new ArrayList<>();//记录用户

    private ProgressDialog progressDialog;

    /**
     * Written by doLogin on the background thread and shown by handleLoginResult when the code is
     * 10001.
     */
    String lastError = "";//错误讯息

    private InputMethodManager inputMethodManager;
    UserInfoDao userInfoDao;

    //第三方的登陆信息
    private Tencent tencent;
    /**
     * saveQQToken fills openId and accessToken, and fetchQQUserInfo fills nickname;
     * PartnerLoginTask then sends openId and nickname.
     */
    private String nickname = "";
    private String openId = "";
    private String accessToken = "";
    /**
     * The same listener is passed to tencent.login and to Tencent.onActivityResultData, so the
     * result of the QQ screen reaches it.
     */
    private LogInListener loginListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);
        // doLogin reads this dao when the reply sets UsePool, and Save2Db writes through it.
        userInfoDao =new UserInfoDao(this);
        //注册到QQ
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", SoftApplication.getContext());
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        loginListener = new LogInListener();
        // Must run after ButterKnife.bind, because it writes into the bound views.
        loadAccountList();


    }
    //微信登陆
    public void sendWeChatLogin() {
        if (!SoftApplication.wxApi.isWXAppInstalled()){
            ToastUtils.show(this, "您还未安装微信客户端");
        }else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "school_wx_login";
            SoftApplication.wxApi.sendReq(req);
            // The screen closes right after sending the request, so the WeChat answer is not
            // handled by this activity.
            this.finish();
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.image_accounts,R.id.chk_save_pwd, R.id.text_find_pwd,R.id.text_register,
            R.id.text_login, R.id.remember_pwd,R.id.top_ll_back,R.id.ll_eye_open,
            R.id.weChat_login,R.id.qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_accounts://历史账户
                // The popup is as wide as flUsername, so it lines up under the name box. Picking
                // an entry fills the name, and then the password stored under the encoded name.
                PopUtils.showAccounts(this, accountList, flUsername.getWidth(), editUserName,
                        new PopUtils.ItemClick() {
                            @Override
                            public void onItemClick(String account) {
                                editUserName.setText(account);
                                editUserName.setSelection(account.length());
                                if (account.length() > 0) {
                                    String pwd = UrlEncodeUtils.decode(PreferencesUtil.
                                            getString(Login1.this, UrlEncodeUtils.encode(account)));
                                    editPwd.setText(pwd);
                                    // A saved password longer than five characters checks
                                    // remember; for example, a six-character one checks it and a
                                    // five-character one leaves it clear.
                                    chkSavePwd.setChecked(pwd.length() > 5);
                                }
                            }
                        });
                break;


            case R.id.chk_save_pwd://记住密码
                // By the time this runs the click has already toggled the box, so its new state is
                // stored as "1" or "0".
                if (chkSavePwd.isChecked()) {

                    PreferencesUtil.putString(this, AppStr.SAVE_PWD_KEY, "1");
                } else {

                    PreferencesUtil.putString(this, AppStr.SAVE_PWD_KEY, "0");
                }
                break;
            case R.id.remember_pwd:
                // The label toggles the box itself and then stores the same flag that the box
                // stores.
                chkSavePwd.setChecked(!chkSavePwd.isChecked());
                if (chkSavePwd.isChecked()) {

                    PreferencesUtil.putString(this, AppStr.SAVE_PWD_KEY, "1");
                } else {

                    PreferencesUtil.putString(this, AppStr.SAVE_PWD_KEY, "0");
                }

                break;

            case R.id.text_find_pwd://找回密码
                startActivity(new Intent(this, PasswordRetrieval.class));
                break;

            case R.id.text_login://登录
                // The fields are read only when the network is up; otherwise a dialog is shown
                // whose confirm does nothing.
                if (SoftApplication.isNetworkAvailable()) {
                    userName = editUserName.getText().toString();
                    password = editPwd.getText().toString();
                    attemptLogin(view);
                } else {
                    DialogUtils.showConfirmDialog(this, "当前没有网络连接!",
                            isFinishing(), new DialogUtils.DialogConfirmClick() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                }
                break;
            case R.id.text_register://注册
                startActivity(new Intent(this, RegisterStep1.class));
                break;
            case R.id.top_ll_back://返回
                this.finish();
                break;
            case R.id.ll_eye_open://密码明文，点击图标
                // The first child's selected state is the only record of whether the password
                // shows in plain text, and each tap flips it.
                View eyeView=ll_eye_open.getChildAt(0);
                eyeView.setSelected(!eyeView.isSelected());
                UtilInstance.getInstance().setPasswordVisible(eyeView.isSelected(),editPwd);
                break;
            case R.id.weChat_login://微信登陆
                // The dialog is shown before the request, and onActivityResult hides it when the
                // QQ screen returns.
                loadingDialog.setMessage("正在发送请求.");
                loadingDialog.show();
                sendWeChatLogin();
                break;
            case R.id.qq_login://QQ登陆
                loadingDialog.setMessage("正在发送请求.");
                loadingDialog.show();
                tencent.login(this, "all", loginListener);

                break;
        }
    }

    /**
     * 获取地址下的文件包;
     * 加载历史登陆信息.
     */
    private void loadAccountList() {
        // The list read here replaces the empty one that the field starts with.
        accountList = FilesUtils.readAccounts(this);
        String userName = "";
        //获取集合的最后一组数据
        if (accountList.size() > 0) {
            userName = accountList.get(accountList.size() - 1);
        }
        // The history button shows only when there are at least two names, since one is already in
        // the box.
        if (accountList.size() > 1) {
            layout_account.setVisibility(View.VISIBLE);
        }else {
            layout_account.setVisibility(View.GONE);
        }
        if (userName.length() != 0) {
            //获取上次的保存的密码
            String pwd = UrlEncodeUtils.decode(PreferencesUtil.getString(this, UrlEncodeUtils.encode(userName)));
            if (userName.length() > 0) {
                editUserName.setText(userName);
                editUserName.setSelection(editUserName.getText().length());
            }
            //设置密码
            if ("1".equals(PreferencesUtil.getString(this, AppStr.SAVE_PWD_KEY)) && pwd.length() > 5) {
                chkSavePwd.setChecked(true);
                editPwd.setText(pwd);
            }
        }
    }




    /**
     * 点击登录按钮，验证输入框；
     * 输入为空时播放抖动动画。
     */
    private void attemptLogin(View view) {
        // The name is checked before the password, so only the first empty box shakes and gets a
        // message.
        if (editUserName.getText().toString().equals("")) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editUserName.startAnimation(shake);
            Toast.makeText(Login1.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (editPwd.getText().toString().equals("")) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editPwd.startAnimation(shake);
            Toast.makeText(Login1.this, "密码不能为空", Toast.LENGTH_LONG).show();
        } else {
            //隐藏掉软件盘
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);

            progressDialog = new ProgressDialog(Login1.this);
            progressDialog.setMessage("正在登陆，请稍后...");
            // Cancelable means back can close the dialog, but nothing stops LoginTask, which still
            // runs handleLoginResult.
            progressDialog.setCancelable(true);
            progressDialog.show();

            // Each login builds a new cached pool, and requestLogin does not read the single blank
            // argument.
            new LoginTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        }
    }
    //异步登陆
    private class LoginTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return requestLogin((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {

            handleLoginResult((Integer) o);
        }

        protected Integer requestLogin(String... params) {
            int result;
            AppCall ExecuteResult=null;
            try {
                // A non-empty App.sessionId is reused, and a new one is fetched only when it is
                // empty.
                if(!"".equals(App.sessionId)){//登陆
                    result = doLogin();
                    return  result;
                }

                //获取token
                ExecuteResult =Session.getNewSessionId();
                if (ExecuteResult != null) {
                    // The new session id is stored only when Error is blank. A null reply, any
                    // error or an exception all fall through to 10002.
                    if ("".equals(ExecuteResult.Error)) {//判断错误信息是否为空
                        //token
                        App.sessionId=ExecuteResult.Result.toString();//赋值
                        //登陆
                        result = doLogin();
                        return result;
                    }
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
            return 10002;//无效数据
        }

        /**
         * Runs on the main thread. 10000 saves the credentials and the user, 10001 shows the
         * message that doLogin left in lastError, and every other code, including 10002, shows a
         * network error.
         */
        protected void handleLoginResult(Integer result) {
            super.onPostExecute(result);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (10000 == result) {
                new GetAppVersionAsy(new OnGetDataListener() {
                    @Override
                    public void onGetData(Object data) {
                        Login1.this.finish();
                    }
                });
                //记住并且保存用户名密码
                if (chkSavePwd.isChecked()) {
                    PreferencesUtil.putString(Login1.this, AppStr.SAVE_PWD_KEY, "1");
                    PreferencesUtil.putString(Login1.this, UrlEncodeUtils.encode(userName), UrlEncodeUtils.encode(password));
                } else {
                    PreferencesUtil.putString(Login1.this, UrlEncodeUtils.encode(userName), "");
                }
                PreferencesUtil.putString(Login1.this,"UserName",userName);//保存最后登陆的用户名
                //实时将新的登陆用户身份添加进去
                FilesUtils.saveUserName(Login1.this, userName, true);
                // Starts only after doLogin has set SoftApplication.userInfo, which Save2Db writes
                // to the database.
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            } else if (10001 == result) {

                Toast.makeText(Login1.this, lastError, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Login1.this, "网络出现错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //登陆
    private int doLogin() {
        int ret;
        AppCall ExecuteResult=null;
        ExecuteResult = User.login(userName, password, "",
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
        if (ExecuteResult == null) {
            ret = 10002;
            return ret;
        }

        if ("".equals(ExecuteResult.Error)) {
            // With UsePool set, the user comes from the database copy that Save2Db wrote after an
            // earlier login, not from this reply.
            if(ExecuteResult.UsePool){
                UserInfo userInfo = userInfoDao.getSavedUserInfo();
                SoftApplication.setUserInfo(userInfo);
            }else {
                // Result is turned back into JSON and parsed as UserInfo, which turns whatever
                // object Gson produced into the typed class.
                String userInfoStr = new Gson().toJson(ExecuteResult.Result);
                UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
                SoftApplication.setUserInfo(userInfo);
            }
            PreferencesUtil.putString(this,"autoLogin","1");
            ret = 10000;
        } else {
            lastError = ExecuteResult.Error;
            //会话失效或系统繁忙时需要重新获取会话
            if (ExecuteResult.Error.contains("sessionId") ||
                    ExecuteResult.Error.contains("系统繁忙")) {
                //刷新sessionId
                ExecuteResult = Session.getNewSessionId();
                if (ExecuteResult != null && ExecuteResult.Result != null) {
                    App.sessionId = ExecuteResult.Result.toString();
                }
                PreferencesUtil.putString(this,"autoLogin","0");
            }
            ret = 10001;
        }
        return ret;
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the dialog shown when the WeChat or QQ button was tapped, before the QQ result is
        // handled.
        if(loadingDialog!=null){
            loadingDialog.hide();
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);//回掉方法

    }
    private class LogInListener implements IUiListener {

        public void onComplete(Object response) {//成功
            Toast.makeText(Login1.this,"授权成功！",Toast.LENGTH_LONG).show();
            // Success leads to saveQQToken and then fetchQQUserInfo, and that order matters
            // because the second call uses the token that the first one stores.
            JSONObject jsonResponse = (JSONObject) response;//登录成功。
            saveQQToken(jsonResponse);//保存QQtoken
            fetchQQUserInfo();//获取QQ个人信息
        }

        public void onError(UiError e) {
            Toast.makeText(Login1.this,"授权出错！",Toast.LENGTH_LONG).show();
        }

        public void onCancel() {//取消
            Toast.makeText(Login1.this,"授权取消！",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 保存Token
     * @param response
     */
    private void saveQQToken(JSONObject response) {
        // A missing key stops the block at that point, so the token or openId may stay unset, and
        // the exception is only printed.
        try {
            openId = response.getString("openid");
            accessToken = response.getString("access_token");
            String expires = response.getString("expires_in");
            tencent.setAccessToken(accessToken, expires);
            tencent.setOpenId(openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用QQ获取用户信息
     */
    private void fetchQQUserInfo() {
        // Reads the token that saveQQToken just set on tencent.
        QQToken qqToken = tencent.getQQToken();
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(this, qqToken);
        info.getUserInfo(new IUiListener() {

            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    nickname = jsonObject.getString("nickname");
                    ToastUtils.show(Login1.this, nickname);

                    // PartnerLoginTask starts only when a nickname was parsed; errors and cancel
                    // in this listener do nothing.
                    new PartnerLoginTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    //第三方登陆
    private class PartnerLoginTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return fetchUserInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {

            handleUserInfoResult((String) o);
        }

        /**
         * Passes openId, nickname and the fixed values 2 and 0 to registerPartner. It returns
         * "10000" when Error is blank, and "" for a null reply, an error or an exception.
         */
        protected String fetchUserInfo(String... params) {
            AppCall executeResult = null;
            try {
                executeResult = User.registerPartner(2, openId, nickname, 0, "", "");
                if (executeResult != null) {
                    if ("".equals(executeResult.Error)) {//判断错误信息是否为空
                        String userInfoStr = new Gson().toJson(executeResult.Result);
                        //用户登陆后用户的信息对象实例
                        UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
                        SoftApplication.setUserInfo(userInfo);
                        return "10000";
                    }
                }
            }catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

        protected void handleUserInfoResult(String result) {
        super.onPostExecute(result);
        // Success opens MainActivity with position 2 and closes the login screen; any other result
        // shows a failure toast.
        if ("10000".equals(result)) {
            Intent intent = new Intent(Login1.this, MainActivity.class);
            intent.putExtra("position",2);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(Login1.this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
    //保存用户信息
    class Save2Db extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return saveUserToDb((String[])params);
        }

        protected Integer saveUserToDb(String... params) {
            try {
                //会员的信息保存一条
                userInfoDao.deleteAll();
                userInfoDao.saveUserInfo(SoftApplication.userInfo);
                if(!PreferencesUtil.getString(Login1.this,"UserCode").equals(SoftApplication.userInfo.Code)){//判断是否是同一个用户
                    PreferencesUtil.putString(Login1.this,"UserCode",SoftApplication.userInfo.Code);//保存当前用户标识
                    AccountDetailDao accountDetailDao=new AccountDetailDao(Login1.this);
                    accountDetailDao.clear();//清空
                    BuyDetailsDao buyDetailsDao=new BuyDetailsDao(Login1.this);
                    buyDetailsDao.clear();//清空
                    ChaseDao chaseDao=new ChaseDao(Login1.this);
                    chaseDao.clear();//清空追号
                    DistillDao distillDao=new DistillDao(Login1.this);
                    distillDao.clear();//清空
                    LiveScoreInfoDao liveScoreInfoDao=new LiveScoreInfoDao(Login1.this);
                    liveScoreInfoDao.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing reads this value, because the task has no onPostExecute.
            return 0;
        }
    }
}
