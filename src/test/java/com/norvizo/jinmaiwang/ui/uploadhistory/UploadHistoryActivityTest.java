/*
 * Tests of UploadHistoryActivity: uploads are put straight into ContentApi.uploads, some reviewed
 * with ContentApi.review, then the activity is opened with a "from" extra and its rows read by
 * adapter position. They check each row's status text, colour and title opacity, which rows open
 * an article, the empty history that offers an upload when opened with from 1, loading a second
 * page of a twelve-upload history, rebinding a recycled row, and a pull that meets the end of the
 * list.
 */
package com.norvizo.jinmaiwang.ui.uploadhistory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.jinmaiwang.AppTest;
import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;
import com.norvizo.jinmaiwang.ui.uploadarticle.UploadArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Account;
import backend.ContentApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadHistoryActivityTest extends AppTest {

    private UploadHistoryActivity history;

    private static ContentApi.Upload upload(Account account, String url) {
        ContentApi.Upload upload = new ContentApi.Upload();
        // Ids are the list size plus one, so they start at 1 and follow insertion order; state is
        // not set here and keeps Upload's default.
        upload.id = ContentApi.uploads.size() + 1;
        upload.accountId = account.id;
        upload.url = url;
        ContentApi.uploads.add(upload);
        return upload;
    }

    private void open(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadHistoryActivity.class);
        intent.putExtra("from", from);
        // The "from" value reaches the screen only as an intent extra; idle() lets the first page
        // load before rows are read.
        history = Robolectric.buildActivity(UploadHistoryActivity.class, intent).setup().get();
        idle();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns only rows that are laid out, so this suits
        // positions on the first screen.
        return ((RecyclerView) history.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView status(int position) {
        return row(position).findViewById(R.id.tv_upload_history_status);
    }

    @Test
    public void eachUploadShowsItsStatusAndAPublishedOneOpensItsArticle() {
        Account account = server.accounts.create("13800000004", "secret4", "Uploader");
        loginAs(account);
        // Reviewing with a null title is expected to leave the upload refused, while one with a
        // title publishes it with an article.
        ContentApi.review(upload(account, "https://mp.weixin.qq.com/s/refused"), null);
        ContentApi.Upload published = upload(account, "https://mp.weixin.qq.com/s/published");
        ContentApi.review(published, "一篇通过审核的文章");
        upload(account, "https://mp.weixin.qq.com/s/waiting");
        open(2);
        assertEquals(View.GONE, history.findViewById(R.id.tv_upload_history_upload).getVisibility());
        // Rows come newest first: the waiting upload added last is at 0, the published one at 1
        // and the refused one at 2.
        assertEquals("审核中", text(status(0)));
        assertEquals(ContextCompat.getColor(history, R.color.color_ff9900), status(0).getCurrentTextColor());
        assertEquals("审核通过", text(status(1)));
        assertEquals("一篇通过审核的文章", text(row(1).findViewById(R.id.tv_upload_history_title)));
        assertEquals("审核未通过", text(status(2)));
        // A refused row's title is drawn at half opacity, compared with no tolerance.
        assertEquals(0.5f, row(2).findViewById(R.id.tv_upload_history_title).getAlpha(), 0f);

        // The waiting row starts nothing; the published row opens its article, with the url built
        // from the server's base url and the article id.
        row(0).performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
        row(1).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(published.article.id, detail.getIntExtra("article_id", 0));
        assertEquals(server.baseUrl() + "h5/article?article_id=" + published.article.id, detail.getStringExtra("url"));
    }

    @Test
    public void fromMineAnEmptyHistoryOffersAnUpload() {
        loginAs(server.accounts.create("13800000005", "secret5", "New"));
        open(1);
        View uploadButton = history.findViewById(R.id.tv_upload_history_upload);
        assertEquals(View.VISIBLE, uploadButton.getVisibility());
        // With no uploads the list still reports one item, the placeholder row, next to the
        // visible upload button.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        uploadButton.performClick();
        assertEquals(UploadArticleActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The history of a member with twelve uploads: the list, first page shown.
     */
    private RecyclerView twelveUploads() {
        Account account = server.accounts.create("13800000006", "secret6", "Many");
        loginAs(account);
        // Twelve uploads make a full first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            upload(account, "https://mp.weixin.qq.com/s/" + i);
        }
        open(2);
        return history.findViewById(R.id.recyclerView);
    }

    @Test
    public void aNextPageOfUploadsIsInsertedBelowTheFirst() {
        RecyclerView rv = twelveUploads();
        List<String> inserted = insertions(rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(12, ((UploadHistoryAdapter) rv.getAdapter()).getData().size());
        // "10+2" means the two remaining uploads were inserted below the first ten rows.
        assertTrue(inserted.contains("10+2"));
    }

    @Test
    public void aRowBoundAgainToAnUploadOfAnotherStateShowsThatState() {
        Account account = server.accounts.create("13800000007", "secret7", "Old");
        loginAs(account);
        // State 0 marks this upload unpublished; being older, it ends up at position 1, below the
        // published one.
        upload(account, "https://mp.weixin.qq.com/s/unpublished").state = 0;
        ContentApi.review(upload(account, "https://mp.weixin.qq.com/s/published"), "一篇通过审核的文章");
        open(2);
        RecyclerView rv = history.findViewById(R.id.recyclerView);
        BaseViewHolder row = (BaseViewHolder) rv.findViewHolderForAdapterPosition(0);
        ((UploadHistoryAdapter) rv.getAdapter()).bindViewHolder(row, 1);
        assertEquals("未发布", text(row.getView(R.id.tv_upload_history_status)));
    }

    @Test
    public void theEndReachedDuringAPullRepeatsNoRow() {
        RecyclerView rv = twelveUploads();
        // After a pull that meets the end, the twelve uploads must be listed once each.
        pullAndReachTheEnd(rv);
        assertEquals(12, ((UploadHistoryAdapter) rv.getAdapter()).getData().size());
    }
}
