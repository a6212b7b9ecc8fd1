package com.solmelio.module_politics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solmelio.gansu.testing.ServerTestSupport;
import com.solmelio.gansu.testing.Waiter;
import com.solmelio.module_politics.R;
import com.solmelio.module_politics.event.AddPoliticEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import server.NewsServer;

public class PoliticAddQaActivityTest extends ServerTestSupport {

    private static final String CONTENT = "道路坑洼不平，雨天积水严重，希望尽快修复路面。";
    private ActivityController<PoliticAddQaActivity> controller;
    private PoliticAddQaActivity activity;
    private AddPoliticEvent event;

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddPolitic(AddPoliticEvent e) {
        event = e;
    }

    private void open(int type, boolean reply, String qaId) {
        Intent intent = new Intent(context(), PoliticAddQaActivity.class)
                .putExtra("type", type).putExtra("reply", reply).putExtra("qaId", qaId);
        controller = track(Robolectric.buildActivity(PoliticAddQaActivity.class, intent)).setup();
        activity = controller.get();
    }

    private void submitToasts(String expected) {
        tap(activity.findViewById(R.id.right_tv));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private View cell(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private int submitColor() {
        return ((TextView) activity.findViewById(R.id.right_tv)).getCurrentTextColor();
    }

    /** Opens a complaint form with its units and types loaded. */
    private void openComplaint() throws Exception {
        open(PoliticAddQaActivity.TYPE_COMPLAINT, false, null);
        RecyclerView types = activity.findViewById(R.id.rv_complain_type);
        List<?> units = (List<?>) field("unitList");
        Waiter.until(() -> types.getAdapter().getItemCount() == 2 && units.size() == 2);
    }

    private Object field(String name) throws ReflectiveOperationException {
        Field field = PoliticAddQaActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void eachCheckToastsAndSendsNothing() throws Exception {
        openComplaint();
        int sent = NewsServer.stored("qa").size();
        submitToasts(activity.getString(R.string.string_politic_title_tip));
        type(activity, R.id.et_title, "路面破损");
        submitToasts(activity.getString(R.string.string_politic_content_tip));
        type(activity, R.id.et_content, "路面坏了");
        assertEquals("4/1000", text(activity, R.id.tv_length));
        submitToasts(activity.getString(R.string.string_politic_name_tip));
        type(activity, R.id.et_name, "张三");
        submitToasts(activity.getString(R.string.string_politic_phone_tip));
        type(activity, R.id.et_phone, "1380013800");
        RadioGroup group = activity.findViewById(R.id.radio_group);
        group.clearCheck();
        submitToasts(activity.getString(R.string.string_politic_public_tip));
        group.check(R.id.radio_public);
        submitToasts(activity.getString(R.string.string_politic_complain_tip));
        assertEquals(activity.getResources().getColor(R.color.color_99), submitColor());
        cell(R.id.rv_complain_type, 0).performClick();
        assertEquals(activity.getResources().getColor(R.color.color_22), submitColor());
        submitToasts("输入内容少于20字");
        type(activity, R.id.et_content, CONTENT);
        submitToasts(activity.getString(R.string.politic_string_phone_error_tip));
        assertEquals(sent, NewsServer.stored("qa").size());
    }

    @Test
    public void fullQuestionIsStoredWithUnitTypeAndFiles() throws Exception {
        openComplaint();
        type(activity, R.id.et_title, "路面破损");
        type(activity, R.id.et_content, CONTENT);
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_phone, "13800138000");
        cell(R.id.rv_complain_type, 1).performClick();
        tap(activity.findViewById(R.id.tv_unit_selected));
        ListView units = (ListView) ((BasePopupWindow) field("unitPopup")).getContentView();
        units.performItemClick(null, 1, 1);
        assertEquals("交通运输局", text(activity, R.id.tv_unit_selected));

        cell(R.id.recycler_view, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_one).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(image("a.jpg", 300), image("b.jpg", 100)))));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        tap(activity.findViewById(R.id.right_tv));
        waitFor(() -> event != null);
        assertEquals(PoliticAddQaActivity.TYPE_COMPLAINT, event.getType());
        assertTrue(activity.isFinishing());
        assertFalse(((Dialog) field("progressDialog")).isShowing());
        List<JsonObject> stored = NewsServer.stored("qa");
        JsonObject qa = stored.get(stored.size() - 1);
        assertEquals("u2", qa.get("handleId").getAsString());
        assertEquals("code2", qa.get("complainType").getAsString());
        assertEquals("2", qa.get("politicType").getAsString());
        assertEquals("1", qa.get("isPublic").getAsString());
        List<String> names = new ArrayList<>();
        for (String url : qa.get("files").getAsString().split(",")) {
            for (JsonObject upload : NewsServer.stored("upload")) {
                if (upload.get("url").getAsString().equals(url)) {
                    names.add(upload.get("name").getAsString() + ":" + upload.get("size").getAsString());
                }
            }
        }
        assertEquals(Arrays.asList("a.jpg:300", "b.jpg:100"), names);
    }

    private LocalMedia image(String name, int size) throws IOException {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    @Test
    public void followUpIsStoredAgainstItsQuestion() {
        JsonObject question = new JsonObject();
        question.addProperty("id", "qa-f1");
        NewsServer.stored("qa").add(question);
        open(PoliticAddQaActivity.TYPE_CONSULT, true, "qa-f1");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());
        type(activity, R.id.et_content, "还没修");
        submitToasts(activity.getString(R.string.politic_string_content_error_tip));
        type(activity, R.id.et_content, CONTENT);
        tap(activity.findViewById(R.id.right_tv));
        waitFor(() -> event != null);
        assertTrue(event.isReply());
        List<JsonObject> stored = NewsServer.stored("question");
        assertEquals("qa-f1", stored.get(stored.size() - 1).get("qaId").getAsString());
        assertEquals(CONTENT, stored.get(stored.size() - 1).get("content").getAsString());
    }

    @Test
    public void noUnitsToastsTheMatchingMessage() {
        List<JsonObject> units = new ArrayList<>(NewsServer.stored("unit"));
        NewsServer.stored("unit").clear();
        try {
            open(PoliticAddQaActivity.TYPE_MAIL, false, null);
            String tip = activity.getString(R.string.no_acceptletter_unit);
            waitFor(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
            controller.pause().stop().destroy();
            open(PoliticAddQaActivity.TYPE_CONSULT, false, null);
            String other = activity.getString(R.string.no_acceptance_unit);
            waitFor(() -> other.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            NewsServer.stored("unit").addAll(units);
        }
    }
}
