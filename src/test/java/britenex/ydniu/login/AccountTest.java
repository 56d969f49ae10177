/*
 * Drives the account screens one activity at a time under Robolectric against StubServer. Each
 * test opens an activity with Screens.open, types and clicks as a user would, and follows the
 * Intent it starts to the next screen. Server-side state is read back through AccountMethods, such
 * as the last SMS code sent to a number or a stored account's password and name, to prove a
 * request reached the server. The signed-in user lives in the static SoftApplication.userInfo and
 * in the server session, both shared by all tests. For that reason signOut resets both after every
 * test, and new accounts use random numbers.
 */
package britenex.ydniu.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.found.FoundAccount;
import britenex.ydniu.found.FoundList;
import britenex.ydniu.found.Found_VerifyName;
import britenex.ydniu.found.PasswordRetrieval;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.User;
import britenex.ydniu.more.More1;
import britenex.ydniu.register.RegisterStep1;
import britenex.ydniu.register.RegisterStep2;
import britenex.ydniu.register.RegisterStep3;
import britenex.ydniu.register.Register_SetName;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import hd.ssqdx.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubserver.AccountMethods;
import stubserver.StubServer;

import static britenex.ydniu.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens, used as a user does, against the stand-in server: register, sign in and out, the saved
 * accounts, WeChat (the answer delivered through the SDK's own channel) and QQ (the SDK stand-in), reset password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * An account the server already holds. The tests expect it to sign in with password 123456 and
     * to return user code U1001.
     */
    private static final String SEED_MOBILE = "13800000001";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Leaves no one signed in for the next test (the app's statics and the server outlive a test). */
    @After
    public void signOut() {
        // Both are reset because the static user and the server session are separate, and either
        // one could carry a login into the next test.
        SoftApplication.userInfo = new UserInfo();
        User.logout();
    }

    private static String newMobile() {
        // Gives eleven digits: 139 plus a zero-padded value below 100000000, so 42 gives
        // 13900000042. The value is random so that runs against the same server rarely reuse a
        // registered number.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    @Test
    public void registerANewNumber() {
        // Here the app may read the phone state and gets a device id; sendPassword covers the
        // refused case.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // RegisterStep1 is reached through the Intent that Login1's register link starts, not
        // opened on its own.
        click(open(Login1.class, null), R.id.text_register);
        RegisterStep1 step1 = open(RegisterStep1.class, started(RegisterStep1.class));
        click(step1, R.id.llXieYi);
        // The agreement is a local asset page shown in H5Html, whose title is checked by opening
        // it with that same Intent.
        Intent agreement = started(H5Html.class);
        assertEquals("file:///android_asset/zcxieyi.html", agreement.getStringExtra(AppStr.URL_PATH));
        assertEquals("注册协议", ((TextView) open(H5Html.class, agreement).findViewById(R.id.top_tv_title)).getText().toString());
        String mobile = newMobile();
        // The field with id edit_pwd takes the number here, the code on step 2 and the password on
        // step 3.
        type(step1, R.id.edit_pwd, mobile);
        click(step1, R.id.tvSure);
        Intent toStep2 = started(RegisterStep2.class);
        assertEquals(mobile, toStep2.getStringExtra(LotStr.phoneKey));
        String code = AccountMethods.lastMobileCode(mobile);   // the SMS the phone receives
        RegisterStep2 step2 = open(RegisterStep2.class, toStep2);
        type(step2, R.id.edit_pwd, code);
        click(step2, R.id.tvSure);
        RegisterStep3 step3 = open(RegisterStep3.class, started(RegisterStep3.class));

        type(step3, R.id.edit_pwd, "12345");                 // too short: nothing is sent, the code stays unused
        click(step3, R.id.tvSure);
        // Five characters are refused with the same toast as an empty field.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Six characters pass, and the code from step 2 is sent with the password.
        type(step3, R.id.edit_pwd, "abc123");
        click(step3, R.id.tvSure);
        // On success the app signs in with the number as Name, adds it to the saved accounts and
        // moves on to naming; the server holds the password.
        started(Register_SetName.class);
        assertEquals(mobile, SoftApplication.userInfo.Name);
        assertTrue(UserInfo.isLogin());
        assertTrue(FilesUtils.readAccounts(app()).contains(mobile));
        assertEquals("abc123", AccountMethods.find(mobile).password);
    }

    @Test
    public void registerShowsTheServersRefusal() {
        RegisterStep1 step1 = open(RegisterStep1.class, null);
        // The seeded number is refused at step 1 with the server's already-registered message.
        type(step1, R.id.edit_pwd, SEED_MOBILE);
        click(step1, R.id.tvSure);
        toastSays("该手机号已注册");

        // A fresh number with a made-up code is refused at step 3, and the started-activity queue
        // stays empty.
        sendPassword(newMobile(), "000000");
        toastSays("验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Opens RegisterStep3 as RegisterStep2 does (the number and its code) and sends the password abc123, on a phone
     * that refuses the device id (the app never asks for the phone-state permission) and has an Android id.
     */
    private static void sendPassword(String mobile, String code) {
        shadowOf(app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5b3e9f0c21d4a7e8");
        // RegisterStep3 reads the number and code from these extras, so a test can skip steps 1
        // and 2.
        Intent intent = new Intent().putExtra(LotStr.phoneKey, mobile).putExtra(LotStr.codeKey, code);
        RegisterStep3 step3 = open(RegisterStep3.class, intent);
        type(step3, R.id.edit_pwd, "abc123");
        click(step3, R.id.tvSure);
    }

    @Test
    public void nameTheNewAccount() {
        String mobile = newMobile();
        // Requests a type 5 code straight from the client API. An empty Error means the request
        // succeeded, so AccountMethods holds a code for the number.
        assertEquals("", User.getMobileCodeByType(mobile, 5).Error);
        sendPassword(mobile, AccountMethods.lastMobileCode(mobile));
        // sendPassword leaves the new account signed in and Register_SetName started.
        Register_SetName setName = open(Register_SetName.class, started(Register_SetName.class));
        assertEquals("设置用户名", ((TextView) setName.findViewById(R.id.top_tv_title)).getText().toString());
        // An empty name is refused locally with a toast.
        click(setName, R.id.tvSure);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // nanoTime keeps the name apart between runs; a remainder of 4821 gives 新彩民4821.
        String name = "新彩民" + System.nanoTime() % 100000;
        type(setName, R.id.editText, name);
        click(setName, R.id.tvSure);
        // The screen closes once the name is set, and the server's stored name is then compared.
        waitUntil("Register_SetName closes", setName::isFinishing);
        assertEquals(name, AccountMethods.find(mobile).name);
        // A new MainActivity's me tab must show the name taken from the signed-in user.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.bottom_me_layout);
        waitUntil("me tab shows the name", () -> name.equals(((TextView) main.findViewById(R.id.tv_userName)).getText().toString()));
    }

    @Test
    public void signInWithPasswordThenSignOut() throws Exception {
        Login1 login = open(Login1.class, null);
        type(login, R.id.edit_UserName, SEED_MOBILE);
        type(login, R.id.edit_pwd, "123456");
        // The server is stopped inside try/finally so it restarts even if the toast check fails;
        // otherwise the later tests here would meet a stopped server.
        serverDown();
        try {
            click(login, R.id.text_login);
            toastSays("网络出现错误");
        } finally {
            StubServer.start();
        }
        // With a wrong password the server refuses and Login1 stays open.
        type(login, R.id.edit_pwd, "654321");
        click(login, R.id.text_login);
        toastSays("用户名或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.edit_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.chk_save_pwd)).setChecked(true);
        click(login, R.id.text_login);
        waitUntil("Login1 closes", login::isFinishing);
        assertEquals("U1001", SoftApplication.userInfo.Code);
        assertEquals("1", PreferencesUtil.getString(app(), "autoLogin"));
        // The key is the URL-encoded number and the value the URL-encoded password, so the number
        // is encoded to look it up and the value decoded to compare.
        assertEquals("123456", UrlEncodeUtils.decode(PreferencesUtil.getString(app(), UrlEncodeUtils.encode(SEED_MOBILE))));
        assertTrue(FilesUtils.readAccounts(app()).contains(SEED_MOBILE));
        // The user row can be written after Login1 closes, so it is polled rather than read once.
        waitUntil("user stored", () -> {
            UserInfo saved = new UserInfoDao(app()).getSavedUserInfo();
            return saved != null && "U1001".equals(saved.Code);
        });

        More1 more = open(More1.class, null);
        // The sign-out item closes More1 and ends both the local and the server session.
        click(more, R.id.help_qitu_login);
        waitUntil("More1 closes", more::isFinishing);
        assertFalse(UserInfo.isLogin());
        assertEquals("0", PreferencesUtil.getString(app(), "autoLogin"));
        // Asking the server who is signed in now returns its not-signed-in error.
        assertEquals("未登录", User.getLogined().Error);
    }

    @Test
    public void emptyFieldShakesAndSendsNothing() throws Exception {
        Login1 login = open(Login1.class, null);
        // An empty name is caught before any request: a toast plus exactly one shake animation on
        // that field.
        type(login, R.id.edit_UserName, "");
        click(login, R.id.text_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((View) login.findViewById(R.id.edit_UserName)).getAnimations().size());

        type(login, R.id.edit_UserName, SEED_MOBILE);
        type(login, R.id.edit_pwd, "");
        click(login, R.id.text_login);
        Thread.sleep(500);                                    // a request would answer with its error by now
        idle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((View) login.findViewById(R.id.edit_pwd)).getAnimations().size());
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedAccountFillsNameAndPassword() {
        // Two names are saved, but only lottery_fan has a saved password. Its key and value are
        // both URL-encoded, and the space checks the encoding round trip.
        FilesUtils.saveUserName(app(), "lottery_fan", true);
        FilesUtils.saveUserName(app(), SEED_MOBILE, true);
        PreferencesUtil.putString(app(), UrlEncodeUtils.encode("lottery_fan"), UrlEncodeUtils.encode("pass word"));
        Login1 login = open(Login1.class, null);
        // The field starts with the name saved last, and the accounts button is shown because
        // saved names exist.
        assertEquals(SEED_MOBILE, ((EditText) login.findViewById(R.id.edit_UserName)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.image_accounts).getVisibility());

        click(login, R.id.image_accounts);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        assertEquals(2, list.getCount());
        // Row 0 is lottery_fan, the name saved first. Picking it closes the popup, fills its saved
        // password and ticks save-password.
        list.performItemClick(list, 0, 0);
        assertFalse(pop.isShowing());
        assertEquals("lottery_fan", ((EditText) login.findViewById(R.id.edit_UserName)).getText().toString());
        EditText pwd = login.findViewById(R.id.edit_pwd);
        assertEquals("pass word", pwd.getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.chk_save_pwd)).isChecked());

        // The eye button switches the field to showing the password as plain text.
        click(login, R.id.ll_eye_open);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void foundListOpensItsTwoScreens() {
        FoundList found = open(FoundList.class, null);
        assertEquals(app().getString(R.string.found_Account_Pwd), ((TextView) found.findViewById(R.id.top_back_text)).getText().toString());
        // Each entry starts its own screen, and started() reads the Intents in click order.
        click(found, R.id.find_pwd);
        started(Found_VerifyName.class);
        click(found, R.id.find_account);
        started(FoundAccount.class);
    }

    /** What the WeChat app does with its answer: the SDK's own channel builds the Intent to WXEntryActivity. */
    private static Intent weChatAnswer(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes errCode, code and state into the bundle that WXEntryActivity will read.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        // Together with the token key, this weixin content carries the app's wexKey so the SDK
        // builds the Intent as an answer for this app.
        args.content = "weixin://sendresp?appid=" + app().getString(R.string.wexKey);
        args.bundle = bundle;
        // A false return means the SDK built no Intent, so the test stops here rather than at a
        // missing activity.
        assertTrue(MMessageActV2.send(app(), args));
        return started(WXEntryActivity.class);
    }

    @Test
    public void signInThroughWeChat() {
        PackageInfo weChat = new PackageInfo();
        // A package named com.tencent.mm is installed so the SDK finds WeChat and sends the
        // request.
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(app().getPackageManager()).installPackage(weChat);
        Login1 login = open(Login1.class, null);
        click(login, R.id.weChat_login);
        // Login1 closes as soon as the request leaves, before any answer.
        assertTrue(login.isFinishing());
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request is rebuilt from its extras to read the scope and state the app sent.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is fresh on every run. The state is copied from the request, as WeChat returns
        // it.
        resp.code = "code-" + System.nanoTime();
        resp.state = req.state;
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer(resp));
        // On success WXEntryActivity starts MainActivity with position 2, the tab the name is
        // later read from, and closes itself.
        Intent main = started(MainActivity.class);
        assertEquals(2, main.getIntExtra("position", -1));
        assertTrue(entry.isFinishing());
        assertTrue(SoftApplication.userInfo.Name.startsWith("微信用户"));
        // The server now holds an account under the generated name.
        assertNotNull(AccountMethods.find(SoftApplication.userInfo.Name));

        MainActivity home = open(MainActivity.class, main);
        waitUntil("me tab shows the name", () ->
                SoftApplication.userInfo.Name.equals(((TextView) home.findViewById(R.id.tv_userName)).getText().toString()));
    }

    @Test
    public void cancelledWeChatAnswerSaysLoginFailed() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer shows the login-failed toast and still closes the entry activity.
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer(resp));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void signInThroughQQ() throws Exception {
        Login1 login = open(Login1.class, null);
        // With the server down the QQ sign-in fails with the login-failed toast, and the server is
        // restarted whatever happens.
        serverDown();
        try {
            click(login, R.id.qq_login);
            toastSays("登录失败");
        } finally {
            StubServer.start();
        }
        // After the restart the same button signs in. It starts MainActivity on position 2, closes
        // Login1 and gives a name beginning with QQ用户.
        click(login, R.id.qq_login);
        Intent main = started(MainActivity.class);
        assertEquals(2, main.getIntExtra("position", -1));
        assertTrue(login.isFinishing());
        assertTrue(UserInfo.isLogin());
        assertTrue(SoftApplication.userInfo.Name.startsWith("QQ用户"));
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        String mobile = newMobile();
        assertEquals("", User.getMobileCodeByType(mobile, 5).Error);
        // The account is registered through the client API with password old123 to skip the
        // screens. The test then signs out so the final sign-in goes through Login1.
        assertEquals("", User.mobileRegister(mobile, AccountMethods.lastMobileCode(mobile), "old123", "old123", -1, "", "x").Error);
        User.logout();

        click(open(Login1.class, null), R.id.text_find_pwd);
        PasswordRetrieval reset = open(PasswordRetrieval.class, started(PasswordRetrieval.class));
        type(reset, R.id.edit_pwd, mobile);
        // The reset screen asks for its own code, so the code typed below is the newest one for
        // this number.
        click(reset, R.id.tvGetCode);
        toastSays("发送验证码成功");
        type(reset, R.id.editTextCode, AccountMethods.lastMobileCode(mobile));
        type(reset, R.id.editTextNewPsw, "new456");
        click(reset, R.id.tvSure);
        // A successful reset starts Login1, shows its success toast and closes the reset screen.
        Login1 login = open(Login1.class, started(Login1.class));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        type(login, R.id.edit_UserName, mobile);
        type(login, R.id.edit_pwd, "new456");
        click(login, R.id.text_login);
        waitUntil("Login1 closes", login::isFinishing);
        // Signing in with new456 succeeds and the signed-in Mobile is the reset number.
        assertEquals(mobile, SoftApplication.userInfo.Mobile);
    }
}
