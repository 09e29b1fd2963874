/*
 * Builds the update download's progress dialog in code and returns a DownloadCallback that drives
 * it. The dialog cannot be cancelled. It shows an indeterminate bar and 0% until the first
 * progress report with a known size, then a determinate bar and the percentage. Completion and
 * error both close the dialog, guarded against a finishing activity, and an error also shows a
 * toast.
 */
package com.norvizo.jinmaiwang.update;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Progress dialog of the update download: a bar and the percentage; closed at the end, with a
 * toast if the download failed.
 */
public class DefaultDownloadNotifier extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, final Activity activity) {
        // Padding of 20 dp converted to pixels; at density 3.0 this is 60 px.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView tvPercent = new TextView(activity);
        tvPercent.setText("0%");
        layout.addView(tvPercent);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setView(layout)
                .setCancelable(false)
                .create();
        dialog.show();

        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // A total of 0 or less means the size is unknown, so the report is ignored and the
                // bar stays indeterminate, which also avoids division by zero.
                if (total > 0) {
                    // Multiplies before dividing in long arithmetic: 512 of 2048 bytes gives 51200
                    // / 2048 = 25.
                    int percent = (int) (current * 100 / total);
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(percent);
                    tvPercent.setText(percent + "%");
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dismiss();
            }

            @Override
            public void onDownloadError(Throwable t) {
                dismiss();
                // The toast is shown even when the dialog was left open because the activity is
                // finishing.
                Toast.makeText(activity.getApplicationContext(), "新版本下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            private void dismiss() {
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        };
    }
}
