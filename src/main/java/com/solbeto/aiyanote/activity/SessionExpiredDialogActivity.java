/*
 * Shows a one-button, dialog-style screen with the text of the "msg" extra under a fixed title.
 * Confirming closes it and asks ActivityManagerUtil to finish the activities other than
 * MainActivity. It then opens the login screen, resets the unlogged-in flag and the stored folder
 * id, and posts "SyncFolderList" and "LoginOut" events. The back key sends the whole task to the
 * background, so back never dismisses the dialog.
 */
package com.solbeto.aiyanote.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ActivityManagerUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class SessionExpiredDialogActivity extends BaseActivity {

	private Button button_exit,button_cancel;
	private String msg;
	private TextView tv,title;
	private View view_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sessionexpired_layout);

		// 设置窗口动画效果
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

		// 获取传入的提示文本
		msg = getIntent().getExtras().getString("msg");

		// 初始化文本视图对象
		tv = (TextView)findViewById(R.id.title);
		title = (TextView)findViewById(R.id.Tv_title);
		// 定义"取消"按钮，暂不使用
		button_cancel = (Button)findViewById(R.id.btn_cancel);
		// 定义"确认"按钮
		button_exit = (Button)findViewById(R.id.btn_exit);
		view_line = findViewById(R.id.view_line);
		// The cancel button and its divider are hidden, leaving only the confirm button.
		button_cancel.setVisibility(View.GONE);
		view_line.setVisibility(View.GONE);
		// 设置文本内容
		tv.setText(msg);
		title.setText("提示");

		button_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭当前dialog
				finish();
				ActivityManagerUtil.getInstance().finishUnlessActivity(MainActivity.class);
				LoginActivity.gotoActivity(activity);
				BaseApplication.getInstance().setHiddenUnLogin(false);
				// The stored folder id is emptied before either event is posted.
				SPUtil.putString(KeyUtil.Show_Folder_id,"");
				Event syncFolderListEvent = new Event();
				syncFolderListEvent.setWhat("SyncFolderList");
				EventBus.getDefault().post(syncFolderListEvent);
				Event loginOutEvent = new Event();
				loginOutEvent.setWhat("LoginOut");
				EventBus.getDefault().post(loginOutEvent);
			}
		});
		// From Lollipop on, the status bar is painted black and the system UI flags are reset to
		// 0, which drops options such as a light status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#000000"));
			window.getDecorView().setSystemUiVisibility(0);
		}
	}


	/**
	 * 点击返回键时触发
	 */
	@Override
	public void onBackPressed() {
		//将程序切换到后台运行
		moveTaskToBack(true);
	}
}
