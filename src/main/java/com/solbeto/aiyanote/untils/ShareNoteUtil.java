/*
 * Wraps the server calls for note sharing: creating, updating, cancelling one or many shares, and
 * fetching one share or a page of them. It also shows two dialogs on the top activity. Each
 * request method sends through HttpRequest and turns the ResponseResult into a callback: success
 * when isOperationSuccess holds, otherwise the server's msg. Transport failures and network errors
 * both go to onFailed. Share data is parsed from the "share" or "shares" field of the response
 * data. ShowCreateSuccessfulShareNoteDialog chains CreateShareNote with a success dialog.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.view.ShareNoteDialog;
import com.solbeto.aiyanote.view.ShareNoteSuccessfulDialog;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 便签分享工具
 */
public class ShareNoteUtil {
    /**
     * Created by the first getInstance call and reused afterwards; getInstance passes
     * BaseApplication.getInstance() as the context.
     */
    private static ShareNoteUtil instance;
    private Context context;

    public ShareNoteUtil(Context context) {
        this.context = context;
    }

    public static ShareNoteUtil getInstance() {
        LogUtil.i("----------------便签分享-----------------");
        if (instance == null) {
            instance = new ShareNoteUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 创建分享
     */
    public void CreateShareNote(NoteShareBean shareBean, final SingleShareCallBack callBack) {
        PostRequest post;
        // Whether StringUtils.isNull reports the team id as null decides the endpoint: the user
        // API for a personal note, the team API for a team note.
        if (StringUtils.isNull(shareBean.getTeam_id())) {
            //创建个人便签的分享
            post = UserApi.getSingleton().post_ShareNote(shareBean);
        } else {
            //创建团签便签的分享
            post = TeamApi.getSingleton().post_ShareNote(shareBean);
        }
        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // A reply counts as created only if the operation succeeded and the data holds a
                // "share" key. A successful reply without that key is still reported as a failure
                // with the server's message.
                if (result.isOperationSuccess() && result.getData() != null && result.getData().containsKey("share")) {
                    NoteShareBean shareBean = JsonUtil.getBean(result.getData().getString("share"), NoteShareBean.class);
                    // The parsed share shadows the parameter; a parse failure gives the fixed
                    // message "数据解析失败" instead of the server text.
                    if (shareBean == null) {
                        callBack.onFailed("数据解析失败");
                        return;
                    }
                    callBack.onSuccess(shareBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            // Network errors are folded into onFailed, so callers cannot tell them apart from
            // server-side failures.
            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    public interface SingleShareCallBack {
        void onSuccess(NoteShareBean shareBean);

        void onFailed(String result);
    }

    /**
     * 更新分享
     */
    public void UpdateShareNote(NoteShareBean bean, final CallBack callBack) {
        // Updates always go through the user API, with no team-id branch as in CreateShareNote.
        PostRequest post = UserApi.getSingleton().post_ShareModify(bean);
        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * 取消分享
     */
    public void CancelShareNote(NoteShareBean bean, final CallBack callBack) {
        // Cancelling one share also uses the user API only; success carries no data, just
        // onSuccess().
        PostRequest post = UserApi.getSingleton().post_ShareDelete(bean);
        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * 批量取消分享
     */
    public void BathCancelShareNote(List<NoteShareBean> beanList, final CallBack callBack) {
        // The whole list goes out in one request, so the result is a single success or failure for
        // all shares, not one per item.
        PostRequest post = UserApi.getSingleton().post_SharesDelete(beanList);
        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Used by the update and cancel calls, which return no share data.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed(String result);
    }

    /**
     * 获取单个分享便签
     */
    public void getSingleShareNote(String share_id, final SingleShareCallBack callBack) {
        HttpRequest.getSingleton().get(UserApi.getSingleton().get_Share(share_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // On success the "share" field is read from the data and parsed; a parse
                    // failure reports "数据解析失败".
                    NoteShareBean shareBean = JsonUtil.getBean(result.getData().getString("share"), NoteShareBean.class);
                    if (shareBean == null) {
                        callBack.onFailed("数据解析失败");
                        return;
                    }
                    callBack.onSuccess(shareBean);
                } else {
                    //便签分享已被取消
                    if ("NoteNotShared".equals(result.getCode())) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onFailed(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * 获取多个分享便签
     */
    public void getMultipleShareNote(String cursor, int limit, String team_id, final MultipleShareCallBack callBack) {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Shares(cursor, limit, team_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject object = result.getData();
                    String cursor = object.getString("cursor");
                    // limit, next_cursor and more are taken from the reply, not from the
                    // arguments, and handed to the callback unchanged.
                    int limit = object.getIntValue("limit");
                    String next_cursor = object.getString("next_cursor");
                    boolean more = object.getBoolean("more");

                    JSONArray array = object.getJSONArray("shares");
                    List<NoteShareBean> list = new ArrayList<>();
                    // Entries that fail to parse are skipped, so the list can be shorter than the
                    // "shares" array; for example, 5 entries with 1 bad one yield 4.
                    for (int i = 0; i < array.size(); i++) {
                        NoteShareBean normalNote = JsonUtil.getBean(array.getString(i), NoteShareBean.class);
                        if (normalNote != null) {
                            list.add(normalNote);
                        }
                    }
                    callBack.onSuccess(list, limit, next_cursor, more);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String result) {
                callBack.onFailed(result);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Delivers one page of shares together with the paging values the server returned.
     */
    public interface MultipleShareCallBack {
        void onSuccess(List<NoteShareBean> list, int limit, String next_cursor, boolean more);

        void onFailed(String result);
    }

    /**
     * 创建分享弹窗
     */
    public void CreateShareNoteDialog(NoteShareBean bean, final SingleShareCallBack callBack) {
        // With no live top activity nothing is shown and callBack is never called.
        final Activity last = ActivityManagerUtil.getInstance().getLastActivity();
        if (last != null && !last.isFinishing()) {
            ShareNoteDialog dialog = new ShareNoteDialog(last, bean, new ShareNoteDialog.CallBack() {
                @Override
                public void onShareData(NoteShareBean bean) {
                    // The dialog supplies the share settings; this forwards them unchanged and
                    // sends no request itself.
                    callBack.onSuccess(bean);
                }

                // Dismissing the dialog is not reported, so the caller hears nothing when the user
                // closes it.
                @Override
                public void onDisMiss() {
                }
            });
            dialog.show();
        }
    }

    /**
     * 分享成功提示框
     */
    public void ShowCreateSuccessfulShareNoteDialog(NoteShareBean bean) {
        final Activity last = ActivityManagerUtil.getInstance().getLastActivity();
        if (last != null && !last.isFinishing()) {
            // Creates the share first; the success dialog shows the share returned by the server,
            // not the bean passed in.
            getInstance().CreateShareNote(bean, new SingleShareCallBack() {
                @Override
                public void onSuccess(NoteShareBean shareBean) {
                    // The reply arrives later, so the activity is checked again and the dialog is
                    // skipped if it has finished or been destroyed.
                    if (last.isFinishing() || last.isDestroyed()) {
                        return;
                    }
                    new ShareNoteSuccessfulDialog(last, shareBean).show();
                }

                @Override
                public void onFailed(String result) {
                    // On failure the message is only shown as a toast; no caller is notified.
                    ToastUtil.show(result);
                }
            });
        }
    }
}
