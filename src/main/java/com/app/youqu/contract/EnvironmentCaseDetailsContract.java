package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.EnvironmentcreationDetailsBean;

/**
 * MVP contract for the case details page, which loads its page in a WebView.
 */
public interface EnvironmentCaseDetailsContract {
    interface View extends BaseView {
        void onDetailsSuccess(EnvironmentcreationDetailsBean bean);
    }

    interface Presenter {
    }
}
