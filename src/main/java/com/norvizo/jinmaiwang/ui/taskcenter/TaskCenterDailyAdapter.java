/*
 * Binds one daily task row: name, description, an income line and two button labels chosen by the
 * activity code, plus a divider hidden on the last row. Both buttons are registered for the
 * adapter's child-click callback.
 */
package com.norvizo.jinmaiwang.ui.taskcenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.bean.TaskCenterBean;
import com.norvizo.jinmaiwang.util.ViewUtils;

import java.util.List;

/**
 * 任务中心每日任务adapter
 */

public class TaskCenterDailyAdapter extends BaseQuickAdapter<TaskCenterBean.ListBean.ActivitysBean, BaseViewHolder> {

    public TaskCenterDailyAdapter(List<TaskCenterBean.ListBean.ActivitysBean> list) {
        super(R.layout.item_task_center_daily, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean.ListBean.ActivitysBean item) {

        helper.setText(R.id.tv_title, item.getActivity_name());
        helper.setText(R.id.tv_content, item.getDescription());

        helper.addOnClickListener(R.id.tv_task_center_daily_btn_left);
        helper.addOnClickListener(R.id.tv_task_center_daily_btn_right);

        // Only codes "1005" and "1006" are handled. Any other code leaves the income text and both
        // button labels as the layout or an earlier bind left them.
        switch (item.getActivity_code()) {

            /*
             * 好友阅读
             */
            case "1005":
                helper.setText(R.id.tv_income, "好友阅读" + item.getAmount() + "元/次");
                helper.setText(R.id.tv_task_center_daily_btn_left, "去分享");
                helper.setText(R.id.tv_task_center_daily_btn_right, "查看收益");

                break;

            /*
             * 邀请好友
             */
            case "1006":
                helper.setText(R.id.tv_income, item.getAmount() + "元/个");
                helper.setText(R.id.tv_task_center_daily_btn_left, "立即邀请");
                helper.setText(R.id.tv_task_center_daily_btn_right, "查看规则");
                break;
        }

        // The divider shows for every row but the last. With 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        ViewUtils.setIsVisible(helper.getView(R.id.view_task_center_line),
                helper.getAdapterPosition() < getItemCount() - 1);

    }


}
