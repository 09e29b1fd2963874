/*
 * Shows one invite style page: a background image from its bean and a QR code of the invite URL,
 * in a layout picked by the bean's style. onCreate reads the position and bean from the arguments,
 * and getLayoutResID and initData need mData set by then. The fragment also answers screenshot
 * requests for its own position by posting its ScrollView to the shared view model.
 */
package com.norvizo.jinmaiwang.ui.invite2.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.base.BaseFragment;
import com.norvizo.jinmaiwang.bean.InviteImagesBean;
import com.norvizo.jinmaiwang.ui.invite2.InviteViewModel;
import com.norvizo.jinmaiwang.util.ImageLoader;
import com.norvizo.jinmaiwang.util.QRCodeUtil;
import com.norvizo.jinmaiwang.util.StringUtils;

public class StylePageFragment extends BaseFragment {
    private InviteImagesBean mData;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.iv_invite_bg)
    ImageView mIvInviteBg;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;

    private InviteViewModel mViewModel;

    private int mPosition;

    public static StylePageFragment newInstance(int position, InviteImagesBean data) {
        StylePageFragment fragment = new StylePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // putSerializable needs InviteImagesBean to be Serializable; the bean is restored from the
        // same key in onCreate.
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of -1 never equals a pager index, since getCurrentItem is zero or more, so a
        // page without a position never answers.
        mPosition = getArguments().getInt("position", -1);
        mData = (InviteImagesBean) getArguments().getSerializable("data");
    }

    @Override
    protected int getLayoutResID() {
        // Only STYLE_2 gets the second layout; any other style value falls back to style1.
        if (mData.getStyle() == InviteImagesBean.STYLE_2) {
            return R.layout.activity_invite_style2;
        }
        return R.layout.activity_invite_style1;
    }

    @Override
    public void initView(View inflaterView) {
        super.initView(inflaterView);
        // Activity scope gives the same instance the activity uses, which is what links the
        // handshake and the shared invite data.
        mViewModel = getViewModelActivityProvider(InviteViewModel.class);
        mViewModel.inviteInfo.observe(this, invite -> {
            // Every page's observer hides the dialog, and so does the activity's styles observer,
            // whichever comes first.
            hideLoadingDialog();
            // The QR code is drawn only for a successful response with a non-empty URL, at the
            // size from invite_qrcode_width; otherwise mIvQr keeps what the layout gives it.
            if (invite.success() && StringUtils.notEmpty(invite.getData().getUrl())) {
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(invite.getData().getUrl(), getResources().getDimensionPixelSize(R.dimen.invite_qrcode_width));
                mIvQr.setImageBitmap(qrCodeBitmap);
            }
        });
        mViewModel.screenshotReq.observe(this, requestedPosition -> {
            // requestedPosition is a boxed Integer, so == unboxes it here and compares the numeric
            // values.
            if (requestedPosition != null && requestedPosition == mPosition) {
                // The request is cleared once answered, so a page built again later does not
                // answer it again.
                mViewModel.screenshotReq.setValue(null);
                // postValue hands the view to the activity on a later main-thread pass, after this
                // screenshotReq dispatch has finished.
                mViewModel.screenshotRes.postValue(mScrollView);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The background is loaded from the bean's image_max_url into mIvInviteBg.
        ImageLoader.load(getContext(), mData.getImage_max_url(), mIvInviteBg);
    }
}
