package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.contract.EnvironmentCaseDetailsContract;

/**
 * Presenter for the case details page, which loads its page in a WebView.
 */
public class EnvironmentCaseDetailsPresenter extends BasePresenter<EnvironmentCaseDetailsContract.View>
        implements EnvironmentCaseDetailsContract.Presenter {
}
