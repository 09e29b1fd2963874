/*
 * Binds each message item to one row of the message layout. It fills time, title and content text
 * like the bulletin adapter but uses its own row layout.
 */
package com.norvizo.jinmaiwang.ui.mymessage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.MyMessageBean;

import java.util.List;

public class MessageContentAdapter extends BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder> {

    public MessageContentAdapter(List<MyMessageBean.DataBean> data) {
        super(R.layout.item_recycler_content_my_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean.DataBean item) {
        // The red dot is hidden on every row; INVISIBLE still reserves its space, so each row
        // keeps the same layout.
        helper.getView(R.id.iv_red_dot).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getContent());
    }
}
