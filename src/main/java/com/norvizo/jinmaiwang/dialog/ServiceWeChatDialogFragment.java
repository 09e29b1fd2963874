/*
 * Shows a customer-service card with a QR image and the service's WeChat ID, both taken from a
 * CustomServiceInfo that actionShow puts in the arguments. onCreateDialog reads that info into
 * mCustomServiceInfo, and both handlers rely on it afterwards. The close button dismisses the
 * card. A long press on the QR image copies the ID to the clipboard and confirms with a toast.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.bean.CustomServiceBean;
import com.norvizo.jinmaiwang.util.ClipboardUtils;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.ToastUtil;

public class ServiceWeChatDialogFragment extends BaseDialogFragment implements View.OnClickListener, View.OnLongClickListener {

    public static final String PARAM_CUSTOM_SERVICE = "param_custom_service";

    private CustomServiceBean.CustomServiceInfo mCustomServiceInfo;

    /**
     * The info travels as a Serializable argument, so the framework restores it when the fragment
     * is recreated. onCreateDialog reads it back without a null check, so showing this fragment
     * without these arguments throws.
     */
    public static void actionShow(FragmentManager fragmentManager, CustomServiceBean.CustomServiceInfo customServiceInfo) {
        ServiceWeChatDialogFragment fragment = new ServiceWeChatDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CUSTOM_SERVICE, customServiceInfo);
        fragment.setArguments(args);
        fragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_service_wechat, null);

        ImageView ivWechatQr = view.findViewById(R.id.iv_wechat_qr);
        TextView tvWechat = view.findViewById(R.id.tv_wechat);
        View btnClose = view.findViewById(R.id.btn_close);

        btnClose.setOnClickListener(this);
        ivWechatQr.setOnLongClickListener(this);

        mCustomServiceInfo = (CustomServiceBean.CustomServiceInfo) getArguments().getSerializable(PARAM_CUSTOM_SERVICE);

        ImageLoader.load(mActivity, mCustomServiceInfo.getWechat_qr_code(), ivWechatQr);
        tvWechat.setText("微信号:" + mCustomServiceInfo.getCustomer_service_num());

        return new AlertDialog.Builder(mActivity, R.style.dialog_style_custom).setView(view).create();
    }

    @Override
    public void onClick(View view) {
        // Only btnClose is registered for clicks, so every click here closes the card. The
        // state-loss variant lets this run even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardUtils.copyTextToClipboard(mActivity, mCustomServiceInfo.getCustomer_service_num());
        ToastUtil.showToast(mActivity, "客服微信号已复制");
        // Returning true consumes the long press.
        return true;
    }
}
