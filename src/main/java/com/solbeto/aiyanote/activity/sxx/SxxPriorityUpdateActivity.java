/*
 * Lets the user rename the four priority labels, with ids "ui", "nui", "uni" and "nuni", shown as
 * rows with fixed icons. The rows are built first from the cached PrioritySettingBean in
 * UserMessageHelper and rebuilt once SyncRole succeeds. When the user is logged in, an edit is
 * sent to the server. If the server accepts it, the cache and the SPUtil key for that id are
 * updated and removeLocalUpdateData is called; otherwise LocalOperation applies the same change
 * and marks it with setLocalUpdataData. On both paths an Event with what "SxxPriorityChange" is
 * posted, on the server path only after a second SyncRole succeeds.
 */
package com.solbeto.aiyanote.activity.sxx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.SxxPriorityUpdateAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.SxxPriorityBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.CommonCallBack;
import com.solbeto.aiyanote.databinding.ActivitySxxPriorityUpdateLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SxxPriorityUpdateActivity extends BaseActivity {
    private ActivitySxxPriorityUpdateLayoutBinding binding;
    /**
     * Always four rows in fixed order; the edit callback and notifyItemChanged use positions in
     * this list.
     */
    private List<SxxPriorityBean> mData=new ArrayList<>();
    private SxxPriorityUpdateAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(activity.getResources().getColor(R.color.lxr_title));
        binding= DataBindingUtil.setContentView(this,R.layout.activity_sxx_priority_update_layout);
        initView();
    }
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, SxxPriorityUpdateActivity.class);
        activity.startActivity(intent);
    }
    private void initView(){
        // Cleared first so repeated calls never stack duplicate rows.
        if(!mData.isEmpty()){
            mData.clear();
        }
        // Names come from the cached user message, so the screen shows labels before the network
        // answers.
        PrioritySettingBean prioritySettingBean=UserMessageHelper.getInstance().getUserMessageBean().getPriority_setting_bean();
        mData.add(new SxxPriorityBean("ui",prioritySettingBean.getUi_name(),R.mipmap.four_quadrants_yxj_sz_1));
        mData.add(new SxxPriorityBean("nui",prioritySettingBean.getNui_name(),R.mipmap.four_quadrants_yxj_sz_2));
        mData.add(new SxxPriorityBean("uni",prioritySettingBean.getUni_name(),R.mipmap.four_quadrants_yxj_sz_3));
        mData.add(new SxxPriorityBean("nuni",prioritySettingBean.getNuni_name(),R.mipmap.four_quadrants_yxj_sz_4));
        adapter=new SxxPriorityUpdateAdapter(activity,mData);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);
        adapter.setOnSelectCustomMenuOnClick(new SxxPriorityUpdateAdapter.onSelectCustomMenuInterface() {
            @Override
            public void onSelectCustomMenuOnClick(int position, SxxPriorityBean sxxPriorityBean) {
                // The dialog is filled in with the tapped row's current label, and its confirm
                // callback passes the edited text to updateSxxPriority together with that row and
                // its position.
                EditTextDialog editTextDialog=new EditTextDialog(activity,mData.get(position).getContent());
                editTextDialog.setTitle("编辑");
                editTextDialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
                    @Override
                    public void SkinOnClick(String edText) {
                        updateSxxPriority(sxxPriorityBean,edText,position);
                    }
                });
                editTextDialog.setFocus();
                // The params object is read before gravity and size are set and written back
                // afterwards. The dialog is centred, 290 dp wide after conversion to pixels, and
                // as tall as its content.
                WindowManager.LayoutParams layoutParams= editTextDialog.getWindow().getAttributes();
                editTextDialog.getWindow().setGravity(Gravity.CENTER);
                editTextDialog.getWindow().setLayout(Util.dp2px(activity,290), WindowManager.LayoutParams.WRAP_CONTENT);
                editTextDialog.getWindow().setAttributes(layoutParams);
                editTextDialog.show();
            }
        });
        // Called only after the adapter exists, because the success callback refreshes it.
        getHttpData();
    }
    private void getHttpData(){
           // When SyncRole succeeds, the rows are rebuilt from the PrioritySettingBean that
           // UserMessageHelper then holds, and the whole list is redrawn. When it fails, the error
           // is shown and the cached rows stay.
           UserMessageHelper.getInstance().SyncRole(new CommonCallBack(){
               @Override
               public void onSuccess() {
                   if(!mData.isEmpty()){
                       mData.clear();
                   }
                   PrioritySettingBean prioritySettingBean= UserMessageHelper.getInstance().getUserMessageBean().getPriority_setting_bean();
                   mData.add(new SxxPriorityBean("ui",prioritySettingBean.getUi_name(),R.mipmap.four_quadrants_yxj_sz_1));
                   mData.add(new SxxPriorityBean("nui",prioritySettingBean.getNui_name(),R.mipmap.four_quadrants_yxj_sz_2));
                   mData.add(new SxxPriorityBean("uni",prioritySettingBean.getUni_name(),R.mipmap.four_quadrants_yxj_sz_3));
                   mData.add(new SxxPriorityBean("nuni",prioritySettingBean.getNuni_name(),R.mipmap.four_quadrants_yxj_sz_4));
                   adapter.notifyDataSetChanged();
               }
               @Override
               public void onFailed(String error) {
                   ToastUtil.show(error);
               }
           });
    }
    private void updateSxxPriority(final SxxPriorityBean sxxPriorityBean, final String content,final int position){
        // Signed-out users skip the request and go straight to LocalOperation.
        if(RoleCheckUtil.isLogin()){
            HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyPriorityName(sxxPriorityBean.getId(), content), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    // A reply that arrives but reports no success is handled like a failed
                    // request: LocalOperation keeps the change locally.
                    if(responseResult.isOperationSuccess()){
                        sxxPriorityBean.setContent(content);
                        adapter.notifyItemChanged(position);
                        UserMessageBean userMessageBean= UserMessageHelper.getInstance().getUserMessageBean();
                        PrioritySettingBean prioritySettingBean=userMessageBean.getPriority_setting_bean();
                        String id=sxxPriorityBean.getId();
                        // Each id maps to one setter and one SPUtil key. An id outside the four
                        // matches no case, and only the row text changes.
                        switch (id){
                            case "ui":
                                prioritySettingBean.setUi_name(sxxPriorityBean.getContent());
                                SPUtil.putString(KeyUtil.ui,sxxPriorityBean.getContent());
                                break;
                            case "nui":
                                prioritySettingBean.setNui_name(sxxPriorityBean.getContent());
                                SPUtil.putString(KeyUtil.nui,sxxPriorityBean.getContent());
                                break;
                            case "uni":
                                prioritySettingBean.setUni_name(sxxPriorityBean.getContent());
                                SPUtil.putString(KeyUtil.uni,sxxPriorityBean.getContent());
                                break;
                            case "nuni":
                                prioritySettingBean.setNuni_name(sxxPriorityBean.getContent());
                                SPUtil.putString(KeyUtil.nuni,sxxPriorityBean.getContent());
                                break;
                        }
                        //移除本地为修改数据；
                        ConversionBean.removeLocalUpdateData(prioritySettingBean,sxxPriorityBean.getId());
                        // The updated bean is stored back before the second sync starts.
                        userMessageBean.setPriority_setting_bean(prioritySettingBean);
                        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
                        // The change event is posted only if this second sync succeeds; a failed
                        // sync posts nothing and shows no message.
                        UserMessageHelper.getInstance().SyncRole(new CommonCallBack() {
                            @Override
                            public void onSuccess() {
                                Event event=new Event();
                                event.setWhat("SxxPriorityChange");
                                EventBus.getDefault().post(event);
                            }
                            @Override
                            public void onFailed(String error) {
                                
                            }
                        });
                    }else {
                        LocalOperation(sxxPriorityBean,content,position);
                    }
                   // Shown after either branch, so the server's text appears even when the change
                   // fell back to local.
                   ToastUtil.show(responseResult.getMsg());
                }

                @Override
                public void onFailed(String error) {
                    // Request failure and network error both show the error and keep the edit
                    // locally, so the row still shows the new name.
                    ToastUtil.show(error);
                    LocalOperation(sxxPriorityBean,content,position);
                }

                @Override
                public void onNetError(String error) {
                    ToastUtil.show(error);
                    LocalOperation(sxxPriorityBean,content,position);
                }
            });
        }else {
            LocalOperation(sxxPriorityBean,content,position);
        }
    }

    /**
     * 本地操作
     * @param sxxPriorityBean
     * @param content
     * @param position
     */
    private void LocalOperation(SxxPriorityBean sxxPriorityBean, String content,int position){
        // Applies the edit without the server: the row text, the SPUtil key for the id and the
        // cached PrioritySettingBean all get the new name, and ConversionBean.setLocalUpdataData
        // records that id as changed locally. The server success path calls removeLocalUpdateData
        // for the id instead. Unlike that path, the event here is posted at once, with no sync.
        sxxPriorityBean.setContent(content);
        adapter.notifyItemChanged(position);
        UserMessageBean userMessageBean= UserMessageHelper.getInstance().getUserMessageBean();
        PrioritySettingBean prioritySettingBean=userMessageBean.getPriority_setting_bean();
        String id=sxxPriorityBean.getId();
        switch (id){
            case "ui":
                SPUtil.putString(KeyUtil.ui,sxxPriorityBean.getContent());
                prioritySettingBean.setUi_name(sxxPriorityBean.getContent());
                ConversionBean.setLocalUpdataData(prioritySettingBean,"ui");
                break;
            case "nui":
                SPUtil.putString(KeyUtil.nui,sxxPriorityBean.getContent());
                prioritySettingBean.setNui_name(sxxPriorityBean.getContent());
                ConversionBean.setLocalUpdataData(prioritySettingBean,"nui");
                break;
            case "uni":
                SPUtil.putString(KeyUtil.uni,sxxPriorityBean.getContent());
                prioritySettingBean.setUni_name(sxxPriorityBean.getContent());
                ConversionBean.setLocalUpdataData(prioritySettingBean,"uni");
                break;
            case "nuni":
                SPUtil.putString(KeyUtil.nuni,sxxPriorityBean.getContent());
                prioritySettingBean.setNuni_name(sxxPriorityBean.getContent());
                ConversionBean.setLocalUpdataData(prioritySettingBean,"nuni");
                break;
        }
        userMessageBean.setPriority_setting_bean(prioritySettingBean);
        UserMessageHelper.getInstance().setUserMessageBean(userMessageBean);
        Event event=new Event();
        event.setWhat("SxxPriorityChange");
        EventBus.getDefault().post(event);
    }
}
