/*
 * MVP activity base that creates its presenter first and detaches it on destroy.
 */
package com.valsavan.base;

import android.os.Bundle;

//Model-View-Presenter （基类）， MVP  view不进行任何处理，当点击事件等操作发生时把事件放到presenter里面，然后把结果传递给model，model处理完之后把处理结果传给presenter，最后用presenter操纵view的显示。
public abstract class MBaseActivity<P extends BasePresenter> extends BaseActivity  {

    public P mPresenter;//定义一下Presenter这样就使得他里面所有的方法Model中都能调用

    public abstract void initPresenter();//定义一下P层自己自己的方法，

    /**
     * initPresenter runs before super.onCreate, so mPresenter is set before the base class's
     * creation work runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在这执行Presenter的方法
        initPresenter();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // A subclass that never sets mPresenter is allowed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
