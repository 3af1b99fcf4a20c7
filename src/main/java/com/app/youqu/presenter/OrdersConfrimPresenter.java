package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.contract.OrdersConfrimContract;

/**
 * Presenter for the order confirm screen.
 */
public class OrdersConfrimPresenter extends BasePresenter<OrdersConfrimContract.View>
        implements OrdersConfrimContract.Presenter {
}
