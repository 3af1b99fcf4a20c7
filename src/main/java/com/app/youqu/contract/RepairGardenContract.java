/*
 * Saves a buyer appointment or repair request in a single call.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.RepairGardenBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * MVP contract for buyer appointments and repair requests.
 */
public interface RepairGardenContract {
    interface Model {
        /**
         * Takes a Map with wildcard values, so a map of any value type, including HashMap<String,
         * Object>, can be passed in.
         */
        Flowable<RepairGardenBean> saveRepairAppointmentBuy(Map<String, ?> params);
    }

    interface View extends BaseView {
        void onSaveSuccess(RepairGardenBean bean);
    }

    interface Presenter {
        void saveRepairAppointmentBuy(Map<String, ?> params);
    }
}
