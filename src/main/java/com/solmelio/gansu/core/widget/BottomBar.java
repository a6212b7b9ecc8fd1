package com.solmelio.gansu.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelio.gansu.common.utils.FormatUtils;
import com.solmelio.gansu.core.R;

/**
 * A detail screen's bottom bar: the comment input, the comment count, praise, collect and share.
 * Praise and collect clicks report the current state (1 = praised / collected); the screen
 * changes it once the server answers.
 */
public class BottomBar extends LinearLayout {

    private final TextView inputView;
    private final TextView commentView;
    private final TextView praiseView;
    private final TextView collectView;
    private final TextView shareView;
    private OnBottomClickListener listener;
    private int isPraise;
    private int isCollect;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_bottom_bar, this);
        inputView = findViewById(R.id.bar_input);
        commentView = findViewById(R.id.bar_comment);
        praiseView = findViewById(R.id.bar_praise);
        collectView = findViewById(R.id.bar_collect);
        shareView = findViewById(R.id.bar_share);
        // The listener must be set before the bar can be tapped. These calls do not check for
        // null.
        inputView.setOnClickListener(v -> listener.onCommentClick());
        // The state sent is the one held now, not the toggled one; setPraise or setIsCollect
        // changes it later.
        praiseView.setOnClickListener(v -> listener.onPraiseClick(isPraise));
        collectView.setOnClickListener(v -> listener.onCollectClick(isCollect));
        shareView.setOnClickListener(v -> listener.onShareClick());
        // Shows a zero count and not praised until the screen supplies the real values.
        setPraise(0, 0);
    }

    public void setBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the comment input; its text goes to {@link OnBottomClickListener#onSendComment}.
     */
    public void showCommentInput() {
        // A null title leaves the layout's hint. The bar's context must be an Activity, since the
        // popup casts it.
        ReplyPopupWindow popup = new ReplyPopupWindow(getContext(), null);
        popup.setOnPopBtnClickListener((view, text) -> listener.onSendComment(text));
        popup.showPopupWindow();
    }

    /**
     * The count, whether the bar offers share, and the content's flags: shielded comments hide the
     * count, comments closed (isComment 0) hide the input.
     */
    public void initCommentState(int commentCount, boolean shareEnabled, int isShield, int isComment) {
        setCommentNum(commentCount);
        shareView.setVisibility(shareEnabled ? VISIBLE : GONE);
        // Only 0 shows the count; any other value hides it.
        commentView.setVisibility(isShield == 0 ? VISIBLE : GONE);
        // Only 1 shows the input. INVISIBLE, unlike GONE, keeps its space, so the other items stay
        // where they are.
        inputView.setVisibility(isComment == 1 ? VISIBLE : INVISIBLE);
    }

    public void setPraise(int count, int isPraise) {
        this.isPraise = isPraise;
        // Only 1 is shown as praised.
        praiseView.setSelected(isPraise == 1);
        praiseView.setText(getContext().getString(R.string.bar_praise, FormatUtils.formatCount(count)));
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
        collectView.setSelected(isCollect == 1);
        // Only 1 is shown as collected; the label changes with it.
        collectView.setText(isCollect == 1 ? R.string.collected : R.string.collect);
    }

    public void setCommentNum(int count) {
        commentView.setText(getContext().getString(R.string.bar_comment, FormatUtils.formatCount(count)));
    }

    /**
     * The bar's clicks; praise and collect get the current state.
     */
    public interface OnBottomClickListener {
        void onPraiseClick(int isPraise);

        void onCollectClick(int isCollect);

        void onCommentClick();

        void onSendComment(String text);

        void onShareClick();
    }
}
