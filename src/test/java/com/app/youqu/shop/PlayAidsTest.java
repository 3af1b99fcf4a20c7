package com.app.youqu.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Play-aid goods by category tab, sort and search; prices only for those allowed to see them.
 */
public class PlayAidsTest extends ShopTestBase {

    /**
     * Waits for the expected row count, so callers can read the list right away.
     */
    static PlayAidsActivity open(String type, int rows) {
        PlayAidsActivity a = Robolectric.buildActivity(PlayAidsActivity.class,
                new Intent(app(), PlayAidsActivity.class).putExtra("type", type)).setup().get();
        ListView list = a.findViewById(R.id.list_toys);
        waitFor(() -> count(list) == rows);
        return a;
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Each adapter item is a goods bean, and the test reads its name rather than the row
            // text.
            names.add(((PurchaseGoodsListBean.ResultObjectBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    public static void search(EditText box, String word) {
        box.setText(word);
        // Fires the same editor action as the keyboard's search key, then runs pending main-thread
        // work so the request starts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSortAndSearch() {
        logIn("u1001");
        PlayAidsActivity a = open("wjj", 3);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        ListView list = a.findViewById(R.id.list_toys);
        assertEquals("益智建构", tabs.getTabAt(0).getText().toString());
        assertEquals("[动物拼图, 彩虹积木, 木质串珠]", names(list).toString());

        click(a, R.id.ll_price);
        // Sorting by price swaps the last two goods.
        waitFor(() -> names(list).toString().equals("[动物拼图, 木质串珠, 彩虹积木]"));
        tabs.getTabAt(1).select();
        // Changing tabs reloads the list with only that category's goods.
        waitFor(() -> names(list).toString().equals("[磁力片]"));
        tabs.getTabAt(0).select();
        waitFor(() -> count(list) == 3);
        search(a.findViewById(R.id.edt_search), "积木");
        waitFor(() -> names(list).toString().equals("[彩虹积木]"));

        click(a, R.id.button_backward);
        assertTrue(a.isFinishing());
    }

    @Test
    public void themeTabShowsRecommendedBooks() {
        logIn("u1001");
        PlayAidsActivity a = open("zhjs", 1);
        ListView list = a.findViewById(R.id.list_toys);
        // For the theme type the screening bar is present but invisible.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_screen).getVisibility());
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitFor(() -> count(list) == 2 && texts(row(list, 0)).contains("好饿的毛毛虫"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_option).getVisibility());
        clickRow(list, 1);
        Intent book = HomeTabTest.next(a);
        assertEquals("7", book.getStringExtra("id"));
        assertEquals("ts", book.getStringExtra("type"));
    }

    @Test
    public void pricesOnlyForThoseAllowed() {
        // Makes a deep copy of goods entry 9 as a free item whose only spec has price "0" and
        // typeName Z.
        JSONObject free = JSONObject.parseObject(JSONArray.toJSONString(server.data.getJSONArray("goods").get(9)));
        free.put("id", "90");
        free.put("name", "赠品小椅");
        free.put("specs", JSONArray.parseArray("[{\"name\":\"赠品\",\"spec\":\"赠品\",\"price\":\"0\",\"typeName\":\"Z\"}]"));
        server.data.getJSONArray("goods").add(free);

        logIn("u1003");
        ListView list = open("jj", 3).findViewById(R.id.list_toys);
        assertEquals("¥260", price(list, "儿童升降桌"));
        // The zero-priced item shows the customization text from resources instead of a price.
        assertEquals(app().getString(R.string.coustomizition), price(list, "赠品小椅"));

        logIn("u1002");
        // u1002 sees no price until isPrice is set to "Y" in shared preferences.
        assertEquals(null, price(open("jj", 3).findViewById(R.id.list_toys), "儿童升降桌"));
        shared.saveShared_info("isPrice", "Y", app());
        assertEquals("¥260", price(open("jj", 3).findViewById(R.id.list_toys), "儿童升降桌"));

        logIn("u1001");
        // With isPriceKinder false, u1001 loses prices and the price sort, while the age sort
        // stays.
        shared.saveShared_info("isPriceKinder", Boolean.FALSE, app());
        PlayAidsActivity a = open("jj", 3);
        assertEquals(null, price(a.findViewById(R.id.list_toys), "儿童升降桌"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_age).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_price).getVisibility());
    }

    /** The price a goods row shows, or null when it shows none. */
    private static String price(ListView list, String name) {
        // Looks the row up by the item's place in the adapter, so row order and item order must
        // match.
        View row = row(list, names(list).indexOf(name));
        TextView price = row.findViewById(R.id.tv_price);
        return price.getVisibility() == View.VISIBLE ? price.getText().toString() : null;
    }
}
