package com.app.youqu.shop;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.app.youqu.R;
import com.app.youqu.view.activity.EnvironmentcreationActivity;
import com.app.youqu.view.activity.EnvironmentcreationSearchActivity;
import com.app.youqu.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * S13 environment creation cases with their banner; S14 the case search.
 */
public class EnvironmentTest extends ShopTestBase {

    @Test
    public void casesAndBannerOpenTheirPages() {
        logIn("u1001");
        EnvironmentcreationActivity a = Robolectric.buildActivity(EnvironmentcreationActivity.class).setup().get();
        ListView cases = a.findViewById(R.id.listView);
        ViewGroup banner = a.findViewById(R.id.bannerRoot);
        waitFor(() -> count(cases) == 3 && banner.getChildCount() == 3);
        assertTrue(texts(row(cases, 0)).containsAll(java.util.Arrays.asList("户外", "森林主题户外环创")));
        clickRow(cases, 1);
        Intent details = HomeTabTest.next(a);
        assertEquals("4", details.getStringExtra("id"));
        assertEquals(server.baseUrl() + "h5/case/", details.getStringExtra("baseUrl"));
        click(a, R.id.rl_search);
        Intent search = HomeTabTest.next(a);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertFalse(search.hasExtra("type"));
    }

    @Test
    public void caseSearchFindsByContent() {
        logIn("u1001");
        EnvironmentcreationSearchActivity a = Robolectric.buildActivity(EnvironmentcreationSearchActivity.class,
                new Intent(app(), EnvironmentcreationSearchActivity.class).putExtra("searchName", "主题")).setup().get();
        GridView found = a.findViewById(R.id.classisListView);
        waitFor(() -> count(found) == 3);
        PlayAidsTest.search(a.findViewById(R.id.tv_youbao_search), "海洋");
        waitFor(() -> count(found) == 1);
        assertEquals("[海洋主题走廊]", texts(row(found, 0)).toString());
        clickRow(found, 0);
        assertEquals("4", HomeTabTest.next(a).getStringExtra("id"));
    }
}
