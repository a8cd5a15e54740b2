/*
 * Switches a note between public ("on") and visible-only-to-self ("off") for the same four note
 * kinds, passed as a plain Object. onSetVisibility stamps local_at, then chooses a route. A
 * logged-in user with a note that has a server identity goes through a PUT carrying the whole
 * bean. Any other case changes the visibility field and saves the note locally. On a failed or
 * rejected request, and in the local route for a note with a server id, the note is marked for the
 * "visibility" field through ConversionBean.setLocalUpdataData before saving. Each completed route
 * ends with the caller's onSuccess.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.zhouyou.http.request.PutRequest;

/**
 * 设置便签公开和仅自己可见
 */
public class NoteVisibilityUtil {
    /**
     * 单例模式
     */
    public NoteVisibilityUtil(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Returns the shared instance, created on the first call with the application context from
     * BaseApplication; a log line is written on every call.
     */
    public static NoteVisibilityUtil getInstance() {
        LogUtil.i("----------------------设置便签可见--------------------");
        if (instance == null) {
            instance = new NoteVisibilityUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    private static NoteVisibilityUtil instance;

    /**
     * 设置便签是否可见
     */
    public void onSetVisibility(Context context, Object o, boolean isFlag, CallBack callBack) {
        // Stays false when o is none of the four kinds, leaving the route to the login check
        // alone.
        boolean islocal = false;
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            // local_at is set before either route runs, so the later save in either route stores
            // this timestamp.
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            islocal = Util.isLocal(bean.getServer_id());
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            islocal = Util.isLocal(bean.getServer_id());
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            islocal = Util.isLocal(bean.getServer_id());
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            islocal = Util.isLocal(bean.getServer_id());
        }
        // Example: logged in with a server id goes to UpdateVisibilityHttp; logged out, or holding
        // a local id, goes to UpdateVisibilityLocal.
        if (Util.isLogin() && !islocal) {
            UpdateVisibilityHttp(o, isFlag, callBack);
        } else {
            UpdateVisibilityLocal(o, isFlag, callBack);
        }
    }

    /**
     * 本地更新--设置公开或者仅自己可见
     */
    private void UpdateVisibilityLocal(Object o, boolean isFlag, CallBack callBack) {
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            // isFlag true gives "on" and false gives "off". Unlike pinning, no timestamp is tied
            // to this flag.
            bean.setVisibility(isFlag == true ? "on" : "off");
            // Only a note with a server identity is marked for the "visibility" field; a purely
            // local note is just saved.
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "visibility");
            }
            // The save happens before onSuccess, so a listener that reloads the note sees the new
            // value.
            OrdinaryUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "visibility");
            }
            StandByUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "visibility");
            }
            RemindUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "visibility");
            }
            TimeLineUntils.getInstance().update(bean);
            callBack.onSuccess();
        }
    }

    /**
     * 服务器更新--设置公开或者仅自己可见
     */
    private void UpdateVisibilityHttp(Object o, boolean isFlag, CallBack callBack) {
        // The visibility field is set on the bean before the request is built, because each
        // endpoint below receives the whole bean rather than an id and a flag.
        PutRequest request = null;
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            request = Api.getSingleton().CommomUpdateVisibility(bean);
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            request = Api.getSingleton().ToDoUpdateVisibility(bean);
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            request = Api.getSingleton().RemindUpdateVisibility(bean);
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            bean.setVisibility(isFlag == true ? "on" : "off");
            request = Api.getSingleton().TimeLineUpdateVisibility(bean);
        }
        // Nothing is written to the database until one of these callbacks runs.
        HttpRequest.getSingleton().okhttpPut(request, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject topjson = JSONObject.parseObject(result);
                String code2 = topjson.getString("code");
                String message = topjson.getString("msg");
                // On "OperationSuccess" the row is written directly; any other code takes the
                // failure path. No server timestamp is copied back here, unlike pinning.
                if (code2.equals("OperationSuccess")) {
                    if (o instanceof OrdinaryBean) {
                        OrdinaryBean bean = (OrdinaryBean) o;
                        OrdinaryUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) o;
                        StandByUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof RemindBean) {
                        RemindBean bean = (RemindBean) o;
                        RemindUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof TimeLineBean) {
                        TimeLineBean bean = (TimeLineBean) o;
                        TimeLineUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    }
                } else {
                    // Any code other than "OperationSuccess" goes through the same handling as a
                    // transport failure.
                    onFailed(result);
                }
            }

            @Override
            public void onFailed(String result) {
                //设置失败，本地更新，加入云同步
                if (o instanceof OrdinaryBean) {
                    OrdinaryBean bean = (OrdinaryBean) o;
                    // The bean still holds the new visibility value; it is marked for the
                    // "visibility" field and saved. onSuccess is called even though the server did
                    // not accept the change.
                    ConversionBean.setLocalUpdataData(bean, "visibility");
                    OrdinaryUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof StandBysBean) {
                    StandBysBean bean = (StandBysBean) o;
                    ConversionBean.setLocalUpdataData(bean, "visibility");
                    StandByUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof RemindBean) {
                    RemindBean bean = (RemindBean) o;
                    ConversionBean.setLocalUpdataData(bean, "visibility");
                    RemindUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof TimeLineBean) {
                    TimeLineBean bean = (TimeLineBean) o;
                    ConversionBean.setLocalUpdataData(bean, "visibility");
                    TimeLineUntils.getInstance().update(bean);
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Listener for onSetVisibility; every completed route in this class ends in onSuccess.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }
}
