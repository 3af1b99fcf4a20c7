/*
 * Declares only View callbacks, one for an order detail and one for an order confirmation result;
 * there is no Model interface and the Presenter declares no methods.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.ConfirmOrderBean;
import com.app.youqu.bean.OrderDetailBean;

/**
 * MVP contract for the order confirm screen.
 */
public interface OrdersConfrimContract {
    interface View extends BaseView {
        void onOrderConfirmDetailSuccess(OrderDetailBean bean);
        void onConfirmOrderSuccess(ConfirmOrderBean bean);
    }

    interface Presenter {
    }
}
