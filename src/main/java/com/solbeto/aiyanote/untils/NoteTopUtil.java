/*
 * Toggles the pinned ("top") state of a note that comes in as a plain Object and may be an
 * OrdinaryBean, StandBysBean, RemindBean or TimeLineBean. onSetNoteTop stamps local_at, then
 * chooses a route. When the user is logged in and Util.isLocal does not accept the note's server
 * id, it sends a PUT to the server and stores the returned update_at. Otherwise it changes and
 * saves the bean only in its local table. Each completed route saves the bean through the table
 * helper for its kind and then calls the caller's onSuccess.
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

public class NoteTopUtil {
    /**
     * 单例模式
     */
    public NoteTopUtil(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Returns the shared instance, creating it on the first call with the application context from
     * BaseApplication; later calls reuse that object. A log line is written on every call, not
     * only on creation.
     */
    public static NoteTopUtil getInstance() {
        LogUtil.i("------设置便签置顶------");
        if (instance == null) {
            instance = new NoteTopUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    private static NoteTopUtil instance;


    /**
     * 设置便签置顶
     */
    public void onSetNoteTop(Context context, Object o, boolean isTop, CallBack callBack) {
        // Stays false for an object that is none of the four kinds, so that case follows the login
        // check alone.
        boolean islocal = false;
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            islocal = Util.isLocal(bean.getServer_id());
            // local_at is stamped before the route is chosen, so both the local save and the
            // server path persist this new value.
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            islocal = Util.isLocal(bean.getServer_id());
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            islocal = Util.isLocal(bean.getServer_id());
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            islocal = Util.isLocal(bean.getServer_id());
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        }
        // Example: logged in with a server id that Util.isLocal rejects goes to UpdateNoteTopHttp;
        // logged out, or logged in with a local id, goes to UpdateNoteTopLocal.
        if (Util.isLogin() && !islocal) {
            UpdateNoteTopHttp(o, isTop, callBack);
        } else {
            UpdateNoteTopLocal(o, isTop, callBack);
        }
    }

    /**
     * 本地更新--设置置顶
     */
    private void UpdateNoteTopLocal(Object o, boolean isTop, CallBack callBack) {
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            // isTop true gives "on" and false gives "off"; top_at below is derived from this
            // string, not from isTop directly.
            bean.setTop(isTop ? "on" : "off");
            // Only a note that already has a server identity is marked through
            // ConversionBean.setLocalUpdataData for the "top" field. A note whose id Util.isLocal
            // accepts is simply saved.
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "top");
            }
            // Example: pinning at time T stores T and unpinning stores 0, so top_at is non-zero
            // exactly while top is "on".
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            // The row is written before the caller is told, so anything refreshed in onSuccess
            // reads the new state.
            OrdinaryUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            // Same steps as the OrdinaryBean branch, but saved through StandByUntils.
            bean.setTop(isTop ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "top");
            }
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            StandByUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            bean.setTop(isTop ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "top");
            }
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            RemindUntils.getInstance().update(bean);
            callBack.onSuccess();
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            bean.setTop(isTop ? "on" : "off");
            if (!Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "top");
            }
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            TimeLineUntils.getInstance().update(bean);
            callBack.onSuccess();
        }
    }

    /**
     * 服务器更新--设置置顶
     */
    private void UpdateNoteTopHttp(Object o, boolean isTop, CallBack callBack) {
        // Each branch sets top and top_at on the bean before building the request, so the object
        // in memory already holds the new state while the request is in flight.
        PutRequest request = null;
        if (o instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) o;
            bean.setTop(isTop ? "on" : "off");
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            // The ordinary, reminder and timeline endpoints receive only the note id and the
            // "on"/"off" string.
            request = Api.getSingleton().NoteToping(bean.getNote_id(), bean.getTop());
        } else if (o instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) o;
            bean.setTop(isTop ? "on" : "off");
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            // Only the to-do endpoint also receives top_at, which is the time just computed or 0.
            request = Api.getSingleton().ToDoToping(bean.getNote_id(), bean.getTop(),bean.getTop_at());
        } else if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;
            bean.setTop(isTop ? "on" : "off");
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            request = Api.getSingleton().RemindToping(bean.getNote_id(), bean.getTop());
        } else if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;
            bean.setTop(isTop ? "on" : "off");
            bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            request = Api.getSingleton().TimeLineToping(bean.getNote_id(), bean.getTop());
        }
        // The bean is saved only inside these callbacks; until one of them runs, the change exists
        // only in memory.
        HttpRequest.getSingleton().okhttpPut(request, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                // The server's update_at is applied only when the code is "OperationSuccess"; any other code is handled as a failure.
                JSONObject topjson = JSONObject.parseObject(result);
                String code2 = topjson.getString("code");
                String message = topjson.getString("msg");
                // The top and top_at values set before the request are saved together with the
                // server's update_at.
                if (code2.equals("OperationSuccess")) {
                    //判断更新数据
                    long update_at = topjson.getLong("update_at");
                    if (o instanceof OrdinaryBean) {
                        OrdinaryBean bean = (OrdinaryBean) o;
                        bean.setUpdate_at(update_at);
                        OrdinaryUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) o;
                        bean.setUpdate_at(update_at);
                        StandByUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof RemindBean) {
                        RemindBean bean = (RemindBean) o;
                        bean.setUpdate_at(update_at);
                        RemindUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    } else if (o instanceof TimeLineBean) {
                        TimeLineBean bean = (TimeLineBean) o;
                        bean.setUpdate_at(update_at);
                        TimeLineUntils.getInstance().update(bean);
                        callBack.onSuccess();
                    }
                } else {
                    // A reply carrying any other code reuses the transport-failure path below, so
                    // the note is still saved and the caller still sees onSuccess.
                    onFailed(result);
                }
            }

            @Override
            public void onFailed(String result) {
                //设置失败，本地更新，加入云同步
                if (o instanceof OrdinaryBean) {
                    OrdinaryBean bean = (OrdinaryBean) o;
                    // The bean keeps the new top and top_at, is marked for the "top" field and
                    // saved. The caller's onSuccess is called here too, so a server failure is not
                    // reported upward.
                    ConversionBean.setLocalUpdataData(bean, "top");
                    OrdinaryUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof StandBysBean) {
                    StandBysBean bean = (StandBysBean) o;
                    ConversionBean.setLocalUpdataData(bean, "top");
                    StandByUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof RemindBean) {
                    RemindBean bean = (RemindBean) o;
                    ConversionBean.setLocalUpdataData(bean, "top");
                    RemindUntils.getInstance().update(bean);
                    callBack.onSuccess();
                } else if (o instanceof TimeLineBean) {
                    TimeLineBean bean = (TimeLineBean) o;
                    ConversionBean.setLocalUpdataData(bean, "top");
                    TimeLineUntils.getInstance().update(bean);
                    callBack.onSuccess();
                }
            }
        });
    }
    /**
     * Listener for onSetNoteTop. Every completed route in this class reports through onSuccess.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed();
    }
}
