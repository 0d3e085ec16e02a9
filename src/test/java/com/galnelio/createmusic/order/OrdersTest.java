/*
 * Checks the signed-in user's order list and the detail of one order. The list loads
 * asynchronously, so the test waits first for a row and then for the tab counts before checking
 * the status and price texts. Clicking the row must start the detail with order id o1 as an extra.
 * The detail built from that intent must show the plan name, the work title and the status.
 */
package com.galnelio.createmusic.order;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.order.activity.OrderDetailActivity;
import com.galnelio.createmusic.order.activity.OrderListActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** My orders (我的订单): tab counts, the list and one order's detail. */
public class OrdersTest extends AppTestBase {

    @Test
    public void ordersAreListedWithCountsAndOpenTheirDetail() {
        TestUi.signIn();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil("the order row", () -> findText(root, "Evening Song") != null);
        // The tab counts are awaited on their own, since the row appearing does not show that the
        // counts have been filled in.
        waitUntil("the tab counts", () -> findText(root, "进行中(1)") != null);
        assertNotNull(findText(root, "全部(2)"));
        assertNotNull(findText(root, "发行中"));
        assertNotNull(findText(root, "¥99.00"));

        View row = TestUi.rowOf(root, "Evening Song");
        TestUi.click(row);
        Intent next = nextStarted(list);
        // The order id is the only extra checked; the detail below is built from this same intent,
        // so it loads order o1.
        assertEquals("o1", next.getStringExtra("key_order_id"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        waitUntil("the order detail", () -> findText(page, "基础发行") != null);
        assertNotNull(findText(page, "Evening Song"));
        assertNotNull(findText(page, "发行中"));
    }
}
