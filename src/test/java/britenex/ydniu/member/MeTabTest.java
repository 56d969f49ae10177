/*
 * Drives the me tab and the profile screens for nickname, avatar, login password and pay password
 * through Robolectric, signing in as the seed account with MemberScreens.signIn. Each test checks
 * both what the screens show and what StubServer holds, read back through AccountMethods.find. A
 * test that changes the seed account puts it back in a finally block with direct User calls,
 * because every later test signs in with SEED_PASSWORD and expects the seed name. Native graphics
 * mode makes avatars draw real pixels, so shownColor and isColor can compare colours after JPEG
 * encoding and image loading.
 */
package britenex.ydniu.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login1;
import britenex.ydniu.more.More1;
import britenex.ydniu.userInfo.ModifyImage;
import britenex.ydniu.userInfo.ModifyNickName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import stubserver.AccountMethods;
import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and the profile screens, signed in as the seed user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest extends MemberScreens {

    /**
     * Each channel must lie within 40 of the target, so colours shifted by compression still
     * match. For example, a decoded pixel of (3, 1, 250) passes isColor(c, 0, 0, 255), while (0,
     * 0, 200) fails because 55 is not under 40.
     */
    private static boolean isColor(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) < 40 && Math.abs(Color.green(c) - g) < 40 && Math.abs(Color.blue(c) - b) < 40;
    }

    @Test
    public void meTabSendsSignedOutUsersToLoginThenShowsNameAndAvatar() {
        // While signed out the me tab shows "未登录", and the note row leads to Login1 instead of
        // NoteNumber.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.bottom_me_layout);
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        click(main, R.id.llNote);
        started(Login1.class);

        signIn(SEED_PASSWORD);
        // The avatar is changed through the API rather than the screens, as a base64 JPEG of a
        // 200x200 blue square; an empty Error means the server accepted it.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        solid(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        assertEquals("", User.editImgFace(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)).Error);
        SoftApplication.userInfo.FaceImageCode = AccountMethods.find(SEED_MOBILE).faceImageCode;  // as the next fetch brings it

        // A new MainActivity is opened so the me tab fetches the signed-in user again instead of
        // reusing what it showed while signed out.
        main = open(MainActivity.class, null);
        click(main, R.id.bottom_me_layout);
        TextView name = main.findViewById(R.id.tv_userName);
        ImageView avatar = main.findViewById(R.id.roundImage);
        // Polling is needed because the user fetch and the image load both finish off the main
        // thread; both the server-side name and a blue centre pixel must appear.
        waitUntil("name and avatar", () -> AccountMethods.find(SEED_MOBILE).name.equals(name.getText().toString())
                && isColor(shownColor(avatar), 0, 0, 255));
        UserInfoDao stored = new UserInfoDao(app());   // the fetch saves the changed user over the one Login1 saved
        // The in-memory FaceImageCode set above is the server's new code, so equality with the
        // stored record shows the database row was overwritten by the fetch.
        waitUntil("the stored user is rewritten", () -> stored.getSavedUserInfo() != null
                && SoftApplication.userInfo.FaceImageCode.equals(stored.getSavedUserInfo().FaceImageCode));
        // Once signed in, the same row opens NoteNumber.
        click(main, R.id.llNote);
        started(NoteNumber.class);
    }

    @Test
    public void changeNickname() {
        signIn(SEED_PASSWORD);
        // setup() takes the activity through create, start and resume, so the label already holds
        // the signed-in name.
        ActivityController<UserPersonalData1> profile = Robolectric.buildActivity(UserPersonalData1.class).setup();
        String old = SoftApplication.userInfo.Name;
        assertEquals(old, ((TextView) profile.get().findViewById(R.id.tv_nickName)).getText().toString());
        click(profile.get(), R.id.ll_bindNickName);
        ModifyNickName modify = openStarted(ModifyNickName.class);
        // A nickname of only spaces counts as empty: the screen answers with a toast and stays
        // open.
        type(modify, R.id.editText, "  ");
        click(modify, R.id.tvSure);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The nanoTime remainder gives a suffix of at most five digits, so each run sends a new
        // name and the server check cannot pass on a value left from an earlier run.
        String nick = "昵称" + System.nanoTime() % 100000;
        try {
            type(modify, R.id.editText, nick);
            click(modify, R.id.tvSure);
            waitUntil("ModifyNickName closes", modify::isFinishing);
            assertEquals(nick, SoftApplication.userInfo.Name);
            assertEquals(nick, AccountMethods.find(SEED_MOBILE).name);
            // The profile label is only expected to change after a pause and resume, which makes
            // the screen read the in-memory user again.
            profile.pause().resume();
            assertEquals(nick, ((TextView) profile.get().findViewById(R.id.tv_nickName)).getText().toString());
        } finally {
            // Runs whatever failed above, so the seed account keeps its old name for the other
            // tests.
            User.editNickName("", old);
        }
    }

    @Test
    public void changeAvatarFromTheAlbum() {
        signIn(SEED_PASSWORD);
        // Makes sure the external storage directory exists before ModifyImage runs.
        Environment.getExternalStorageDirectory().mkdirs();
        ModifyImage modify = open(ModifyImage.class, null);
        String before = AccountMethods.find(SEED_MOBILE).faceImageCode;
        click(modify, R.id.tvChange);
        Dialog photo = ShadowDialog.getLatestDialog();
        // Picking the album closes the chooser dialog and starts an ACTION_PICK request for a
        // result.
        photo.findViewById(R.id.text_albums).performClick();
        assertFalse(photo.isShowing());
        ShadowActivity shadow = shadowOf(modify);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeding back a picked image URI makes the screen start a crop request, whose outputX of
        // 200 matches the size of the bitmaps made by solid.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;   // the host's crop screen hands back the picture
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        // A crop result without a "data" extra ends in the error toast, and the red upload below
        // is the only change sent.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());   // no picture: nothing saved, nothing sent
        assertEquals("出现错误，请稍后再试 ！", ShadowToast.getTextOfLatestToast());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.RED)));
        toastSays("上传头像成功");
        ImageView image = modify.findViewById(R.id.image);
        waitUntil("the new avatar shows", () -> isColor(shownColor(image), 255, 0, 0));
        // The in-memory code must differ from the one read before the change and equal the
        // server's, which shows the upload reached the server and the reply was copied back.
        assertNotEquals(before, SoftApplication.userInfo.FaceImageCode);
        assertEquals(AccountMethods.find(SEED_MOBILE).faceImageCode, SoftApplication.userInfo.FaceImageCode);
    }

    @Test
    public void changeLoginPasswordThenSignInWithIt() throws Exception {
        // ModifyPwd is used without signing in; it compares the new password with its confirmation
        // before sending anything.
        ModifyPwd old = open(ModifyPwd.class, null);   // the older screen checks locally first
        type(old, R.id.change_pwd_edit_old, SEED_PASSWORD);
        type(old, R.id.change_pwd_edit_new, "abc12345");
        type(old, R.id.edit_new, "abc12346");
        click(old, R.id.change_pwd_commit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(old, R.id.edit_new, "abc12345");
        // With the server stopped the request fails and the screen shows its failure toast; the
        // finally block restarts the server so the rest of this test and the later tests have it
        // again.
        serverDown();
        try {
            click(old, R.id.change_pwd_commit);
            toastSays("修改失败，请稍后重试");
        } finally {
            StubServer.start();
        }

        signIn(SEED_PASSWORD);
        UserPersonalData1 profile = open(UserPersonalData1.class, null);
        click(profile, R.id.ll_password);
        ModifyPwd1 modify = openStarted(ModifyPwd1.class);
        // ModifyPwd1 sends the old password to the server, which rejects "000000" with "原密码错误".
        type(modify, R.id.change_pwd_edit_old, "000000");
        type(modify, R.id.change_pwd_edit_new, "abc12345");
        click(modify, R.id.change_pwd_commit);
        toastSays("原密码错误");
        try {
            type(modify, R.id.change_pwd_edit_old, SEED_PASSWORD);
            click(modify, R.id.change_pwd_commit);
            confirm(alertSays("修改成功"));
            assertTrue(modify.isFinishing());
            // After a successful change the new password is kept in preferences, URL-encoded,
            // under the URL-encoded mobile number.
            String saved = PreferencesUtil.getString(app(), UrlEncodeUtils.encode(SEED_MOBILE));
            assertEquals("abc12345", UrlEncodeUtils.decode(saved));

            User.logout();
            // Clearing the in-memory user matters because signIn asserts the mobile afterwards;
            // otherwise the check could pass on the earlier session.
            SoftApplication.userInfo = new UserInfo();
            signIn("abc12345");
        } finally {
            // Old password, then the new password twice, restores SEED_PASSWORD for the other
            // tests.
            User.updateLoginPass("abc12345", SEED_PASSWORD, SEED_PASSWORD);
        }
    }

    @Test
    public void changedPasswordIsOfferedForTheAccountAfterANameChange() {
        // Signing in with remember ticked makes Login1 keep the mobile and password for the next
        // visit.
        signIn(SEED_PASSWORD, true);
        String old = SoftApplication.userInfo.Name;
        try {
            ModifyNickName name = open(ModifyNickName.class, null);
            type(name, R.id.editText, "改名" + System.nanoTime() % 100000);
            click(name, R.id.tvSure);
            waitUntil("ModifyNickName closes", name::isFinishing);
            ModifyPwd1 modify = open(ModifyPwd1.class, null);
            type(modify, R.id.change_pwd_edit_old, SEED_PASSWORD);
            type(modify, R.id.change_pwd_edit_new, "abc12345");
            click(modify, R.id.change_pwd_commit);
            confirm(alertSays("修改成功"));
            // Signing out through More1 closes it and leaves Login1 to fill its fields from what
            // was kept.
            More1 more = open(More1.class, null);
            click(more, R.id.help_qitu_login);
            waitUntil("More1 closes", more::isFinishing);

            Login1 login = open(Login1.class, null);
            assertEquals(SEED_MOBILE, ((EditText) login.findViewById(R.id.edit_UserName)).getText().toString());
            // The prefilled password must be the changed one even though the nickname changed
            // before the change, so what is kept follows the account.
            assertEquals("abc12345", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
            click(login, R.id.text_login);
            waitUntil("Login1 closes", login::isFinishing);
            assertEquals(SEED_MOBILE, SoftApplication.userInfo.Mobile);
        } finally {
            // Both the password and the name are restored; each call stands on its own.
            User.updateLoginPass("abc12345", SEED_PASSWORD, SEED_PASSWORD);
            User.editNickName("", old);
        }
    }

    @Test
    public void changePayPasswordAndItsSwitch() {
        signIn(SEED_PASSWORD);
        SetPayPwdState pay = open(SetPayPwdState.class, null);
        // The explanation states that the starting pay password is the login password, which is
        // why SEED_PASSWORD is typed as the old pay password.
        assertTrue(((TextView) pay.findViewById(R.id.text_PayPwd_explain)).getText().toString().contains("初始支付密码为当前登录密码"));
        type(pay, R.id.edit_old_payPwd, SEED_PASSWORD);
        type(pay, R.id.edit_new_payPwd, "pay888");
        type(pay, R.id.edit_sure_payPwd, "pay889");
        click(pay, R.id.text_commit_payPwd);
        confirm(alertSays("两次输入的新支付密码不一致"));
        try {
            type(pay, R.id.edit_sure_payPwd, "pay888");
            click(pay, R.id.text_commit_payPwd);
            confirm(alertSays("支付密码修改成功!"));
            // A successful change empties the new-password field.
            assertEquals("", ((TextView) pay.findViewById(R.id.edit_new_payPwd)).getText().toString());

            ImageView onOff = pay.findViewById(R.id.image_switch);
            assertFalse(onOff.isSelected());
            // Each press of the switch opens an AlertDialog whose view is an EditText. The login
            // password is now refused with "支付密码错误", and only "pay888" turns the switch on.
            for (String password : new String[]{SEED_PASSWORD, "pay888"}) {
                click(pay, R.id.image_switch);
                AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) shadowOf(ask).getView()).setText(password);
                confirm(ask);
                confirm(alertSays(password.equals("pay888") ? "已开启!" : "支付密码错误"));
            }
            assertTrue(onOff.isSelected());
            assertTrue(SoftApplication.isPayPwdOn());
        } finally {
            // Puts the pay password back to SEED_PASSWORD so later tests start from the seed
            // state.
            User.updatePayword("pay888", SEED_PASSWORD, SEED_PASSWORD, 0);
        }
    }
}
