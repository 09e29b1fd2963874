/*
 * Binds each bulletin item to one row of the bulletin layout by copying its creation time, title
 * and content into three text views. The list passed in is the fragment's own mDatas, which the
 * fragment later changes in place.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.MyMessageBean;

import java.util.List;

public class BulletinContentAdapter extends BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder> {

    public BulletinContentAdapter(List<MyMessageBean.DataBean> data) {
        super(R.layout.item_recycler_content_my_bulletin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getContent());
    }
}
