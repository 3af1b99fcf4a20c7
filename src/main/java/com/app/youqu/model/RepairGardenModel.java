/*
 * Books a repair by copying the wildcard-typed Map into a new HashMap<String, Object> for
 * saveRepairAppointmentBuy, so callers can pass maps with any value type.
 */
package com.app.youqu.model;

import com.app.youqu.bean.RepairGardenBean;
import com.app.youqu.contract.RepairGardenContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class RepairGardenModel implements RepairGardenContract.Model {
    @Override
    public Flowable<RepairGardenBean> saveRepairAppointmentBuy(Map<String, ?> params) {
        return RetrofitClient.getInstance().getApi().saveRepairAppointmentBuy(new HashMap<>(params));
    }
}
