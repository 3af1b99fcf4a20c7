/*
 * Opens the toy list (type wjj) through PlayAidsTest.open, taps a goods row's cart icon and works
 * in the spec sheet dialog that appears. The tests cover several rules: adding names the first
 * spec group still unchosen, and a second tap on a chosen option clears it along with the price. A
 * goods item with one spec has that spec chosen, and its quantity cannot drop below one. Adding
 * before the specs load leaves the dialog open. A choice disables options in other groups that no
 * spec combines with, and this still holds after scrolling rebinds the rows. An added item is read
 * back from the shopCars array in server.data.
 */
package com.app.youqu.shop;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.stub.ShopRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding a goods item to the cart: every spec group must be chosen; a single spec is taken.
 */
public class AddShoppingCarTest extends ShopTestBase {

    /**
     * Finds the row by goods name, taps its cart icon and takes the newest dialog. It waits until
     * the spec RecyclerView has an adapter, then lays the sheet out so the option views exist for
     * clickText.
     */
    private static View openSheet(String type, String goods) {
        ListView list = PlayAidsTest.open(type, 3).findViewById(R.id.list_toys);
        click(row(list, PlayAidsTest.names(list).indexOf(goods)).findViewById(R.id.iv_shopping_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.rv_shopping_dialog)).getAdapter() != null);
        layout(sheet);
        return sheet;
    }

    private static String shown(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void missingSpecChoiceIsNamed() {
        logIn("u1001");
        View sheet = openSheet("wjj", "彩虹积木");
        click(sheet.findViewById(R.id.btn_add_shopping_car_dialog));
        // The toast names the first group still unchosen: the colour comes first, and once a
        // colour is picked the next tap asks for the spec.
        assertEquals("请选择商品颜色", lastToast());
        clickText(sheet, "原木色");
        click(sheet.findViewById(R.id.btn_add_shopping_car_dialog));
        assertEquals("请选择商品规格", lastToast());
        clickText(sheet, "60粒");
        assertEquals("￥30", shown(sheet, R.id.tv_price));
        assertEquals("型号：JM-60A", shown(sheet, R.id.tv_probability));
        // Tapping the chosen 60粒 again deselects it, so the price text clears and adding asks for
        // the spec once more.
        clickText(sheet, "60粒");
        assertEquals("", shown(sheet, R.id.tv_price));
        click(sheet.findViewById(R.id.btn_add_shopping_car_dialog));
        assertEquals("请选择商品规格", lastToast());
    }

    @Test
    public void singleSpecIsTakenAndQuantityStaysAtLeastOne() {
        logIn("u1002");
        View sheet = openSheet("wjj", "木质串珠");
        // A goods item with a single spec shows that spec's model before any tap, so adding needs
        // no choice.
        assertEquals("型号：CZ-01", shown(sheet, R.id.tv_probability));
        // The quantity starts at 1, and reducing it at 1 only shows the toast.
        click(sheet.findViewById(R.id.iv_num_reduce));
        assertEquals("不能再减少了", lastToast());
        click(sheet.findViewById(R.id.btn_add_shopping_car_dialog));
        waitFor(() -> "添加购物车成功".equals(lastToast()));
        // The new cart row is expected at index 2, after the rows already in the data.
        JSONObject car = (JSONObject) server.data.getJSONArray("shopCars").get(2);
        // Joining the five fields (user, goods id, spec tag, quantity, price) into one string
        // makes a mismatch show them all at once.
        assertEquals("[u1002, 4, 标准装, 1, 25]", "[" + car.getString("userId") + ", " + car.getString("goodsId") + ", "
                + car.getString("firstTag") + ", " + car.getString("number") + ", " + car.getString("price") + "]");
    }

    @Test
    public void addBeforeTheSpecsArriveIsIgnored() {
        logIn("u1003");
        // The first spec request puts the normal shop routes back and then fails. The sheet
        // therefore opens with no specs, while later requests succeed.
        server.route("goods/json/queryGoodsSpec", f -> {
            ShopRoutes.register(server);
            throw new IOException("offline");
        });
        ListView list = PlayAidsTest.open("wjj", 3).findViewById(R.id.list_toys);
        click(row(list, 0).findViewById(R.id.iv_shopping_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no specs loaded, tapping add does nothing visible and the dialog stays open.
        click(dialog.getWindow().getDecorView().findViewById(R.id.btn_add_shopping_car_dialog));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void choicesNarrowTheOtherGroupsAfterScrolling() {
        logIn("u1001");
        // Builds four groups (the gift group has no options) plus 30 packing groups of one option
        // each, so the sheet is longer than the screen and scrolling recycles rows.
        String groups = "{name:'颜色',con:['红色','蓝色']},{name:'尺寸',con:['大号','小号']},{name:'材质',con:['木质','塑料']},"
                + "{name:'赠品',con:[]}", packs = "";
        for (int i = 0; i < 30; i++) {
            groups += ",{name:'包装" + i + "',con:['袋" + i + "']}";
            packs += ",袋" + i;
        }
        JSONObject puzzle = server.data.getJSONArray("goods").getJSONObject(1);
        puzzle.put("specGroups", JSON.parseArray("[" + groups + "]"));
        // Each spec string lists one option per non-empty group, in group order. The three specs
        // are red/large/wood, blue/small/wood and red/small/plastic, and each of them carries all
        // 30 packs.
        puzzle.put("specs", JSON.parseArray("[{spec:'红色,大号,木质" + packs + "',price:'30'},{spec:'蓝色,小号,木质" + packs
                + "',price:'40'},{spec:'红色,小号,塑料" + packs + "',price:'50'}]"));
        View sheet = openSheet("wjj", "动物拼图");
        clickText(sheet, "红色");
        layout(sheet);
        RecyclerView rows = sheet.findViewById(R.id.rv_shopping_dialog);
        // Scrolling to the end and back rebinds the top rows, which checks that the narrowing
        // survives recycling.
        rows.scrollBy(0, 10000);
        rows.scrollBy(0, -10000);
        clickText(sheet, "蓝色");
        layout(sheet);
        // Switching the colour from red to blue leaves 大号 unclickable, because no blue spec is
        // large.
        assertEquals(false, findText(sheet, "大号").isClickable());
        clickText(sheet, "小号");
        layout(sheet);
        // With blue and small chosen, only blue/small/wood remains, so plastic is off. Red stays
        // clickable because red/small/plastic matches the small choice.
        assertEquals("false true", findText(sheet, "塑料").isClickable() + " " + findText(sheet, "红色").isClickable());
    }
}
