// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): one tab of "my red packets" (args index 0 received / 1 sent, userId, thirdToken).
package com.velnetor.normallib.rp.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.BaseModel;

public class RpListFragment extends Fragment {
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageView = new TextView(inflater.getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.loading);
        return messageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        RpHttpManager.rpList(getActivity(), args.getString("userId"), args.getString("thirdToken"), args.getInt("index"),
                new OkHttpModelCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        if (isAdded()) {
                            messageView.setText(model.isSuccess() ? "" : model.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (isAdded()) {
                            messageView.setText(R.string.network_error);
                        }
                    }
                });
    }
}
