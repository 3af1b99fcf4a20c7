/*
 * Robolectric tests of the play-aids goods list as PlayAidsActivity drives it. They cover the
 * brand filter, price and age sorting, search, and loading the next page, including after a failed
 * filter or page request. moreGoods adds twelve building sets to the shared server data once for
 * the whole class, so the first tab runs past its ten-row first page. openToys waits for tabs and
 * the first page, and nextPage makes the pull-up gesture and waits for a total row count. Tests
 * that replace a route restore it with ShopRoutes.register in finally or straight after use.
 */
package com.app.youqu.presenter;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.shop.PlayAidsTest;
import com.app.youqu.shop.ShopTestBase;
import com.app.youqu.stub.ShopRoutes;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * PlayAidsPresenter as PlayAidsActivity drives it: tab, filter, sort and the next page.
 */
public class PlayAidsPresenterTest extends ShopTestBase {

    /** Twelve more 乐思 building sets in the first 玩教具 tab, so its lists run to a second page. */
    @BeforeClass
    public static void moreGoods() {
        // These goods stay in the server data for every test in this class.
        JSONArray goods = server.data.getJSONArray("goods");
        for (int n = 1; n <= 12; n++) {
            JSONObject g = JSONObject.parseObject("{\"goodsType\":\"wjj\",\"dataCode\":\"wjj1\",\"brand\":\"br1\","
                    + "\"ageGroup\":\"a2\",\"secondName\":\"益智建构\",\"brandName\":\"乐思\",\"paramName\":\"适用年龄：\","
                    + "\"ageGroupName\":\"3-4岁\",\"courseShowImg\":\"\",\"goodsDetailLink\":\"\",\"goodsDesc\":\"\","
                    + "\"createTime\":\"2024-01-01 09:00:00\",\"viewCount\":1}");
            // Ids 101 to 112 and names 积木套装1 to 积木套装12.
            g.put("id", String.valueOf(100 + n));
            g.put("name", "积木套装" + n);
            // ageStart is 2 + n % 5, from 2 to 6: n = 1 gives 3, n = 5 gives 2.
            g.put("ageStart", 2 + n % 5);
            // The price is n * 9 + 4: n = 1 gives 13, n = 2 gives 22, n = 3 gives 31, n = 12 gives
            // 112.
            g.put("specs", JSONArray.parseArray("[{\"name\":\"套\",\"spec\":\"套\",\"price\":\"" + (n * 9 + 4) + "\",\"typeName\":\"T\"}]"));
            goods.add(g);
        }
    }

    private static PlayAidsActivity openToys() {
        PlayAidsActivity a = Robolectric.buildActivity(PlayAidsActivity.class,
                new Intent(app(), PlayAidsActivity.class).putExtra("type", "wjj")).setup().get();
        ListView list = a.findViewById(R.id.list_toys);
        // Three tabs and a first page of ten rows mean both the tab and list requests have
        // answered.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount() == 3 && count(list) == 10);
        return a;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(((com.app.youqu.bean.PurchaseGoodsListBean.ResultObjectBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void nextPage(PlayAidsActivity a, int rows) {
        ListView list = a.findViewById(R.id.list_toys);
        // The total is checked rather than the page, so rows is the count after the new page is
        // appended.
        swipeUp(a.findViewById(R.id.smart_refreshLayout));
        waitFor(() -> count(list) == rows);
    }

    @Test
    public void filteredPriceSortedSecondPage() {
        logIn("u1001");
        PlayAidsActivity a = openToys();
        ListView drawer = a.findViewById(R.id.list_screen);
        // The filter drawer holds three groups; row 0 is age and row 1 is brand.
        waitFor(() -> count(drawer) == 3);
        assertEquals("[适用年龄, 2-3岁, 3-4岁, 4-6岁]", texts(layoutRow(drawer, 0)).toString());
        android.view.View brands = layoutRow(drawer, 1);
        assertEquals("[品牌, 乐思, 童木, 沙趣]", texts(brands).toString());
        GridView options = brands.findViewById(R.id.grid_tag);
        // The first brand option, 乐思, is chosen before confirming.
        options.performItemClick(options.getChildAt(0), 0, 0);
        ListView list = a.findViewById(R.id.list_toys);
        click(a, R.id.btn_confirm);
        // Before any sort is picked, the filtered list starts with 彩虹积木.
        waitFor(() -> count(list) > 0 && names(list).get(0).equals("彩虹积木"));
        click(a, R.id.ll_price);
        // Sorting by price puts 积木套装1, at 13, first.
        waitFor(() -> count(list) > 0 && names(list).get(0).equals("积木套装1"));
        // 乐思 has 13 goods in this tab: the twelve added ones plus 彩虹积木.
        nextPage(a, 13);

        List<String> expected = new ArrayList<>();
        for (int n = 1; n <= 12; n++) {
            expected.add("积木套装" + n);
        }
        // 彩虹积木 at 30 sits between 积木套装2 at 22 and 积木套装3 at 31, so it goes at index 2.
        expected.add(2, "彩虹积木");
        assertEquals(expected, names(list));
        assertEquals("¥13", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥30", ((TextView) row(list, 2).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥112", ((TextView) row(list, 12).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void ageOrderHoldsOnTheNextPage() {
        logIn("u1002");
        PlayAidsActivity a = openToys();
        click(a, R.id.ll_age);
        ListView list = a.findViewById(R.id.list_toys);
        // Sorting by age puts 木质串珠 first.
        waitFor(() -> count(list) > 0 && names(list).get(0).equals("木质串珠"));
        // The tab's three original goods plus the twelve added ones give 15 rows.
        nextPage(a, 15);
        int last = 0;
        // ageStart must never drop across the joined pages; a next page fetched in another order
        // would fail here.
        for (String name : names(list)) {
            int age = goods(name).getIntValue("ageStart");
            assertTrue(names(list) + " not by age", age >= last);
            last = age;
        }
    }

    @Test
    public void withoutItsFiltersTheListIsStillSearchedAndPaged() {
        logIn("u1002");
        // Filters come from the dictionary request; making it fail leaves the drawer without
        // options.
        server.route("goods/json/getDictionaryLists", form -> {
            throw new IOException("offline");
        });
        try {
            PlayAidsActivity a = openToys();
            ListView list = a.findViewById(R.id.list_toys);
            // 彩虹 matches one item and 积木 matches 13, so search and paging still work without
            // filters.
            PlayAidsTest.search(a.findViewById(R.id.edt_search), "彩虹");
            waitFor(() -> count(list) == 1);
            PlayAidsTest.search(a.findViewById(R.id.edt_search), "积木");
            waitFor(() -> count(list) == 10);
            nextPage(a, 13);
        } finally {
            ShopRoutes.register(server);
        }
    }

    @Test
    public void searchedPagesStayNewestAndAFailedPageComesAgain() {
        logIn("u1002");
        PlayAidsActivity a = openToys();
        ListView list = a.findViewById(R.id.list_toys);
        click(a, R.id.ll_age);
        waitFor(() -> count(list) > 0 && names(list).get(0).equals("木质串珠"));
        PlayAidsTest.search(a.findViewById(R.id.edt_search), "彩虹");
        waitFor(() -> count(list) == 1);
        PlayAidsTest.search(a.findViewById(R.id.edt_search), "积木");
        waitFor(() -> count(list) == 10);
        server.route("goods/json/getGoodsList", form -> {
            throw new IOException("offline");
        });
        swipeUp(a.findViewById(R.id.smart_refreshLayout));
        // The failing page request shows the network toast.
        waitFor(() -> "网络异常，请稍后再试".equals(lastToast()));
        ShopRoutes.register(server);
        // 13 rows after the route is back show the failed page was asked for again.
        nextPage(a, 13);
        // This order is not by age: 积木套装5, ageStart 2, follows 积木套装1, ageStart 3. So the searched
        // pages do not keep the age order chosen before the search.
        List<String> expected = new ArrayList<>();
        expected.add("彩虹积木");
        for (int n = 1; n <= 12; n++) {
            expected.add("积木套装" + n);
        }
        assertEquals(expected, names(list));
    }

    /**
     * Looks the goods up in the server data by name and fails the test if none matches.
     */
    private static JSONObject goods(String name) {
        for (Object o : server.data.getJSONArray("goods")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The row is laid out first; a GridView creates its children only during layout, so getChildAt
     * and the texts depend on it.
     */
    private static android.view.View layoutRow(ListView list, int i) {
        android.view.View row = row(list, i);
        layout(row);
        return row;
    }
}
