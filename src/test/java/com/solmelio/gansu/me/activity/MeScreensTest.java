/*
 * Covers the user screens against the test server. It tests binding, changing and logging in by
 * phone with server-sent codes, the password change, sex and avatar edits, logout, and the live
 * push controls. setUp resets the tap throttle, loads the app config and saves user u2 with sex 1.
 * Assertions read back what the server stored through NewsServer.stored.
 */
package com.solmelio.gansu.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solmelio.gansu.common.utils.ClickUtils;
import com.solmelio.gansu.common.widget.CommonAlertDialog;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.response.user.CreateCastResponse;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.me.R;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Stream;

import server.NewsServer;

public class MeScreensTest extends ServerTestSupport {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // A tap in an earlier test (on its own clock) must not make this test's first tap "fast".
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        loadAppConfig();
        // Each test starts logged in as u2 with sex 1, and tests that need a logged-out user clear
        // it themselves.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{id:'u2',username:'新用户',sex:1}", UserInfoBean.class));
    }

    private static Stream<JsonObject> records(String kind, String key, String value) {
        // Filters one server store to the records holding the key with an exactly equal string
        // value. Records without the key are skipped rather than causing a failure.
        return NewsServer.stored(kind).stream().filter(r -> r.has(key) && r.get(key).getAsString().equals(value));
    }

    /** Types the phone, taps send and returns the code the server sent to it. */
    private static String sendCode(Activity activity, String phone) {
        type(activity, R.id.et_user_phone, phone);
        tap(activity.findViewById(R.id.tv_send_code));
        waitFor(() -> records("code", "phone", phone).count() > 0);
        // Reads the code back from the server's code store, so the test does not depend on how
        // codes are generated.
        return records("code", "phone", phone).findFirst().get().get("code").getAsString();
    }

    /** Sends a code to the phone, types it and submits. */
    private static void submitWithCode(Activity activity, String phone) {
        type(activity, R.id.et_user_code, sendCode(activity, phone));
        tap(activity.findViewById(R.id.btn_regist));
    }

    @Test
    public void sendsOneCodeForADoubleTapAndCountsDown() {
        BindOrModifyPhoneActivity activity = start(BindOrModifyPhoneActivity.class, new Intent());
        // The second tap comes after a code was sent, and only one code record may exist for the
        // number.
        sendCode(activity, "13900000001");
        tap(activity.findViewById(R.id.tv_send_code));
        // Waits on the toast so the countdown checks run after the send has completed.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown text starts at 60 seconds and reads 55 after five seconds of looper time.
        assertEquals("60秒后重发", text(activity, R.id.tv_send_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("55秒后重发", text(activity, R.id.tv_send_code));
        assertEquals(1, records("code", "phone", "13900000001").count());
    }

    @Test
    public void wrongPhoneFormatToastsAndSendsNothing() {
        BindOrModifyPhoneActivity activity = start(BindOrModifyPhoneActivity.class, new Intent());
        // Ten digits are rejected locally with a toast: the button text is unchanged and the
        // server stores no code.
        type(activity, R.id.et_user_phone, "1390000000");
        tap(activity.findViewById(R.id.tv_send_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(activity, R.id.tv_send_code));
        assertEquals(0, records("code", "phone", "1390000000").count());
    }

    @Test
    public void bindsThePhoneWithTheSentCode() {
        BindOrModifyPhoneActivity activity = start(BindOrModifyPhoneActivity.class, new Intent());
        assertEquals("绑定手机号", text(activity, R.id.tv_title));
        submitWithCode(activity, "13900000002");
        waitFor(activity::isFinishing);
        assertEquals("13900000002", UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void aRegisteredNumberAsksToMerge() {
        BindOrModifyPhoneActivity activity = start(BindOrModifyPhoneActivity.class, new Intent());
        // The server already has an account for 13800000000, so submitting opens a merge
        // confirmation that names the number. Confirming switches the current user to u1.
        submitWithCode(activity, "13800000000");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号13800000000已注册，是否合并账号？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals("u1", UserManager.getInstance().getUserId());
    }

    @Test
    public void changesTheBoundPhone() {
        // BIND_PHONE true switches the title to the change-phone wording, and submitting updates
        // u2's stored phone.
        BindOrModifyPhoneActivity activity = start(BindOrModifyPhoneActivity.class, new Intent().putExtra("BIND_PHONE", true));
        assertEquals("更换手机号", text(activity, R.id.tv_title));
        submitWithCode(activity, "13900000003");
        waitFor(activity::isFinishing);
        assertEquals(1, records("user", "phone", "13900000003").filter(u -> u.get("id").getAsString().equals("u2")).count());
    }

    @Test
    public void logsInByPhone() {
        // Clears the user saved by setUp, since phone login starts logged out.
        UserManager.getInstance().saveUserInfo(null);
        LoginByPhoneActivity activity = start(LoginByPhoneActivity.class, new Intent());
        submitWithCode(activity, "13700000001");
        waitFor(activity::isFinishing);
        assertEquals("13700000001", UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void setsANewPasswordAndTheProfileAsksForALogin() {
        // Opens a profile screen beneath the password screen.
        start(ModifyInfoActivity.class, new Intent());
        ModifyPwdActivity activity = start(ModifyPwdActivity.class, new Intent());
        // Submitting an empty field gives a toast and keeps the screen open. A typed password is
        // stored on the server and the saved user is cleared.
        tap(activity.findViewById(R.id.btn_confirm));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        type(activity, R.id.et_password, "secret1");
        tap(activity.findViewById(R.id.btn_confirm));
        waitFor(activity::isFinishing);
        assertEquals(1, records("user", "password", "secret1").count());
        assertNull(UserManager.getInstance().getUserInfo());
    }

    @Test
    public void choosingTheCurrentSexSendsNothingAnotherSavesIt() {
        ModifyInfoActivity activity = start(ModifyInfoActivity.class, new Intent());
        assertEquals("男", text(activity, R.id.tv_sex));
        // Chooses line_two and then line_three from the sex dialog. Exactly one success toast must
        // appear and the sex must become 2, so the first choice sends nothing.
        for (int choice : new int[]{R.id.line_two, R.id.line_three}) {
            tap(activity.findViewById(R.id.rl_sex));
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        }
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals(2, UserManager.getInstance().getUserInfo().getSex());
    }

    @Test
    public void uploadsThePickedAvatar() throws Exception {
        ModifyInfoActivity activity = start(ModifyInfoActivity.class, new Intent());
        tap(activity.findViewById(R.id.rl_head));
        // Tapping the head row starts a picker for result. The test answers that request with one
        // cropped JPEG LocalMedia packed as PictureSelector's result intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File head = File.createTempFile("head", ".jpg");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setMimeType("image/jpeg");
        media.setCutPath(head.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> UserManager.getInstance().getUserInfo().getHeadimg() != null);
        // The saved head image URL ends with the temp file's name, and exactly one server user
        // record holds that URL.
        assertTrue(UserManager.getInstance().getUserInfo().getHeadimg().endsWith(head.getName()));
        assertEquals(1, records("user", "headimg", UserManager.getInstance().getUserInfo().getHeadimg()).count());
    }

    @Test
    public void logoutClearsTheUser() {
        ModifyInfoActivity activity = start(ModifyInfoActivity.class, new Intent());
        // Logout clears the user and finishes the screen before this call returns, with no
        // waiting.
        tap(activity.findViewById(R.id.btn_logout));
        assertNull(UserManager.getInstance().getUserInfo());
        assertTrue(activity.isFinishing());
    }

    private LivePushActivity startLive() {
        // A cast with an id and a push URL, passed to the push screen as the cast_info extra.
        CreateCastResponse cast = new CreateCastResponse();
        cast.setId("cast1");
        cast.setPushUrl("rtmp://push.example/live/cast1");
        return start(LivePushActivity.class, new Intent().putExtra("cast_info", cast));
    }

    @Test
    public void liveControlsStartPauseAndResumeThePushAndClosingStopsIt() {
        LivePushActivity activity = startLive();
        // Three taps on the start control move the pusher from pushed to paused and back to
        // pushed.
        for (AlivcLivePushStats expected : new AlivcLivePushStats[]{AlivcLivePushStats.PUSHED,
                AlivcLivePushStats.PAUSED, AlivcLivePushStats.PUSHED}) {
            tap(activity.findViewById(R.id.iv_start));
            assertEquals(expected, activity.pusher.getCurrentStatus());
        }
        // Tapping the preview hides the top bar.
        tap(activity.findViewById(R.id.sv_preview));
        assertEquals(View.GONE, activity.findViewById(R.id.view_top).getVisibility());
        tap(activity.findViewById(R.id.iv_close));
        // Confirming the close dialog leaves the pusher in the previewed state and finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(AlivcLivePushStats.PREVIEWED, activity.pusher.getCurrentStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endingTheCastSendsItsEnd() {
        LivePushActivity activity = startLive();
        tap(activity.findViewById(R.id.tv_finish));
        // Confirming the finish dialog closes the screen, and the server then records a finishCast
        // entry with id cast1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        waitFor(() -> records("finishCast", "id", "cast1").count() > 0);
    }
}
