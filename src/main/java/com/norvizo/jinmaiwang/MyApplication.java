/*
 * Sets the static context and executors when the process starts, then starts the two SDKs and
 * gives the update checker a URL and a parser for its response. The statics stay null until
 * onCreate has run.
 */
package com.norvizo.jinmaiwang;

import android.app.Application;
import android.content.Context;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.norvizo.jinmaiwang.bean.VersionUpdateBean;
import com.norvizo.jinmaiwang.jpush.JPushHelper;
import com.norvizo.jinmaiwang.net.RetrofitManager;
import com.norvizo.jinmaiwang.net.api.Api;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * The application: keeps the app context and the executors, and starts the SDKs at launch.
 */
public class MyApplication extends Application {

    private static Context sContext;
    private static AppExecutors sAppExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls below, so getContext and getAppExecutors return values for
        // anything that runs after this point.
        sContext = getApplicationContext();
        sAppExecutors = new AppExecutors();
        OpenInstall.init(this);
        JPushHelper.init(this);
        initUpdateConfig();
    }

    /**
     * The version check asks the settings endpoint for the Android version setting.
     */
    private void initUpdateConfig() {
        UpdateConfig.getConfig()
                .init(this)
                .setUrl(RetrofitManager.getBaseUrl() + Api.VERSION_UPDATE + "?key=version_android_setting")
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String response) {
                        // The response must be JSON shaped like VersionUpdateBean. Gson leaves a
                        // missing data or setting object null, and this chain then throws.
                        VersionUpdateBean.DataBean.VersionAndroidSettingBean setting = new Gson()
                                .fromJson(response, VersionUpdateBean.class).getData().getVersion_android_setting();
                        Update update = new Update();
                        // The version number arrives as a string; a non-numeric value makes
                        // parseInt throw NumberFormatException.
                        update.setVersionCode(Integer.parseInt(setting.getAndroid_version_number()));
                        update.setVersionName(setting.getAndroid_version_name());
                        update.setUpdateContent(setting.getAndroid_content());
                        update.setUpdateUrl(setting.getAndroid_path());
                        return update;
                    }
                });
    }

    public static Context getContext() {
        return sContext;
    }

    public static AppExecutors getAppExecutors() {
        return sAppExecutors;
    }
}
