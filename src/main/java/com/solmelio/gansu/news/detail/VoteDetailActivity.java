package com.solmelio.gansu.news.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmelio.gansu.core.utils.ListNavigationUtils;

/**
 * An activity's page by the extra "contentType": entry (2, or 10 in lists), survey (3, or 9) or
 * vote (any other); extras "contentId" and "contentUrl" go to the page.
 */
@Route(path = ListNavigationUtils.ACTIVITY_DETAIL)
public class VoteDetailActivity extends ContainerActivity {

    @Override
    protected String fragmentPath() {
        // A missing "contentType" gives 0, which opens the vote page. ContainerActivity passes
        // every extra on to the chosen fragment.
        switch (getIntent().getIntExtra("contentType", 0)) {
            case 2:
            case 10:
                return "/news/EntryDetailFragment";
            case 3:
            case 9:
                return "/news/SurveyDetailFragment";
            default:
                return "/news/VoteDetailFragment";
        }
    }
}
