/*
 * Robolectric tests of three shared widgets on a plain Activity that is created afresh before each
 * test: a CustomDialog built through its Builder, the two-choice ChooseImageDialog and the
 * SmartRefresh header's status text. Each test drives the widget as a user would and checks the
 * visible result.
 */
package com.solmelio.gansu.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solmelio.gansu.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void customDialogShowsTheBuiltLayout() {
        List<String> clicks = new ArrayList<>();
        // The Builder applies the text, the visibility and a click listener to the chosen layout
        // by view id, so the test can find those views on the created dialog.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setContentView(R.layout.bottom_choose_image_dialog_layout)
                .setText(R.id.line_one, "更新")
                .setViewVisibility(R.id.line_three, View.GONE)
                .setOnClickListener(R.id.line_one, v -> clicks.add("update"))
                .create();
        dialog.show();

        TextView one = dialog.findViewById(R.id.line_one);
        assertEquals("更新", one.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.line_three).getVisibility());
        one.performClick();
        assertEquals(1, clicks.size());
        // A click on a line with its own listener runs that listener without closing the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void chooseImageDialogReportsChoiceAndCancel() {
        List<String> events = new ArrayList<>();
        ChooseImageDialog dialog = new ChooseImageDialog(activity);
        // Two texts fill line_one and line_two; with no third text, line_three stays hidden, as
        // checked below.
        dialog.setButtonTexts("男", "女");
        dialog.setOnChooseListener(new ChooseImageDialog.ChooseListener() {
            @Override
            public void onChoose(int index) {
                events.add("choose " + index);
            }

            @Override
            public void onDismiss() {
                events.add("cancel");
            }
        });
        dialog.show();
        Button three = dialog.findViewById(R.id.line_three);
        assertEquals(View.GONE, three.getVisibility());

        // Tapping the second line reports index 1 and dismisses the dialog, so the dialog is shown
        // again before the cancel button is tried.
        dialog.findViewById(R.id.line_two).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.btnCancel).performClick();
        // Drains the main looper so any posted dismiss callback runs before the events are
        // compared.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("choose 1", "cancel"), events);
    }

    @Test
    public void refreshHeaderShowsTextForEachState() {
        SmartRefreshHeaderView header = new SmartRefreshHeaderView(activity);
        TextView status = header.findViewById(R.id.refresh_status_textview);
        RefreshState[] states = {RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh,
                RefreshState.Refreshing, RefreshState.RefreshFinish};
        int[] texts = {R.string.listview_header_hint_normal, R.string.listview_header_hint_release,
                R.string.refreshing, R.string.refresh_done};
        for (int i = 0; i < states.length; i++) {
            // A fresh layout and None as the old state are passed each time, so each text depends
            // only on the new state.
            header.onStateChanged(new SmartRefreshLayout(activity), RefreshState.None, states[i]);
            assertEquals(activity.getString(texts[i]), status.getText().toString());
        }
    }
}
