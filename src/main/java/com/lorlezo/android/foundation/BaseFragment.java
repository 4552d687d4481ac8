/*
 * Alternate names over fragment.BaseFragment: each method only forwards to the base method for the
 * progress dialog or the forward transition.
 */
package com.lorlezo.android.foundation;

/**
 * 新版 Fragment 的基类：与 fragment.BaseFragment 是同一个基类，这里只是新版代码用的方法名
 */
public class BaseFragment extends com.lorlezo.android.fragment.BaseFragment {

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void dismissLoadingDialog() {
        hideProgressDialog();
    }

    public void pushInAnimation() {
        transitionForward();
    }
}
