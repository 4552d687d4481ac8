/*
 * Base class for the app's fragments, holding shared helpers. It offers a progress dialog built on
 * first use, forward and back screen transition animations, and Umeng event tracking. handleResult
 * shows a toast or error dialog for a null result or a string containing "ex_" in any case. It
 * then always passes the result to onDataLoaded, which subclasses override to handle their data.
 */
package com.lorlezo.android.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.PodinnDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    /**
     * Built on the first showProgressDialog call and reused after that.
     */
    private Dialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
            progressDialog.getWindow();
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_dialog);
        }
        // Shown only if it is not already up. An exception from show is printed and ignored.
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideProgressDialog() {
        // Does nothing if the dialog was never built or is already hidden; an exception from
        // dismiss is printed.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void trackEvent(String eventName) {
        MobclickAgent.onEvent(getActivity(), eventName);
    }

    public void transitionForward() {
        // The isAdded check avoids calling getActivity while detached, when it returns null;
        // transitionBack has no such check.
        if (isAdded()) {
            getActivity().overridePendingTransition(R.anim.push_in_right, R.anim.pull_out_left);
        }
    }

    public void playTransition() {
        transitionForward();
    }

    public void transitionBack() {
        getActivity().overridePendingTransition(R.anim.push_in_left, R.anim.pull_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A null result shows the load_error toast. For a string, the "ex_" test ignores case, and one
     * specific ex_ response gets a fixed toast.
     */
    public void handleResult(Object result) {
        if (result == null) {
            Toast.makeText(getActivity(), getString(R.string.load_error), Toast.LENGTH_LONG).show();
        } else if (result instanceof String) {
            String response = result.toString();
            if (response.toLowerCase().contains("ex_")) {
                if (response.contains("ex_无权限")) {
                    Toast.makeText(getActivity(), "页面超时,请重试", Toast.LENGTH_LONG).show();
                } else if (!response.contains("") && !response.contains("")) {
                    showErrorDialog(response.replaceFirst("ex_", ""));
                }
            }
        }

        // Runs for every result, including null and error strings, so overrides must handle those.
        // AppSnsSearchFragment relies on this call to hide its progress dialog even on failure. An
        // exception thrown by an override is printed and ignored.
        try {
            onDataLoaded(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty hook for subclasses.
     */
    public void onDataLoaded(Object result) {
    }

    /**
     * Shows the message in a cancelable PodinnDialog. Any exception while building or showing it
     * is printed and ignored.
     */
    public void showErrorDialog(String errorMessage) {
        try {
            // Create custom dialog object
            final PodinnDialog dialog = new PodinnDialog(getActivity());
            dialog.setTitle("");
            dialog.setMessage(errorMessage, 0);
            dialog.setCancelable(true);

            dialog.setConfirmButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming finishes the hosting activity, applies the back animation and
                    // then closes the dialog.
                    getActivity().finish();
                    transitionBack();
                    dialog.dismissDialog();
                }
            });
            // Display custom dialog
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
