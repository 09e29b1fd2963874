/*
 * Central launcher for the app's screens. Each static method puts extras into a Bundle under fixed
 * string keys and then starts the target activity through ActivityUtils or a plain Intent. Many
 * methods first check LoginUtils.isLogin() and open the login screen instead when no user is
 * logged in, so callers need no check of their own. All the web-page overloads funnel into one
 * private method, which chooses between a normal start and a start for a result. The keys written
 * here must match the ones the target activities read, as "withdraw_amount" does in
 * WithdrawResultActivity.
 */
package com.norvizo.jinmaiwang.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvizo.jinmaiwang.R;
import com.norvizo.jinmaiwang.ui.commonweb.CommonWebActivity;
import com.norvizo.jinmaiwang.ui.disabledmembers.DisabledMemberListActivity;
import com.norvizo.jinmaiwang.ui.forgetpwd.ForgetPwdActivity;
import com.norvizo.jinmaiwang.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.jinmaiwang.ui.inputinvitecode.InputInviteCodeActivity;
import com.norvizo.jinmaiwang.ui.invite2.InviteActivity;
import com.norvizo.jinmaiwang.ui.login.LoginActivity;
import com.norvizo.jinmaiwang.ui.loginagency.AgencyLoginActivity;
import com.norvizo.jinmaiwang.ui.loginmobile.PhoneLoginActivity;
import com.norvizo.jinmaiwang.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.jinmaiwang.ui.main.MainActivity;
import com.norvizo.jinmaiwang.ui.mainrank.RankActivity;
import com.norvizo.jinmaiwang.ui.myinfo.MyInfoActivity;
import com.norvizo.jinmaiwang.ui.mymaster.MyMasterActivity;
import com.norvizo.jinmaiwang.ui.mymessage.MyMessageActivity;
import com.norvizo.jinmaiwang.ui.newsdetail.NewsDetailActivity;
import com.norvizo.jinmaiwang.ui.register.RegisterActivity;
import com.norvizo.jinmaiwang.ui.search.SearchActivity;
import com.norvizo.jinmaiwang.ui.signin.SignInActivity;
import com.norvizo.jinmaiwang.ui.taskcenter.TaskCenterActivity;
import com.norvizo.jinmaiwang.ui.top.TopActivity;
import com.norvizo.jinmaiwang.ui.trendchart.TrendChartActivity;
import com.norvizo.jinmaiwang.ui.uploadarticle.SearchArticleActivity;
import com.norvizo.jinmaiwang.ui.uploadarticle.UploadArticleActivity;
import com.norvizo.jinmaiwang.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.jinmaiwang.ui.withdraw.WithdrawActivity;
import com.norvizo.jinmaiwang.ui.withdrawchangewxbindverify.ChangeWxBindActivity;
import com.norvizo.jinmaiwang.ui.withdrawresult.WithdrawResultActivity;

public class ActivityManagers {

    // 启动单页面
    public static void startCommonWeb(Context context, final String webUrl) {
        // Passes a null title, which then goes through the next overload with type 0 and request
        // code 0, so the page starts without returning a result.
        startCommonWeb(context, null, webUrl);
    }

    public static void startCommonWeb(Context context, String title, String webUrl) {
        startCommonWeb(context, 0, 0, title, webUrl);
    }

    /**
     * Type-only variant: the title is null and the request code is 0, so no result is expected.
     */
    public static void startCommonWeb(Context context, int type, final String webUrl) {
        startCommonWeb(context, 0, type, null, webUrl);
    }

    public static void startCommonWeb(Context context, int type, String title, final String webUrl) {
        startCommonWeb(context, 0, type, title, webUrl);
    }

    /**
     * A result comes back only when requestCode is above zero and the context is an Activity.
     * Otherwise the page starts normally and no result arrives.
     */
    public static void startCommonWebForResult(Context context, int requestCode, int type, final String webUrl) {
        startCommonWeb(context, requestCode, type, null, webUrl);
    }

    /**
     * Every public web overload ends here. The type, title and url keys are always written, even
     * when title or url is null.
     */
    private static void startCommonWeb(Context context, final int requestCode, int type, String title, final String url) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("title", title);
        extras.putString("url", url);
        // Both conditions are needed: startActivityForResult requires an Activity, and a
        // non-positive code means no result is wanted. For example, requestCode 5 from an Activity
        // starts for a result, while requestCode 5 from the application context starts normally.
        if (requestCode > 0 && context instanceof Activity) {
            ActivityUtils.startActivityForResult((Activity) context, CommonWebActivity.class, extras, requestCode);
        } else {
            ActivityUtils.startActivity(context, CommonWebActivity.class, extras);
        }
    }

    /**
     * A bundle from the caller is reused and changed in place by adding the phone number. A null
     * bundle is replaced with a new one.
     */
    public static void startVerificationCode(Context context, Bundle bundle, String phone) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("phone_number", phone);
        ActivityUtils.startActivity(context, VerificationCodeActivity.class, bundle);
    }

    public static void startNewsDetail(Context context, int articleId, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("article_id", articleId);
        bundle.putString("url", url);
        ActivityUtils.startActivity(context, NewsDetailActivity.class, bundle);
    }

    public static void startLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The new-task flag lets a non-Activity context, such as the application or a service,
        // start the login screen, which the platform otherwise refuses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the notification's extras onto the login intent so that LoginActivity receives them.
     * The new-task flag allows a non-Activity caller.
     */
    public static void startLoginFromPushNotification(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPhoneLogin(Context context, Bundle bundle) {
        ActivityUtils.startActivity(context, PhoneLoginActivity.class, bundle);
    }

    public static void startAgencyLogin(Context context, Bundle bundle) {
        ActivityUtils.startActivity(context, AgencyLoginActivity.class, bundle);
    }

    public static void startMainFromPushNotification(Context context, Bundle bundle) {
        // The intent is built with the application context, but the given context is used to start
        // it.
        Intent intent = new Intent(ContextUtil.getContext(), MainActivity.class);
        // The same new-task flag lets the notification path open MainActivity from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startLogin(Context context) {
        ActivityUtils.startActivity(context, LoginActivity.class);
    }

    public static void startShowImageInvite(Context context) {
        // Only a logged-in user reaches the invite screen; anyone else gets the login screen in
        // its place. The login-gated launchers below follow the same check-then-fallback pattern.
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, InviteActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startWithdrawResult(Context context, String withdrawAmount) {
        Bundle bundle = new Bundle();
        // This key is the one WithdrawResultActivity reads to build its title. The amount is
        // passed on as the caller's string, with no formatting.
        bundle.putString("withdraw_amount", withdrawAmount);
        ActivityUtils.startActivity(context, WithdrawResultActivity.class, bundle);
    }

    public static void startUserPrivacyAgreement(Context context) {
        // The title comes from a string resource and the page from a fixed address. This and the
        // next two agreement pages take the no-result web path with type 0.
        startCommonWeb(context, context.getString(R.string.title_user_privacy_agreement), "http://api.example/clause");
    }

    public static void startUserAgreement(Context context) {
        startCommonWeb(context, context.getString(R.string.title_user_agreement), "http://api.example/user_agreement");
    }

    public static void startPrivacyPolicy(Context context) {
        startCommonWeb(context, context.getString(R.string.title_privacy_policy), "http://api.example/privacy_agreement");
    }

    public static void startForgetPwd(Context context) {
        ActivityUtils.startActivity(context, ForgetPwdActivity.class);
    }

    public static void startRegisterAccount(Context context) {
        ActivityUtils.startActivity(context, RegisterActivity.class);
    }

    public static void startSearch(Context context) {
        ActivityUtils.startActivity(context, SearchActivity.class);
    }

    public static void startTop(Context context) {
        ActivityUtils.startActivity(context, TopActivity.class);
    }

    public static void startUploadArticle(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, UploadArticleActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startSearchArticle(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, SearchArticleActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyUpload(Context context, int from) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            // The caller's value is passed unchanged under the key "from" for
            // UploadHistoryActivity.
            bundle.putInt("from", from);
            ActivityUtils.startActivity(context, UploadHistoryActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startRankList(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, RankActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startFAQ(Context context) {
        // The FAQ page opens with no title, type 0 and no request code.
        startCommonWeb(context, "http://api.example/faq");
    }

    public static void startFace2FaceInvite(Context context, String webUrl) {
        // Does nothing when the context is null or StringUtils.notEmpty rejects the URL. The other
        // web launchers start the page whatever the URL.
        if (context != null && StringUtils.notEmpty(webUrl)) {
            startCommonWeb(context, context.getString(R.string.title_face_to_face_invite), webUrl);
        }
    }

    public static void startTaskCenter(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, TaskCenterActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyMessage(Context context, int index) {
        if (LoginUtils.isLogin()) {
            Bundle bundle = new Bundle();
            // The index is stored under "current_item" for MyMessageActivity to read.
            bundle.putInt("current_item", index);
            ActivityUtils.startActivity(context, MyMessageActivity.class, bundle);
        } else {
            startLogin(context);
        }
    }

    public static void startFillInInviteCode(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, InputInviteCodeActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyMaster(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, MyMasterActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startWithdrawCenter(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, WithdrawActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startIncomeDetail(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, IncomeDetailActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startMyInfo(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, MyInfoActivity.class);
        } else {
            startLogin(context);
        }
    }

    /**
     * Takes an Activity because a result is expected. The caller's onActivityResult receives
     * request code 1003 for this screen.
     */
    public static void startChangeWxBindVerifyForResult(Activity context, String mobile, String hideMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("mobile_hide", hideMobile);
        ActivityUtils.startActivityForResult(context, ChangeWxBindActivity.class, bundle, 1003);
    }

    public static void startMemberRecruitRule(Context context) {
        if (LoginUtils.isLogin()) {
            // Login-gated like the native screens, but it opens a web page with a resource title.
            startCommonWeb(context, context.getString(R.string.title_recruit_rule), "http://api.example/apprentice");
        } else {
            startLogin(context);
        }
    }

    public static void startSignIn(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, SignInActivity.class);
        } else {
            startLogin(context);
        }
    }

    public static void startIncomeTrend(Context context) {
        // No login check here, unlike the income detail screen.
        ActivityUtils.startActivity(context, TrendChartActivity.class);
    }

    /**
     * Starts an external app's launcher activity by explicit package and class name. If that app
     * is absent, startActivity throws ActivityNotFoundException, and the catch turns it into a
     * toast.
     */
    public static void startWeChat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Needed because the given context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, R.string.wechat_not_installed);
        }
    }

    public static void startViolationApprentices(Context context) {
        if (LoginUtils.isLogin()) {
            ActivityUtils.startActivity(context, DisabledMemberListActivity.class);
        } else {
            startLogin(context);
        }
    }

}
