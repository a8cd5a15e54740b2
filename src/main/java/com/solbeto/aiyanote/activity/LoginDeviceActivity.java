/*
 * Shows the devices the account is logged in on and lets the user rename or delete them.
 * getHttpData fetches the list from the server into deviceBeans, and LoginDevicesAdapter renders
 * it. Each row's rename and delete actions come back through the adapter's menu callback, while
 * onClick switches the screen between browse mode and a multi-select delete mode. Rename and
 * delete both call the server first. A successful rename patches the local bean, and a successful
 * delete clears the selection and reloads the whole list. The text of tvManage is the only record
 * of which mode the screen is in.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.LoginDevicesAdapter;
import com.solbeto.aiyanote.bean.DeviceBean;
import com.solbeto.aiyanote.databinding.ActivityLoginDeviceLayoutBinding;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：登录设备管理
 **/
public class LoginDeviceActivity extends BaseActivity
{

    private ActivityLoginDeviceLayoutBinding binding;
    private LoginDevicesAdapter              adapter;
    /**
     * Filled in place by getHttpData. The adapter is constructed with this list, and
     * notifyDataSetChanged is called after each refill.
     */
    private List<DeviceBean>                 deviceBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_device_layout);
        binding.setLoginDevice(this);


        binding.rvDevices.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoginDevicesAdapter(activity, deviceBeans);
        binding.rvDevices.setAdapter(adapter);
        adapter.setOnSelectCustomMenuOnClick(new LoginDevicesAdapter.onSelectCustomMenuInterface()
        {
            @Override
            public void onSelectCustomMenuOnClick(View v, DeviceBean deviceBean)
            {
                // Row actions are dispatched by the clicked view's id. tvReName opens an input
                // dialog prefilled with the current name; tvDelete asks for confirmation.
                switch (v.getId())
                {
                    case R.id.tvReName:
                        DialogUtil.showFolderDialog(activity, "重命名", deviceBean.getDevice_name(), "请输入设备名称", new DialogUtil.DataCallBack()
                        {
                            @Override
                            public void onInputData(String text)
                            {
                                renameDevice(text,deviceBean);
                            }

                            @Override
                            public void onDissMiss()
                            {

                            }
                        });


                        break;
                    case R.id.tvDelete:
                        // The row delete goes ahead only when the view's tag equals the delete
                        // label. A null tag returns before equals is called on it.
                        if(v.getTag() == null){
                            return;
                        }
                        if(v.getTag().equals("删除")){
                            DialogUtil.showCommDialog(activity, "删除", "确定删除吗？删除后登录需安全验证。", new DialogUtil.OperateCallBack()
                            {
                                @Override
                                public void onSuccess()
                                {
                                    // Wraps the single device in a new list so it goes through the
                                    // same deleteDevices path. With one element, that path picks
                                    // the single-device request.
                                    List<DeviceBean> deviceBeans = new ArrayList<>();
                                    deviceBeans.add(deviceBean);
                                    deleteDevices(deviceBeans);
                                }

                                @Override
                                public void onFail()
                                {

                                }
                            });


                        }


                        break;
                }
            }
        });



        // The first load runs after the adapter is attached, so the refilled list can be shown as
        // soon as the response arrives.
        getHttpData();

    }

    /**
     * The server is updated first. The local name changes only when the response reports success,
     * and the server's message is shown as a toast either way.
     */
    private void renameDevice(String text, DeviceBean deviceBean)
    {
        PostRequest post = CommonApi.getSingleton().post_DevicesRename(deviceBean.getDevice_id(), text);
        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack()
        {
            @Override
            public void onSuccess(ResponseResult responseResult)
            {
                if (responseResult.isOperationSuccess())
                {
                    deviceBean.setDevice_name(text);
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.show(responseResult.getMsg());
            }

            @Override
            public void onFailed(String failMsg)
            {
                ToastUtil.show(failMsg);
            }

            @Override
            public void onNetError(String error)
            {
                ToastUtil.show(error);
            }
        });
    }

    private void getHttpData()
    {

        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_Devices(), new HttpRequest.ModelCallBack()
        {
            @Override
            public void onSuccess(ResponseResult responseResult)
            {
                // A failed operation shows nothing. A successful one without a devices key shows
                // the server message and leaves the current list untouched.
                if (responseResult.isOperationSuccess())
                {

                    JSONObject jsonObject = responseResult.getData();
                    if (jsonObject.containsKey("devices"))
                    {
                        // Clears the list in place rather than assigning a new one, so the list
                        // handed to the adapter in onCreate is the one refilled.
                        if (!deviceBeans.isEmpty())
                        {
                            deviceBeans.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("devices");
                        for (int i = 0; i < jsonArray.size(); i++)
                        {
                            // Each array element is parsed on its own, and any entry for which
                            // JsonUtil returns null is skipped. For example, three entries with
                            // one unparsable leave two rows.
                            DeviceBean device = (DeviceBean) JsonUtil.getBean(jsonArray.getString(i), DeviceBean.class);
                            if (device != null)
                            {
                                deviceBeans.add(device);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }
                    else
                    {
                        ToastUtil.show(responseResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String failMsg)
            {
                ToastUtil.show(failMsg);
            }

            @Override
            public void onNetError(String error)
            {
                ToastUtil.show(error);
            }
        });


    }

    public static void gotoActivity(Activity activity)
    {
        Intent intent = new Intent(activity, LoginDeviceActivity.class);
        activity.startActivity(intent);
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tvManage:
                //管理
                if (binding.tvManage.getText().toString().equals("管理"))
                {
                    binding.tvCancel.setVisibility(View.VISIBLE);
                    binding.ivBack.setVisibility(View.GONE);
                    binding.tvManage.setText("删除");
                    adapter.setIsLong(true);
                }
                else
                {


                    // With nothing selected, a toast asks the user to pick devices and no request
                    // is sent.
                    if (adapter !=null && adapter.getmChoseDataList()!=null && !adapter.getmChoseDataList().isEmpty())
                    {

                        DialogUtil.showCommDialog(activity, "删除", "确定删除吗？删除后登录需安全验证。", new DialogUtil.OperateCallBack()
                        {
                            @Override
                            public void onSuccess()
                            {
                                // This local list shadows the field, hence the qualified
                                // LoginDeviceActivity.this.deviceBeans below. Selected ids are
                                // matched against the loaded beans by device id: selecting A and C
                                // out of A, B, C yields beans A and C. If no loaded bean matches,
                                // an empty list is passed on.
                                List<DeviceBean> deviceBeans = new ArrayList<>();

                                for (int i1 = 0; i1 < adapter.getmChoseDataList().size(); i1++)
                                {

                                    for (DeviceBean deviceBean : LoginDeviceActivity.this.deviceBeans)
                                    {
                                        if (adapter.getmChoseDataList().get(i1).equals(deviceBean.getDevice_id()))
                                        {
                                            deviceBeans.add(deviceBean);
                                        }
                                    }
                                }

                                deleteDevices(deviceBeans);
                            }

                            @Override
                            public void onFail()
                            {

                            }
                        });

                    }
                    else
                    {
                        ToastUtil.show("请选择删除的设备");
                    }


                }
                break;
            case R.id.tvCancel:

                //取消管理
                if (binding.tvManage.getText().toString().equals("删除"))
                {
                    binding.tvCancel.setVisibility(View.GONE);
                    binding.ivBack.setVisibility(View.VISIBLE);
                    binding.tvManage.setText("管理");
                    adapter.setIsLong(false);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void deleteDevices(List<DeviceBean> deviceBeans)
    {
        PostRequest post ;
        // Exactly one device uses the single-delete request; any other count, including zero, uses
        // the batch request.
        if(deviceBeans.size() == 1){
            post = CommonApi.getSingleton().post_DeviceDelete(deviceBeans.get(0));

        }else{
            post = CommonApi.getSingleton().post_DevicesDelete(deviceBeans);
        }

        HttpRequest.getSingleton().post(post, new HttpRequest.ModelCallBack()
        {
            @Override
            public void onSuccess(ResponseResult responseResult)
            {
                if (responseResult.isOperationSuccess())
                {
                    // On success the selection is emptied and the list is fetched again instead of
                    // removing rows locally, so the rows match the server. The screen stays in
                    // select mode.
                    if (!adapter.getmChoseDataList().isEmpty())
                    {
                        adapter.getmChoseDataList().clear();
                    }
                    getHttpData();
                }
                ToastUtil.show(responseResult.getMsg());
            }

            @Override
            public void onFailed(String failMsg)
            {
                ToastUtil.show(failMsg);
            }

            @Override
            public void onNetError(String error)
            {
                ToastUtil.show(error);
            }
        });


    }
}
