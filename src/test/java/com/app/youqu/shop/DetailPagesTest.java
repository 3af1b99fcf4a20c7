/*
 * Checks the web detail page EnvironmentCaseDetailsActivity. Its URL is built either from baseUrl,
 * id and the user, or from detailsUrl, with a version query appended. The tests also cover the
 * androidApp bridge, how outside links are handled, and the mixed content setting. They also cover
 * GardenPurchaseDetailActivity opened through the bridge, which records a browsing row, adds to
 * the list and collects only once. OrdersConfrimActivity is checked for its title and back button.
 * rows counts the server.data rows for one user and goods, and CollectionTest and GardenListTest
 * use it too.
 */
package com.app.youqu.shop;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.youqu.R;
import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenPurchaseDetailActivity;
import com.app.youqu.view.activity.OrdersConfrimActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods and case page, the native goods detail, the order confirm screen.
 */
public class DetailPagesTest extends ShopTestBase {

    /**
     * Sets up the activity for the intent and returns the URL its WebView last loaded, as read
     * from the Robolectric shadow.
     */
    private static String urlOf(Intent intent) {
        EnvironmentCaseDetailsActivity a = Robolectric.buildActivity(EnvironmentCaseDetailsActivity.class, intent).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void goodsPageLoadsItsLinkWithTheAppBridge() {
        logIn("u1001");
        Intent intent = new Intent(app(), EnvironmentCaseDetailsActivity.class)
                .putExtra("baseUrl", server.baseUrl() + "h5/goodsDetail/").putExtra("id", "1")
                .putExtra("title", "彩虹积木").putExtra("isImmerse", "Y");
        EnvironmentCaseDetailsActivity a = Robolectric.buildActivity(EnvironmentCaseDetailsActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // The URL is baseUrl, then the id, then a slash and the user id, and finally ?version=1.
        assertEquals(server.baseUrl() + "h5/goodsDetail/1/u1001?version=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("androidApp") instanceof H5Interface);
        click(a, R.id.buttonBackward);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageLinkRules() {
        logIn("u1001");
        String advert = server.baseUrl() + "h5/advert/4";
        // detailsUrl is loaded as given plus the version: ?version=1 when there is no query, and
        // &version=1 after an existing one such as ?from=app.
        assertEquals(advert + "?version=1", urlOf(new Intent(app(), EnvironmentCaseDetailsActivity.class).putExtra("detailsUrl", advert)));
        assertEquals(advert + "?from=app&version=1", urlOf(new Intent(app(), EnvironmentCaseDetailsActivity.class).putExtra("detailsUrl", advert + "?from=app")));
        UserPermissionsUtils.setTouristType(UserPermissionsUtils.NO_LOGIN_TOURIST);
        // For a tourist who is not logged in, the user segment becomes type=false.
        assertEquals(server.baseUrl() + "h5/case/3/type=false?version=1", urlOf(new Intent(app(), EnvironmentCaseDetailsActivity.class)
                .putExtra("baseUrl", server.baseUrl() + "h5/case/").putExtra("id", "3")));
        // setTouristType is a static call, so its effect outlives this test unless it is reset
        // here.
        UserPermissionsUtils.setTouristType("");
    }

    @Test
    public void outsideLinksOpenOutsideThePage() {
        logIn("u1001");
        String advert = server.baseUrl() + "h5/advert/4";
        EnvironmentCaseDetailsActivity a = Robolectric.buildActivity(EnvironmentCaseDetailsActivity.class,
                new Intent(app(), EnvironmentCaseDetailsActivity.class).putExtra("detailsUrl", advert)).setup().get();
        WebView web = a.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link off the server is consumed (the call returns true) and handed on as an
        // ACTION_VIEW intent, while the WebView keeps the advert URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/news"));
        assertEquals(advert + "?version=1", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.org/news", outside.getDataString());
        // A link under the server's base URL loads inside the WebView instead; its return value is
        // not checked.
        client.shouldOverrideUrlLoading(web, server.baseUrl() + "h5/case/3");
        assertEquals(server.baseUrl() + "h5/case/3", shadowOf(web).getLastLoadedUrl());
        // Compatibility mode is the WebSettings setting under which an https page may load some
        // http content.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void nativeDetailAddsToListAndCollects() {
        logIn("u1003");
        GardenPurchaseDetailActivity a = Robolectric.buildActivity(GardenPurchaseDetailActivity.class,
                openedFromWebPage(GardenPurchaseDetailActivity.class, bridge -> bridge.openGoodsDetail("3", "磁力片"))).setup().get();
        assertEquals("磁力片", ((TextView) a.findViewById(R.id.text_title)).getText().toString());
        // Opening the page records one browsing row for u1003 and goods 3; the wait on the toast
        // lets that request finish first.
        waitFor(() -> "成功".equals(lastToast()));
        assertTrue(rows("browsings", "u1003", "3") == 1);

        click(a, R.id.btn_addgardenlist);
        waitFor(() -> "已加入清单".equals(lastToast()));
        assertEquals(1, rows("shopCars", "u1003", "3"));
        click(a, R.id.btn_collection);
        waitFor(() -> "收藏成功".equals(lastToast()));
        click(a, R.id.btn_collection);
        // A second collect tap is refused with a toast, and the check below confirms there is
        // still only one collection row.
        waitFor(() -> "已收藏过该商品".equals(lastToast()));
        assertEquals(1, rows("collections", "u1003", "3"));
    }

    @Test
    public void orderConfirmShowsItsTitleAndGoesBack() {
        logIn("u1001");
        OrdersConfrimActivity a = Robolectric.buildActivity(OrdersConfrimActivity.class).setup().get();
        assertEquals("订单确认", ((TextView) a.findViewById(R.id.text_title)).getText().toString());
        click(a, R.id.button_backward);
        assertTrue(a.isFinishing());
    }

    /**
     * Scans the array under key and counts the rows whose userId and goodsId both equal the given
     * strings. A row that lacks either field is not counted.
     */
    static int rows(String key, String userId, String goodsId) {
        int n = 0;
        for (Object o : server.data.getJSONArray(key)) {
            JSONObject r = (JSONObject) o;
            if (userId.equals(r.getString("userId")) && goodsId.equals(r.getString("goodsId"))) {
                n++;
            }
        }
        return n;
    }
}
