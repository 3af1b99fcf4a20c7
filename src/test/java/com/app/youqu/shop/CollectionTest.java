/*
 * Runs the collection tab of MainActivity and MyBrowseActivity against server.data. The first test
 * filters the user's collections by category tab and adds one to the garden's collection in edit
 * mode. It then switches to the garden list, deletes one row there, and clears the user's own list
 * with select-all. The second test reaches the browsing history from the Mine grid, checks the
 * toast for deleting with nothing chosen, deletes one record and opens the remaining item. names
 * reads goods names from either list's adapter.
 */
package com.app.youqu.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.app.youqu.R;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MyBrowseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The collections tab, the browsing history.
 */
public class CollectionTest extends ShopTestBase {

    /**
     * Each adapter item is cast to MyCollectionBean.ResultObjectBean, so this only works for lists
     * whose adapters hold those items; the browsing list is read with it as well.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(((MyCollectionBean.ResultObjectBean) list.getAdapter().getItem(i)).getGoodsName());
        }
        return names;
    }

    @Test
    public void collectionsTabEditsBothLists() {
        logIn("u1001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.radio_collection));
        ListView list = a.findViewById(R.id.list_collection);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // Waits for both the three collections and the seven category tabs, because the tab
        // selection below needs both loaded.
        waitFor(() -> count(list) == 3 && tabs.getTabCount() == 7);
        assertEquals("[儿童升降桌, 好饿的毛毛虫, 彩虹积木]", names(list).toString());
        assertEquals(true, texts(row(list, 0)).contains("¥260"));
        // Tab 2 narrows the list to one goods item, and tab 0 shows all three again.
        tabs.getTabAt(2).select();
        waitFor(() -> names(list).toString().equals("[好饿的毛毛虫]"));
        tabs.getTabAt(0).select();
        waitFor(() -> count(list) == 3);

        click(a, R.id.tv_edit);
        click(a, R.id.btn_addgardenlist);
        // With no row chosen, adding to the garden only shows a toast.
        assertEquals("请选择商品", lastToast());
        clickRow(list, 0);
        click(a, R.id.btn_addgardenlist);
        waitFor(() -> "已加入园所收藏".equals(lastToast()));
        // ll_garden switches to the garden's collections. The wait holds until that list shows
        // three rows and the third row's text includes 2人.
        click(a, R.id.ll_garden);
        waitFor(() -> count(list) == 3 && texts(row(list, 2)).contains("2人"));
        assertEquals("儿童升降桌", names(list).get(0));

        click(a, R.id.tv_edit);
        clickRow(list, 2);
        click(a, R.id.btn_delete);
        waitFor(() -> "删除成功".equals(lastToast()) && count(list) == 2);
        // After one garden row is deleted, ll_mine switches back to the user's own list, which
        // still has three rows.
        click(a, R.id.ll_mine);
        waitFor(() -> count(list) == 3);
        click(a, R.id.tv_edit);
        // ll_select selects every row, so the delete empties the list and leaves no collection of
        // goods 1 for u1001 in the data.
        click(a, R.id.ll_select);
        click(a, R.id.btn_delete);
        waitFor(() -> count(list) == 0);
        assertEquals(0, DetailPagesTest.rows("collections", "u1001", "1"));
    }

    @Test
    public void browsingHistoryFromTheMineTab() {
        logIn("u1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.radio_mine));
        GridView items = main.findViewById(R.id.grid_content);
        // The first Mine grid entry is the one that opens the browsing history.
        clickRow(items, 0);
        Intent browse = HomeTabTest.next(main);
        assertEquals(MyBrowseActivity.class.getName(), browse.getComponent().getClassName());

        MyBrowseActivity a = Robolectric.buildActivity(MyBrowseActivity.class, browse).setup().get();
        ListView list = a.findViewById(R.id.list_browse);
        waitFor(() -> count(list) == 2);
        assertEquals("[组合滑梯, 动物拼图]", names(list).toString());
        click(a, R.id.text_edit);
        click(a, R.id.btn_delete);
        assertEquals("请选择要删除的浏览记录", lastToast());
        clickRow(list, 0);
        click(a, R.id.btn_delete);
        waitFor(() -> "删除成功".equals(lastToast()) && count(list) == 1);
        assertEquals("[动物拼图]", names(list).toString());
        clickRow(list, 0);
        // The remaining record opens goods id 2.
        assertEquals("2", HomeTabTest.next(a).getStringExtra("id"));
    }
}
