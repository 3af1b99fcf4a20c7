/*
 * Opens GardenListActivity the way the web page bridge does, through openGardenList, and checks
 * the cart. Each test uses its own user, so rows added by fillCart do not mix between tests.
 * Select-all, checkout and deletion act only on the rows shown, which is ten when a user has
 * twelve. Results are read from toasts, the total text and the shopCars and orders arrays. The
 * last test scripts a failing next page request and then a request that throws IOException, and
 * checks that paging still finishes afterwards.
 */
package com.app.youqu.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.stub.ShopRoutes;
import com.app.youqu.stub.StandInServer;
import com.app.youqu.view.activity.GardenListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * The cart, opened from a web page: selection, quantities, total, checkout and deletion.
 */
public class GardenListTest extends ShopTestBase {

    /**
     * Waits until the list holds exactly the given number of rows, so a caller with twelve cart
     * rows passes 10 for the first page.
     */
    private static GardenListActivity open(int rows) {
        GardenListActivity a = Robolectric.buildActivity(GardenListActivity.class,
                openedFromWebPage(GardenListActivity.class, H5Interface::openGardenList)).setup().get();
        ListView list = a.findViewById(R.id.list_garden);
        waitFor(() -> count(list) == rows);
        return a;
    }

    private static String shown(GardenListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Cart rows for a user: goods 3 (磁力片, 88 each) once per row. */
    private static void fillCart(String userId, int rows) {
        // Each row gets the id userId-i, which keeps ids distinct across users and rows; with
        // quantity 1 at 88, each row adds 88 to the total.
        for (int i = 0; i < rows; i++) {
            JSONObject car = JSONObject.parseObject("{\"goodsId\":\"3\",\"name\":\"磁力片\",\"showImg\":\"\",\"price\":\"88\","
                    + "\"number\":\"1\",\"firstTag\":\"50片\",\"ctype\":\"wjj\",\"createTime\":\"2024-03-10 10:00:00\"}");
            car.put("id", userId + "-" + i);
            car.put("userId", userId);
            server.data.getJSONArray("shopCars").add(car);
        }
    }

    @Test
    public void selectedRowsWithChangedQuantityAreCheckedOut() {
        logIn("u1001");
        GardenListActivity a = open(2);
        ListView list = a.findViewById(R.id.list_garden);
        // A row shows the name, the spec tag, the price, the minus sign, the quantity and the plus
        // sign.
        assertEquals("[儿童升降桌, 蓝色-大号, ¥320, －, 1, ＋]", texts(row(list, 0)).toString());
        clickRow(list, 1);
        // Row 1 starts at quantity 2 and 18 each, so the total is 36.0; tapping plus makes it 3 ×
        // 18 = 54.0.
        assertEquals("合计：36.0", shown(a, R.id.tv_price));
        assertEquals("结算(1)", shown(a, R.id.btn_delete));
        click(row(list, 1).findViewById(R.id.tv_add));
        assertEquals("合计：54.0", shown(a, R.id.tv_price));

        // Outside edit mode btn_delete is the checkout button, labelled with the number of
        // selected rows.
        click(a, R.id.btn_delete);
        waitFor(() -> "已选清单结算成功".equals(lastToast()) && count(list) == 1);
        assertEquals("[儿童升降桌, 蓝色-大号, ¥320, －, 1, ＋]", texts(row(list, 0)).toString());
        JSONObject order = null;
        // Keeps the last order for u1001 in the array, which is the one just placed.
        for (Object o : server.data.getJSONArray("orders")) {
            order = "u1001".equals(((JSONObject) o).getString("userId")) ? (JSONObject) o : order;
        }
        assertEquals("54.0", order.getString("price"));
        assertEquals("3", order.getJSONArray("goodsList").getJSONObject(0).getString("number"));
        // The checked-out row leaves the list, so the total goes back to 0.0.
        assertEquals("合计：0.0", shown(a, R.id.tv_price));
    }

    @Test
    public void checkoutOfAllShownRowsClearsTheSelection() {
        logIn("u1003");
        fillCart("u1003", 12);
        GardenListActivity a = open(10);
        click(a, R.id.ll_select);
        assertEquals("取消全选", shown(a, R.id.tv_select));
        // Select all covers only the ten rows shown: 10 × 88 = 880.0.
        assertEquals("合计：880.0", shown(a, R.id.tv_price));
        click(a, R.id.btn_delete);
        ListView list = a.findViewById(R.id.list_garden);
        waitFor(() -> "已选清单结算成功".equals(lastToast()) && count(list) == 2);
        // Checking out every shown row also clears the select-all state.
        assertEquals("全选", shown(a, R.id.tv_select));
        assertEquals("结算(0)", shown(a, R.id.btn_delete));
        click(a, R.id.ll_select);
        // Selecting all again covers the two remaining rows: 2 × 88 = 176.0.
        assertEquals("合计：176.0", shown(a, R.id.tv_price));
    }

    @Test
    public void chosenRowsAreDeletedInEditMode() {
        logIn("u1002");
        fillCart("u1002", 2);
        GardenListActivity a = open(2);
        click(a, R.id.text_edit);
        assertEquals("删除(0)", shown(a, R.id.btn_delete));
        // In edit mode the same button deletes, and the total is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_price).getVisibility());
        click(a, R.id.btn_delete);
        assertEquals("请至少选择一件商品", lastToast());
        clickRow(a.findViewById(R.id.list_garden), 0);
        assertEquals("删除(1)", ((Button) a.findViewById(R.id.btn_delete)).getText().toString());
        click(a, R.id.btn_delete);
        ListView list = a.findViewById(R.id.list_garden);
        waitFor(() -> "已选清单删除成功".equals(lastToast()) && count(list) == 1);
        // One of the two rows was deleted, so one row is left in the data.
        assertEquals(1, DetailPagesTest.rows("shopCars", "u1002", "3"));
    }

    @Test
    public void selectAllOfTheShownPageDeletesOnlyItsRows() {
        logIn("u1005");
        fillCart("u1005", 12);
        GardenListActivity a = open(10);
        click(a, R.id.text_edit);
        click(a, R.id.ll_select);
        click(a, R.id.btn_delete);
        waitFor(() -> "已选清单删除成功".equals(lastToast()));
        // Only the ten shown rows are deleted, so two of the twelve remain.
        assertEquals(2, DetailPagesTest.rows("shopCars", "u1005", "3"));
        waitFor(() -> count(a.findViewById(R.id.list_garden)) == 2);
        assertEquals("全选 删除(0)", shown(a, R.id.tv_select) + " " + shown(a, R.id.btn_delete));
    }

    @Test
    public void failedNextPageIsAskedForAgain() {
        logIn("u1006");
        fillCart("u1006", 12);
        GardenListActivity a = open(10);
        // The first next page request fails with code 20001 and installs a second route. That
        // second request puts the normal routes back and throws IOException, so the third attempt
        // succeeds.
        server.route("orders/json/getShopCarList", f -> {
            server.route("orders/json/getShopCarList", g -> {
                ShopRoutes.register(server);
                throw new IOException("offline");
            });
            return StandInServer.fail(20001, "查询失败");
        });
        ListView list = a.findViewById(R.id.list_garden);
        SmartRefreshLayout layout = a.findViewById(R.id.smart_refresh_layout);
        swipeUp(layout);
        // The first swipe scrolls the list to its end; waiting until it cannot scroll further
        // makes the next swipe start a load.
        waitFor(() -> !list.canScrollVertically(1));
        swipeUp(layout);
        // An error code shows the server's message, and the layout returns to idle so another load
        // can be asked for.
        waitFor(() -> "查询失败".equals(lastToast()) && layout.getState() == RefreshState.None);
        swipeUp(layout);
        // The IOException shows the network error toast instead.
        waitFor(() -> "网络异常，请稍后再试".equals(lastToast()) && layout.getState() == RefreshState.None);
        swipeUp(layout);
        // The retry loads the remaining two rows, giving 10 + 2 = 12.
        waitFor(() -> count(list) == 12);
    }
}
