/*
 * Binds one newbie task row: name, description, reward amount and a single action button whose
 * label and background follow the task's done state, plus a divider hidden on the last row. The
 * button is registered for the adapter's child-click callback, so taps reach whatever listens on
 * the adapter.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.util.ViewUtils;

import java.util.List;

/**
 * 任务中心新手任务adapter
 */

public class TaskCenterNewbieAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {


    public TaskCenterNewbieAdapter(List<TaskCenterBean.ListBean.ActivitysBean> list) {
        super(R.layout.item_task_center_newbie, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {

        helper.setText(R.id.tv_title, item.getActivity_name());
        helper.setText(R.id.tv_content, item.getDescription());
        // The amount is formatted into the placeholder_yuan string resource rather than
        // concatenated.
        helper.setText(R.id.tv_money, mContext.getString(R.string.placeholder_yuan, item.getAmount()));

        helper.addOnClickListener(R.id.tv_task_center_newbie_btn);

        TextView textView = helper.getView(R.id.tv_task_center_newbie_btn);
        // A value of -1 hides the button but keeps its space (INVISIBLE, not GONE). Values 0, 1
        // and 2 show it with their own label and background. Any other value leaves the button as
        // it was last bound.
        switch (item.getDone()) {
            case -1:
                textView.setVisibility(View.INVISIBLE);
                break;

            case 0:
                textView.setVisibility(View.VISIBLE);
                textView.setText("去完成");
                textView.setBackgroundResource(R.drawable.shape_task_center_new_bg_go_finish);
                break;

            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("领取");
                textView.setBackgroundResource(R.drawable.shape_task_center_new_bg_go_claim);
                break;

            case 2:
                textView.setVisibility(View.VISIBLE);
                textView.setText("已完成");
                textView.setBackgroundResource(R.drawable.shape_task_center_new_bg_finished);
                break;
        }

        ViewUtils.setIsVisible(helper.getView(R.id.view_task_center_line),
                helper.getAdapterPosition() < getItemCount() - 1);

    }

}
