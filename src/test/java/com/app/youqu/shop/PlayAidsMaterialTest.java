/*
 * Tests PlayAidsMaterialActivity, which is opened through the web-page bridge, for paging,
 * sorting, search, failed requests and the list/grid switch. Before the class runs, moreFurniture
 * adds twelve copies of one furniture item to the shared stub data so the furniture list needs a
 * second page. The names helper reads goods straight from the adapter, toEnd scrolls to the last
 * row to load the next page, and busy reports whether the loading dialog is still showing.
 */
package com.app.youqu.shop;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.adapter.MaterialAidsRvAdapter;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.stub.ShopRoutes;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsMaterialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The material variant of the goods list, opened from a web page, with its list/grid switch.
 */
public class PlayAidsMaterialTest extends ShopTestBase {

    /** Twelve 儿童书架 in the 家具 tab 桌椅, more viewed than its two desks, so the list runs to a second page. */
    @BeforeClass
    public static void moreFurniture() {
        // Each copy is a deep copy made by a JSON round trip of goods entry 9, so editing it
        // leaves the original alone. It gets ids 201 to 212, view counts 21 to 32 and ageStart
        // values from 2 to 4 (n=1 gives 3, n=2 gives 4, n=3 gives 2).
        for (int n = 1; n <= 12; n++) {
            JSONObject g = JSONObject.parseObject(server.data.getJSONArray("goods").getJSONObject(9).toJSONString());
            g.put("id", String.valueOf(200 + n));
            g.put("name", "儿童书架" + n);
            g.put("viewCount", 20 + n);
            g.put("ageStart", 2 + n % 3);
            server.data.getJSONArray("goods").add(g);
        }
    }

    private static PlayAidsMaterialActivity open(String type) {
        return Robolectric.buildActivity(PlayAidsMaterialActivity.class,
                openedFromWebPage(PlayAidsMaterialActivity.class, bridge -> bridge.openMaterialGoods(type))).setup().get();
    }

    private static List<String> names(RecyclerView goods) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the views, so goods that have not been drawn are counted
        // too.
        for (PurchaseGoodsListBean.ResultObjectBean g : ((MaterialAidsRvAdapter) goods.getAdapter()).getData()) {
            names.add(g.getName());
        }
        return names;
    }

    /** Scrolls the goods to their last row, as a finger does. */
    private static void toEnd(PlayAidsMaterialActivity a, RecyclerView goods) {
        // Layout before the scroll gives the RecyclerView a size, and layout after it binds the
        // last row, which triggers the next page request.
        layout(a.getWindow().getDecorView());
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        layout(a.getWindow().getDecorView());
    }

    private static boolean busy() {
        Dialog hud = ShadowDialog.getLatestDialog();
        // Robolectric reports the most recent dialog, so a later dialog would hide an earlier one
        // that is still open.
        return hud != null && hud.isShowing();
    }

    @Test
    public void searchedPagesKeepOneOrderAndAStyleSwitchAsksNoPageAgain() {
        logIn("u1002");
        PlayAidsMaterialActivity a = open("jj");
        RecyclerView goods = a.findViewById(R.id.rv_play_aids);
        // The first page holds ten rows; the rest arrive only after scrolling.
        waitFor(() -> names(goods).size() == 10);
        click(a, R.id.ll_age);
        waitFor(() -> names(goods).get(0).equals("儿童书架3"));
        PlayAidsTest.search(a.findViewById(R.id.edt_search), "儿童");
        // After the search the list is ordered by view count, so the most viewed copy, 儿童书架12 with
        // 32 views, comes first.
        waitFor(() -> names(goods).get(0).equals("儿童书架12"));
        toEnd(a, goods);
        // Fourteen rows means the second page arrived: twelve shelves and the two desks matching
        // "儿童".
        waitFor(() -> names(goods).size() == 14);
        List<String> expected = new ArrayList<>();
        for (int n = 12; n >= 1; n--) {
            expected.add("儿童书架" + n);
        }
        expected.add("儿童升降桌");
        expected.add("儿童靠背椅");
        assertEquals(expected, names(goods));

        ((CheckBox) a.findViewById(R.id.cb_change_style)).setChecked(true);
        // After switching to the grid, scrolling to the end must not bring in new or duplicate
        // rows; the test waits for loading to end, then checks the list is unchanged.
        toEnd(a, goods);
        waitFor(() -> !busy());
        assertEquals(expected, names(goods));
    }

    @Test
    public void failedRequestsSayWhyAndResetNeedsNoFilters() {
        logIn("u1001");
        // Only the dictionary request fails, so the goods still load and exactly one toast
        // appears.
        server.route("goods/json/getDictionaryLists", form -> {
            throw new IOException("offline");
        });
        PlayAidsMaterialActivity a = open("wjj");
        RecyclerView goods = a.findViewById(R.id.rv_play_aids);
        waitFor(() -> names(goods).size() == 3 && ShadowToast.shownToastCount() == 1);
        server.route("goods/json/getGoodsList", form -> {
            throw new IOException("offline");
        });
        click(a, R.id.ll_newest);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络异常，请稍后再试", lastToast());

        // Registering the stub routes again brings back the working handlers, so reset can reload
        // the three filters and the goods.
        ShopRoutes.register(server);
        click(a, R.id.ll_filter);
        click(a, R.id.btn_reset);
        ListView filters = a.findViewById(R.id.list_screen);
        waitFor(() -> count(filters) == 3 && !busy());
        assertEquals(3, names(goods).size());
    }

    @Test
    public void listSwitchesToGridWithTheSameGoods() {
        logIn("u1001");
        PlayAidsMaterialActivity a = Robolectric.buildActivity(PlayAidsMaterialActivity.class,
                openedFromWebPage(PlayAidsMaterialActivity.class, bridge -> bridge.openMaterialGoods("wjj"))).setup().get();
        RecyclerView goods = a.findViewById(R.id.rv_play_aids);
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        // Rows are drawn only after layout, and texts reads what is drawn.
        layout(a.getWindow().getDecorView());
        assertTrue(texts(goods).toString(), texts(goods).containsAll(java.util.Arrays.asList("动物拼图", "¥18", "彩虹积木", "¥30")));

        ((CheckBox) a.findViewById(R.id.cb_change_style)).setChecked(true);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, goods.getAdapter().getItemCount());
        layout(a.getWindow().getDecorView());
        assertTrue(texts(goods).contains("木质串珠"));

        click(a, R.id.button_backward);
        assertTrue(a.isFinishing());
    }
}
