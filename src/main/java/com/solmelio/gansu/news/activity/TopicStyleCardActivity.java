/*
 * Shows a titled page that hosts TopicStyleCardFragment for one style-card id. startAction packs
 * the title and id as extras, and initData reads them back, sets up a close-style left button and
 * the title, then puts the fragment into fl_content through switchFragment.
 */
package com.solmelio.gansu.news.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.R2;
import com.solmelio.gansu.news.fragment.TopicStyleCardFragment;

@Route(path = "/news/TopicStyleCardActivity")
public class TopicStyleCardActivity extends BaseActivity {


    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.titleLeftBtn)
    ImageButton leftBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_style_card;
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }


    public static void startAction(Context context, String title, String columnId) {
        Intent intent = new Intent(context, TopicStyleCardActivity.class);
        intent.putExtra("title",title);
        // The column id is stored under the "styleCardId" key, which initData reads back.
        intent.putExtra("styleCardId", columnId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Both stay null when there is no intent, so the title is set to null and the fragment
        // gets a null id.
        String title = null, styleCardId = null;
        Intent intent = getIntent();
        if (intent != null) {
            title = getIntent().getStringExtra("title");
            styleCardId = getIntent().getStringExtra("styleCardId");
        }
        //设置标题
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_close_left);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);

        TopicStyleCardFragment fragment = TopicStyleCardFragment.newInstance(styleCardId);
        switchFragment(R.id.fl_content, fragment);
        //设置返回按钮
        leftBtn.setOnClickListener(v -> finish());
    }

}
