package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context that ThemeUntil needs to build ThemeBeans; every method reads or writes the
 * same four preference keys.
 */
public class ToDoThemeSyncUtil {
    /**
     * Lazily created by getInstance and then reused for the life of the process.
     */
    private static ToDoThemeSyncUtil instance;
    private Context mContext;

    /**
     * Public, so callers can also build separate instances with any context; getInstance always
     * passes the application object instead.
     */
    public ToDoThemeSyncUtil(Context context) {
        mContext = context;
    }

    /**
     * Writes a log line on every call, then creates the instance only on the first call, backed by
     * BaseApplication.
     */
    public static ToDoThemeSyncUtil getInstance() {
        LogUtil.i("----------同步便签-----------");
        if (instance == null) {
            instance = new ToDoThemeSyncUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Uploads the saved today theme only when its StandbyString2 converts to a non-empty list,
     * then always downloads the server copy. The result of that download is what reaches callBack.
     * Example: a saved bean whose StandbyString2 yields one entry is posted under "ToDay" and then
     * fetched back; an unparsable saved string skips the post.
     */
    public void getTodayTheme(CallBack callBack) {
        // Starts empty so that both fallback branches below leave the list empty and skip the
        // upload.
        List<String> strings = new ArrayList<>();
        ThemeBean themeBean;
        // When Util.isLocal accepts the saved string, the built-in "theme11" bean is used and the
        // saved JSON is never parsed.
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme))) {
            themeBean = ThemeUntil.getThemeStr(mContext, "theme11");
        } else {
            // Parsing may yield null, for example for malformed JSON, which falls back to the same
            // "theme11" default.
            ThemeBean themeBean1 = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_ToDay_Theme), ThemeBean.class);
            if (themeBean1 == null) {
                themeBean = ThemeUntil.getThemeStr(mContext, "theme11");
            } else {
                // Only this branch can fill the list, so only a successfully parsed saved bean can
                // ever be uploaded.
                strings = ConversionBean.StatusConversion(themeBean1.getStandbyString2());
                // The bean that gets posted is the one ThemeUntil.getTheme builds from the parsed
                // copy, not the raw parsed bean itself.
                themeBean = ThemeUntil.getTheme(mContext, themeBean1);
            }
        }

        if (!strings.isEmpty()) {
            PostRequest postRequest = Api.getSingleton().ToDoTypeTheme("ToDay", themeBean.getTheme(), themeBean.getCustom_bg_color(), themeBean.getCustom_style(), themeBean.getCustom_theme());
            // Both outcomes go on to the download, so an upload failure is never reported to
            // callBack and the stored theme is still refreshed.
            HttpRequest.getSingleton().okhttpPost(postRequest, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    getToDayToDoTheme(callBack);
                }

                @Override
                public void onFailed(String errorMsg) {
                    getToDayToDoTheme(callBack);
                }
            });
        } else {
            // The no-upload path fetches straight away, giving callers the same single callback as
            // the upload path.
            getToDayToDoTheme(callBack);
        }
    }

    /**
     * Same flow as getTodayTheme, but it uses the completed key, the "theme3" default and the
     * "Completed" tag, and ends in getCompletedToDoTheme.
     */
    public void getCompletedTheme(CallBack callBack) {
        List<String> strings = new ArrayList<>();
        ThemeBean themeBean;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme))) {
            themeBean = ThemeUntil.getThemeStr(mContext, "theme3");
        } else {
            ThemeBean themeBean1 = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Completed_Theme), ThemeBean.class);
            if (themeBean1 == null) {
                themeBean = ThemeUntil.getThemeStr(mContext, "theme3");
            } else {
                strings = ConversionBean.StatusConversion(themeBean1.getStandbyString2());
                themeBean = ThemeUntil.getTheme(mContext, themeBean1);
            }
        }
        // The upload runs only for a parsed saved bean whose status list is not empty.
        if (!strings.isEmpty()) {
            PostRequest postRequest = Api.getSingleton().ToDoTypeTheme("Completed", themeBean.getTheme(), themeBean.getCustom_bg_color(), themeBean.getCustom_style(), themeBean.getCustom_theme());
            HttpRequest.getSingleton().okhttpPost(postRequest, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    getCompletedToDoTheme(callBack);
                }

                @Override
                public void onFailed(String errorMsg) {
                    getCompletedToDoTheme(callBack);
                }
            });
        } else {
            getCompletedToDoTheme(callBack);
        }
    }


    /**
     * Same flow for expired items: it uses the expired key, the "theme8" default and the "Expired"
     * tag, and ends in getExpiredToDoTheme.
     */
    public void getExpiredTheme(CallBack callBack) {
        List<String> strings = new ArrayList<>();
        ThemeBean themeBean;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme))) {
            themeBean = ThemeUntil.getThemeStr(mContext, "theme8");
        } else {
            ThemeBean themeBean1 = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Expired_Theme), ThemeBean.class);
            if (themeBean1 == null) {
                themeBean = ThemeUntil.getThemeStr(mContext, "theme8");
            } else {
                strings = ConversionBean.StatusConversion(themeBean1.getStandbyString2());
                themeBean = ThemeUntil.getTheme(mContext, themeBean1);
            }
        }
        // An empty list skips the post and goes straight to the download.
        if (!strings.isEmpty()) {
            PostRequest postRequest = Api.getSingleton().ToDoTypeTheme("Expired", themeBean.getTheme(), themeBean.getCustom_bg_color(), themeBean.getCustom_style(), themeBean.getCustom_theme());
            HttpRequest.getSingleton().okhttpPost(postRequest, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    getExpiredToDoTheme(callBack);
                }

                @Override
                public void onFailed(String errorMsg) {
                    getExpiredToDoTheme(callBack);
                }
            });
        } else {
            getExpiredToDoTheme(callBack);
        }
    }


    /**
     * Same flow for coming items: it uses the future key, the "theme9" default and the "Future"
     * tag, and ends in getFutureToDoTheme.
     */
    public void getFutureTheme(CallBack callBack) {
        List<String> strings = new ArrayList<>();
        ThemeBean themeBean;
        if (Util.isLocal(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme))) {
            themeBean = ThemeUntil.getThemeStr(mContext, "theme9");
        } else {
            ThemeBean themeBean1 = (ThemeBean) JsonUtil.getBean(SPUtil.getString(KeyUtil.ToDo_Within_Future_Theme), ThemeBean.class);
            if (themeBean1 == null) {
                themeBean = ThemeUntil.getThemeStr(mContext, "theme9");
            } else {
                strings = ConversionBean.StatusConversion(themeBean1.getStandbyString2());
                themeBean = ThemeUntil.getTheme(mContext, themeBean1);
            }
        }

        // The post and the fetch run one after the other, so the downloaded value is read only
        // after the upload has answered.
        if (!strings.isEmpty()) {
            PostRequest postRequest = Api.getSingleton().ToDoTypeTheme("Future", themeBean.getTheme(), themeBean.getCustom_bg_color(), themeBean.getCustom_style(), themeBean.getCustom_theme());
            HttpRequest.getSingleton().okhttpPost(postRequest, new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String result) {
                    getFutureToDoTheme(callBack);
                }

                @Override
                public void onFailed(String errorMsg) {
                    getFutureToDoTheme(callBack);
                }
            });
        } else {
            getFutureToDoTheme(callBack);
        }
    }

    //获取同步即将到来便签
    public void getFutureToDoTheme(CallBack callBack) {
        // The request uses the "Future" tag, but the reply carries its data under
        // "coming_todo_setting", as read below.
        GetRequest getRequest = Api.getSingleton().GetToDoTheme("Future");
        HttpRequest.getSingleton().okhttpGet(getRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // Only the code field decides the outcome; msg is read but not used.
                JSONObject resJsonObject = JSONObject.parseObject(result);
                String code = resJsonObject.getString("code");
                String msg = resJsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    // The stored future theme is overwritten before onSuccess, so a listener that
                    // reads preferences there sees the new value.
                    String future_todo_setting = resJsonObject.getString("coming_todo_setting");
                    AnalysisFutureJson(future_todo_setting);
                    callBack.onSuccess();
                } else {
                    // Any code other than "OperationSuccess" leaves the stored theme unchanged.
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Network failure is reported the same way as a rejected response, and no
                // preference is written.
                callBack.onFailed();
            }
        });
    }


    //获取同步过期便签
    public void getExpiredToDoTheme(CallBack callBack) {
        // Fetches the "Expired" category; the reply field is "expired_todo_setting".
        GetRequest getRequest = Api.getSingleton().GetToDoTheme("Expired");
        HttpRequest.getSingleton().okhttpGet(getRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject resJsonObject = JSONObject.parseObject(result);
                String code = resJsonObject.getString("code");
                String msg = resJsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    String expired_todo_setting = resJsonObject.getString("expired_todo_setting");
                    AnalysisExpiredJson(expired_todo_setting);
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
            }
        });
    }

    //获取同步完成便签
    public void getCompletedToDoTheme(CallBack callBack) {
        // Fetches the "Completed" category, whose reply field is named "done_todo_setting" rather
        // than after the tag.
        GetRequest getRequest = Api.getSingleton().GetToDoTheme("Completed");
        HttpRequest.getSingleton().okhttpGet(getRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject resJsonObject = JSONObject.parseObject(result);
                String code = resJsonObject.getString("code");
                String msg = resJsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    String done_todo_setting = resJsonObject.getString("done_todo_setting");
                    AnalysisCompletedJson(done_todo_setting);
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
            }
        });
    }


    //获取同步今日便签
    public void getToDayToDoTheme(CallBack callBack) {
        // Fetches the "ToDay" category; the reply field is "today_todo_setting".
        GetRequest getRequest = Api.getSingleton().GetToDoTheme("ToDay");
        HttpRequest.getSingleton().okhttpGet(getRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject resJsonObject = JSONObject.parseObject(result);
                String code = resJsonObject.getString("code");
                String msg = resJsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {
                    String today_todo_setting = resJsonObject.getString("today_todo_setting");
                    AnalysisTodayJson(today_todo_setting);
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
            }
        });
    }

    //获取所有便签主题
    public void getAllToDoTheme(CallBack callBack) {
        // Fetches all four category settings in one request and saves each one under its own key,
        // in the order today, completed, expired, coming. callBack.onSuccess fires only after all
        // four are written.
        GetRequest getRequest = Api.getSingleton().GetAllToDoTheme();
        HttpRequest.getSingleton().okhttpGet(getRequest, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject resJsonObject = JSONObject.parseObject(result);
                String code = resJsonObject.getString("code");
                String msg = resJsonObject.getString("msg");
                if (code.equals("OperationSuccess")) {

                    //今日
                    JSONObject JSONObject_TodaySetting = JSONObject.parseObject(resJsonObject.getString("today_todo_setting"));
                    String theme = JSONObject_TodaySetting.getString("theme");
                    String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
                    // The color is read into a primitive long, so it has to be present in the
                    // reply.
                    long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
                    String custom_style = JSONObject_TodaySetting.getString("custom_style");
                    // Starts from the "theme1" bean so that any field not set below keeps that
                    // bean's value; only four fields are taken from the server.
                    ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
                    themeStr.setTheme(theme);
                    themeStr.setCustom_theme(custom_theme);
                    themeStr.setCustom_bg_color(custom_bg_color);
                    themeStr.setCustom_style(custom_style);
                    // Each saved copy gets an empty StandbyString2; the get...Theme methods turn
                    // this field into the list that decides whether to upload.
                    themeStr.setStandbyString2("");
                    SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme, JSONObject.toJSONString(themeStr));
                    //完成
                    JSONObject JSONObject_CompletedSetting = JSONObject.parseObject(resJsonObject.getString("done_todo_setting"));
                    String theme_c = JSONObject_CompletedSetting.getString("theme");
                    String custom_theme_c = JSONObject_CompletedSetting.getString("custom_theme");
                    long custom_bg_color_c = JSONObject_CompletedSetting.getLong("custom_bg_color");
                    String custom_style_c = JSONObject_CompletedSetting.getString("custom_style");
                    ThemeBean themeStr_c = ThemeUntil.getThemeStr(mContext, "theme1");
                    themeStr_c.setTheme(theme_c);
                    themeStr_c.setCustom_theme(custom_theme_c);
                    themeStr_c.setCustom_bg_color(custom_bg_color_c);
                    themeStr_c.setCustom_style(custom_style_c);
                    themeStr_c.setStandbyString2("");
                    SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(themeStr_c));
                    //过期
                    JSONObject JSONObject_ExpiredSetting = JSONObject.parseObject(resJsonObject.getString("expired_todo_setting"));
                    String theme_e = JSONObject_ExpiredSetting.getString("theme");
                    String custom_theme_e = JSONObject_ExpiredSetting.getString("custom_theme");
                    long custom_bg_color_e = JSONObject_ExpiredSetting.getLong("custom_bg_color");
                    String custom_style_e = JSONObject_ExpiredSetting.getString("custom_style");
                    ThemeBean themeStr_e = ThemeUntil.getThemeStr(mContext, "theme1");
                    themeStr_e.setTheme(theme_e);
                    themeStr_e.setCustom_theme(custom_theme_e);
                    themeStr_e.setCustom_bg_color(custom_bg_color_e);
                    themeStr_e.setCustom_style(custom_style_e);
                    themeStr_e.setStandbyString2("");
                    SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(themeStr_e));
                    //未来
                    JSONObject JSONObject_ComingSetting = JSONObject.parseObject(resJsonObject.getString("coming_todo_setting"));
                    String theme_f = JSONObject_ComingSetting.getString("theme");
                    String custom_theme_f = JSONObject_ComingSetting.getString("custom_theme");
                    long custom_bg_color_f = JSONObject_ComingSetting.getLong("custom_bg_color");
                    String custom_style_f = JSONObject_ComingSetting.getString("custom_style");
                    ThemeBean themeStr_f = ThemeUntil.getThemeStr(mContext, "theme1");
                    themeStr_f.setTheme(theme_f);
                    themeStr_f.setCustom_theme(custom_theme_f);
                    themeStr_f.setCustom_bg_color(custom_bg_color_f);
                    themeStr_f.setCustom_style(custom_style_f);
                    themeStr_f.setStandbyString2("");
                    SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(themeStr_f));


                    // Reached only after all four writes, so callers see either every key
                    // refreshed or an onFailed.
                    callBack.onSuccess();
                } else {
                    callBack.onFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                callBack.onFailed();
            }
        });
    }

    /**
     * Turns one category's setting JSON into a ThemeBean and saves it. It copies theme,
     * custom_theme, custom_bg_color and custom_style onto the "theme1" bean, clears StandbyString2
     * and writes the result under the today key. The other three Analysis methods differ only in
     * the key they write.
     */
    public void AnalysisTodayJson(String JsonTheme) {
        JSONObject JSONObject_TodaySetting = JSONObject.parseObject(JsonTheme);
        String theme = JSONObject_TodaySetting.getString("theme");
        String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
        long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
        String custom_style = JSONObject_TodaySetting.getString("custom_style");
        ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr.setTheme(theme);
        themeStr.setCustom_theme(custom_theme);
        themeStr.setCustom_bg_color(custom_bg_color);
        themeStr.setCustom_style(custom_style);
        themeStr.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme, JSONObject.toJSONString(themeStr));
    }

    /**
     * Same mapping as AnalysisTodayJson, written under the completed key.
     */
    public void AnalysisCompletedJson(String JsonTheme) {
        JSONObject JSONObject_TodaySetting = JSONObject.parseObject(JsonTheme);
        String theme = JSONObject_TodaySetting.getString("theme");
        String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
        long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
        String custom_style = JSONObject_TodaySetting.getString("custom_style");
        ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr.setTheme(theme);
        themeStr.setCustom_theme(custom_theme);
        themeStr.setCustom_bg_color(custom_bg_color);
        themeStr.setCustom_style(custom_style);
        themeStr.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(themeStr));
    }

    /**
     * Same mapping, written under the expired key.
     */
    public void AnalysisExpiredJson(String JsonTheme) {
        JSONObject JSONObject_TodaySetting = JSONObject.parseObject(JsonTheme);
        String theme = JSONObject_TodaySetting.getString("theme");
        String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
        long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
        String custom_style = JSONObject_TodaySetting.getString("custom_style");
        ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr.setTheme(theme);
        themeStr.setCustom_theme(custom_theme);
        themeStr.setCustom_bg_color(custom_bg_color);
        themeStr.setCustom_style(custom_style);
        themeStr.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(themeStr));
    }

    /**
     * Same mapping, written under the future key; its caller passes in the "coming_todo_setting"
     * field.
     */
    public void AnalysisFutureJson(String JsonTheme) {
        JSONObject JSONObject_TodaySetting = JSONObject.parseObject(JsonTheme);
        String theme = JSONObject_TodaySetting.getString("theme");
        String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
        long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
        String custom_style = JSONObject_TodaySetting.getString("custom_style");
        ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr.setTheme(theme);
        themeStr.setCustom_theme(custom_theme);
        themeStr.setCustom_bg_color(custom_bg_color);
        themeStr.setCustom_style(custom_style);
        themeStr.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(themeStr));
    }


    /**
     * Unpacks a combined settings string that holds all four categories and saves each one exactly
     * as getAllToDoTheme does, without any network call.
     */
    public void AnalysisAllJson(String AllJson) {
        //是不是本地模式
        if (Util.isLocal(AllJson)) {
            return;
        }

        JSONObject JSONObject_allJsonSetting = JSON.parseObject(AllJson);
        // Input without the today entry is ignored as a whole, even if the other three entries are
        // present.
        if (!JSONObject_allJsonSetting.containsKey("today_todo_setting")) {
            return;
        }
        JSONObject JSONObject_TodaySetting = JSONObject.parseObject(JSONObject_allJsonSetting.getString("today_todo_setting"));
        // A today entry that parses to null also stops the method before anything is written.
        if (JSONObject_TodaySetting == null) {
            return;
        }
        //今日
        String theme = JSONObject_TodaySetting.getString("theme");
        String custom_theme = JSONObject_TodaySetting.getString("custom_theme");
        long custom_bg_color = JSONObject_TodaySetting.getLong("custom_bg_color");
        String custom_style = JSONObject_TodaySetting.getString("custom_style");
        ThemeBean themeStr = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr.setTheme(theme);
        themeStr.setCustom_theme(custom_theme);
        themeStr.setCustom_bg_color(custom_bg_color);
        themeStr.setCustom_style(custom_style);
        themeStr.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_ToDay_Theme, JSONObject.toJSONString(themeStr));
        //完成
        JSONObject JSONObject_CompletedSetting = JSONObject.parseObject(JSONObject_allJsonSetting.getString("done_todo_setting"));
        String theme_c = JSONObject_CompletedSetting.getString("theme");
        String custom_theme_c = JSONObject_CompletedSetting.getString("custom_theme");
        long custom_bg_color_c = JSONObject_CompletedSetting.getLong("custom_bg_color");
        String custom_style_c = JSONObject_CompletedSetting.getString("custom_style");
        ThemeBean themeStr_c = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr_c.setTheme(theme_c);
        themeStr_c.setCustom_theme(custom_theme_c);
        themeStr_c.setCustom_bg_color(custom_bg_color_c);
        themeStr_c.setCustom_style(custom_style_c);
        themeStr_c.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Completed_Theme, JSONObject.toJSONString(themeStr_c));
        //过期
        JSONObject JSONObject_ExpiredSetting = JSONObject.parseObject(JSONObject_allJsonSetting.getString("expired_todo_setting"));
        String theme_e = JSONObject_ExpiredSetting.getString("theme");
        String custom_theme_e = JSONObject_ExpiredSetting.getString("custom_theme");
        long custom_bg_color_e = JSONObject_ExpiredSetting.getLong("custom_bg_color");
        String custom_style_e = JSONObject_ExpiredSetting.getString("custom_style");
        ThemeBean themeStr_e = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr_e.setTheme(theme_e);
        themeStr_e.setCustom_theme(custom_theme_e);
        themeStr_e.setCustom_bg_color(custom_bg_color_e);
        themeStr_e.setCustom_style(custom_style_e);
        themeStr_e.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Expired_Theme, JSONObject.toJSONString(themeStr_e));
        //未来
        JSONObject JSONObject_ComingSetting = JSONObject.parseObject(JSONObject_allJsonSetting.getString("coming_todo_setting"));
        String theme_f = JSONObject_ComingSetting.getString("theme");
        String custom_theme_f = JSONObject_ComingSetting.getString("custom_theme");
        long custom_bg_color_f = JSONObject_ComingSetting.getLong("custom_bg_color");
        String custom_style_f = JSONObject_ComingSetting.getString("custom_style");
        ThemeBean themeStr_f = ThemeUntil.getThemeStr(mContext, "theme1");
        themeStr_f.setTheme(theme_f);
        themeStr_f.setCustom_theme(custom_theme_f);
        themeStr_f.setCustom_bg_color(custom_bg_color_f);
        themeStr_f.setCustom_style(custom_style_f);
        themeStr_f.setStandbyString2("");
        SPUtil.putString(KeyUtil.ToDo_Within_Future_Theme, JSONObject.toJSONString(themeStr_f));


    }

    public interface CallBack {

        void onSuccess();

        void onFailed();
    }


}
