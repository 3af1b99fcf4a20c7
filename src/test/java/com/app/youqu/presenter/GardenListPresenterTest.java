package com.app.youqu.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.shop.ShopTestBase;
import com.app.youqu.view.activity.GardenListActivity;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * A goods item with its spec goes into the cart (AddShoppingCarDialog), and the cart
 * (GardenListPresenter.getShopCarList) reads it back.
 */
public class GardenListPresenterTest extends ShopTestBase {

    @Test
    public void specItemAddedIsReadBackFromTheCart() {
        logIn("u1003");
        PlayAidsActivity a = Robolectric.buildActivity(PlayAidsActivity.class,
                new Intent(app(), PlayAidsActivity.class).putExtra("type", "wjj")).setup().get();
        ListView toys = a.findViewById(R.id.list_toys);
        // The wjj tab holds three goods for this user.
        waitFor(() -> count(toys) == 3);
        View rainbow = null;
        // The row is found by the bean's name, not by position; the test needs 彩虹积木 to be present.
        for (int i = 0; i < count(toys); i++) {
            if (((PurchaseGoodsListBean.ResultObjectBean) toys.getAdapter().getItem(i)).getName().equals("彩虹积木")) {
                rainbow = row(toys, i);
            }
        }
        click(rainbow.findViewById(R.id.iv_shopping_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.getWindow().getDecorView();
        // The spec buttons exist only once the dialog's RecyclerView has an adapter.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) sheet.findViewById(R.id.rv_shopping_dialog)).getAdapter() != null);
        clickText(sheet, "彩色");
        clickText(sheet, "120粒");
        // The price follows the colour and size pair chosen: 彩色 with 120粒 costs 58.
        assertEquals("￥58", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        click(sheet.findViewById(R.id.iv_num_add));
        // One tap on plus raises the quantity from its starting 1 to 2.
        assertEquals("2", ((EditText) sheet.findViewById(R.id.et_shopping_car_num)).getText().toString());
        click(sheet.findViewById(R.id.btn_add_shopping_car_dialog));
        waitFor(() -> "添加购物车成功".equals(lastToast()));

        GardenListActivity cart = Robolectric.buildActivity(GardenListActivity.class).setup().get();
        ListView rows = cart.findViewById(R.id.list_garden);
        waitFor(() -> count(rows) == 1);
        // The cart row's texts are, in order: name, spec pair, price, minus, quantity, plus.
        assertEquals("[彩虹积木, 彩色-120粒, ¥58, －, 2, ＋]", texts(row(rows, 0)).toString());
    }
}
