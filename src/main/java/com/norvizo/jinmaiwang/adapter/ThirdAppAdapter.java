/*
 * Binds each share-app entry to a grid cell: its icon, loaded by ImageLoader from the entry's icon
 * value, and its name.
 */
package com.norvizo.jinmaiwang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.util.ImageLoader;

import java.util.List;

/**
 * Grid cells of the third-party share apps: the app's icon and name.
 */
public class ThirdAppAdapter extends BaseQuickAdapter<WXAppIdBean.CircleBean, BaseViewHolder> {

    public ThirdAppAdapter(List<WXAppIdBean.CircleBean> data) {
        super(R.layout.item_third_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXAppIdBean.CircleBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_third_app_icon);
        // Loads on every bind, so a recycled cell gets the new entry's icon; mContext is the
        // context the base adapter keeps.
        ImageLoader.load(mContext, item.getIcon(), ivIcon);
        helper.setText(R.id.tv_third_app_name, item.getName());
    }
}
