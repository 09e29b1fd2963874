/*
 * Lists third-party apps in a grid under a title, subtitle and notes text, and opens a tapped
 * app's download link in the system browser. actionShow packs all five values into the arguments.
 * onCreateDialog reads them back to fill the views and build a ThirdAppAdapter. The close icon, a
 * back press, an outside tap or an item tap within range all close the dialog.
 */
package com.norvizo.jinmaiwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.adapter.ThirdAppAdapter;
import com.norvizo.jinmaiwang.base.BaseDialogFragment;
import com.norvizo.jinmaiwang.bean.WXAppIdBean;
import com.norvizo.jinmaiwang.util.ActivityUtils;
import com.norvizo.jinmaiwang.util.ListUtils;
import com.norvizo.jinmaiwang.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static void actionShow(FragmentManager fragmentManager, String title,
                                  String subtitle,
                                  String notesTitle,
                                  String notesContent,
                                  List<WXAppIdBean.CircleBean> wxMomentsAppIdList) {
        ThirdAppDialogFragment thirdAppDialogFragment = new ThirdAppDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putString("precautions_title", notesTitle);
        bundle.putString("precautions_content", notesContent);
        // The list is cast to ArrayList, so callers must pass an ArrayList or null; any other List
        // type throws ClassCastException here.
        bundle.putParcelableArrayList("third_app", (ArrayList<? extends Parcelable>) wxMomentsAppIdList);
        thirdAppDialogFragment.setArguments(bundle);
        thirdAppDialogFragment.show(fragmentManager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_third_app, null);
        TextView tvThirdAppTitle = view.findViewById(R.id.tv_third_app_title);
        TextView tvThirdAppSubtitle = view.findViewById(R.id.tv_third_app_subtitle);
        TextView tvThirdAppNotesTitle = view.findViewById(R.id.tv_third_app_notes_title);
        TextView tvThirdAppNotesContent = view.findViewById(R.id.tv_third_app_notes_content);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView ivClose = view.findViewById(R.id.iv_third_app_close);
        ivClose.setOnClickListener(this);
        // When actionShow was used the arguments are always present. Without them, the text views
        // keep their layout defaults and the list gets no adapter.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String subTitle = getArguments().getString("subtitle");
            String precautionsTitle = getArguments().getString("precautions_title");
            String precautionsContent = getArguments().getString("precautions_content");
            tvThirdAppTitle.setText(title);
            tvThirdAppSubtitle.setText(subTitle);
            tvThirdAppNotesTitle.setText(precautionsTitle);
            tvThirdAppNotesContent.setText(precautionsContent);
            // The same list instance backs the adapter and the click check below, so a tapped
            // position maps straight to an item of this list.
            List<WXAppIdBean.CircleBean> wxMomentsAppIdList = getArguments().getParcelableArrayList("third_app");

            recyclerView.setLayoutManager(new WrapGridLayoutManager(mActivity, 4));
            ThirdAppAdapter thirdAppAdapter = new ThirdAppAdapter(wxMomentsAppIdList);
            thirdAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // ListUtils.notEmpty and the size check keep get() in range. With 3 items,
                    // position 3 does nothing, while position 1 opens the second item's
                    // getDown_url() and closes the dialog.
                    if (ListUtils.notEmpty(wxMomentsAppIdList) && wxMomentsAppIdList.size() > position) {
                        ActivityUtils.openUrlWithSystemBrowser(mActivity, wxMomentsAppIdList.get(position).getDown_url());
                        dismiss();
                    }
                }
            });
            recyclerView.setAdapter(thirdAppAdapter);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Unlike the permission rationale dialog, this one can be dismissed by back or by an
        // outside tap.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the close icon is registered with this listener, so this is the only case.
            case R.id.iv_third_app_close:{
                dismiss();
            }break;
        }
    }
}
