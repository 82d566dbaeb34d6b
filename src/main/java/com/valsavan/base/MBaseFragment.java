/*
 * MVP fragment base that sets up the presenter in onCreate and detaches it in onDestroy.
 */
package com.valsavan.base;

import android.os.Bundle;

//MVP
public abstract class MBaseFragment<P extends BasePresenter> extends BaseFragment {

    public P mPresenter;

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity field is already set.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

}
