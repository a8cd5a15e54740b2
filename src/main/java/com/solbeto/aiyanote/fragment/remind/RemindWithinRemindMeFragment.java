/*
 * Displays the user's reminder items in a themed list, with batch delete, a login banner, a bottom
 * navigation bar, and copy, edit and delete actions on each item. initView puts all view state
 * into one shared RemindTypeBean and publishes it through the view model's LiveData. From then on,
 * every change is made by mutating that bean and posting it again, and the single observer
 * restyles the views, sizes the list margin and shows or hides the batch and login bars. SyncData
 * reloads the rows from the local RemindChildUntils store into the list the adapter holds.
 * EventBus messages, received between onCreateView and onDestroyView, update visibility, batch
 * mode, login state, the badge and the title.
 */
package com.solbeto.aiyanote.fragment.remind;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.adapter.TodayRemindAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.RemindTypeBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.callback.CommonDialogCallBack;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.databinding.FragmentRemindWithinRemindMeLayoutBinding;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.solbeto.aiyanote.viewmodel.RemindViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;
import com.zhouyou.http.request.DeleteRequest;

public class RemindWithinRemindMeFragment extends Fragment {
	/**
	 * Assigned in onCreateView; null before that, which is why onDestroy checks it.
	 */
	private FragmentRemindWithinRemindMeLayoutBinding binding;
	/**
	 * The same list instance is held by the adapter and by typeBean, so SyncData refills it in
	 * place instead of replacing it.
	 */
	private ArrayList<RemindChildBean> mData = new ArrayList<>();
	/**
	 * Views the observer recolours by type: the menu label, skin button, selection count and
	 * cancel label, added in initView.
	 */
	private List<Object> objectViews;
	/**
	 * Single shared state object; callers change it in place and then post it so the observer
	 * applies the change.
	 */
	private RemindTypeBean typeBean;
	/**
	 * Theme name used when no theme is saved or the saved JSON does not parse into a ThemeBean.
	 */
	private String defaultTheme = "theme5";
	private TodayRemindAdapter adapter;
	private QBadgeView qBadgeView;
	/**
	 * Parent tab index: set to 1 here and by "GoToDo", and to 0 and 2–6 by the other "Go…" events;
	 * the observer only recolours the status bar while it equals 1.
	 */
	private int ShowParentFragment = 0;
	/**
	 * Mirrors onHiddenChanged; it gates reloading on resume, status bar updates and the
	 * "CancelSerach" reset.
	 */
	private boolean isHidden = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with unregister in onDestroyView, so each created view registers exactly once.
		EventBus.getDefault().register(this);
		binding = DataBindingUtil.inflate(inflater
				, R.layout.fragment_remind_within_remind_me_layout
				, container
				, false);
		// Hands this fragment to the layout's binding variable, so the layout can reach members
		// such as onClick.
		binding.setRemindRemindMe(this);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initView();
	}

	private void initView() {
		// Marks this tab as the shown one, so the first observer pass may set the status bar.
		ShowParentFragment = 1;
		initBottomView();
		if (objectViews == null) {
			objectViews = new ArrayList<>();
		}
		objectViews.add(binding.tvNoteMenu);
		objectViews.add(binding.ibSkin);
		objectViews.add(binding.tvChoseNum);
		objectViews.add(binding.tvLongChoseCancel);
		// Reuses an existing bean, so state survives the view being recreated on the same fragment
		// instance.
		if (typeBean == null) {
			typeBean = new RemindTypeBean();
		}
		// Each new view starts outside batch mode.
		typeBean.setBath(false);
		RemindViewModel remindViewModel = new RemindViewModel();
		ThemeBean mTheme;
		// Theme resolution, repeated identically in the observer and in ShowOnPauseStatusBarColor:
		// when Util.isLocal holds for the saved string, the default theme is used; otherwise the
		// string is parsed as JSON, and a null parse also falls back to the default.
		if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme))) {
			mTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
		} else {
			ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme),
					ThemeBean.class);
			if (bean == null) {
				mTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
			} else {
				mTheme = ThemeUntil.getTheme(getActivity(), bean);
			}
		}
		typeBean.setTheme(mTheme);
		// The banner shows only when the user is not logged in and has not dismissed it with
		// tvStausDelete.
		boolean showunlogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
		typeBean.setShowUnLogin(showunlogin);
		typeBean.setChildItems(mData);
		// The value is set before observe is called; LiveData delivers the current value to a new
		// observer once the lifecycle is started, so the first styling pass runs without any post.
		remindViewModel.getRemind().setValue(typeBean);
		binding.setViewModel(remindViewModel);
		binding.getViewModel().getRemind().observe(getViewLifecycleOwner(), new Observer<RemindTypeBean>() {
			@Override
			public void onChanged(RemindTypeBean mRemindTypeBean) {
				ThemeBean myTheme;
				// Night mode ignores the saved theme: the background colours are fixed, the tints
				// are cleared and the text is black, and myTheme stays null for the status bar
				// step below.
				if (SPUtil.getBoolean(KeyUtil.isNight)) {
					myTheme = null;
					binding.rlMainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					binding.clRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_layout_bg));
					for (Object mObject : objectViews) {
						if (mObject instanceof TextView) {
							TextView tv = (TextView) mObject;
							if (tv.getId() == R.id.tvNoteMenu) {
								Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
								if (drawable != null) {
									drawable.setColorFilter(null);
									// 这一步必须要做,否则不会显示.
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									tv.setCompoundDrawables(drawable, null, null, null);
								}
							}
							tv.setTextColor(getActivity().getResources().getColor(R.color.black));
						} else if (mObject instanceof ImageView) {
							ImageView iv = (ImageView) mObject;
							iv.setColorFilter(null);
						} else if (mObject instanceof ImageButton) {
							ImageView iv = (ImageView) mObject;
							iv.setColorFilter(null);
						}
					}
				} else {
					if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme))) {
						myTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
					} else {
						ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme),
								ThemeBean.class);
						if (bean == null) {
							myTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
						} else {
							myTheme = ThemeUntil.getTheme(getActivity(), bean);
						}
					}
					// A custom theme tints the tracked views: custom_style "black" gives black
					// text and icons, and any other style gives white; without a custom theme the
					// tints are cleared and the text is black.
					if (!Util.isLocal(myTheme.getCustom_theme()) && myTheme.getCustom_theme().equals("on")) {
						for (Object mObject : objectViews) {
							if (!Util.isLocal(myTheme.getCustom_style()) && myTheme.getCustom_style().equals("black")) {
								if (mObject instanceof TextView) {
									TextView tv = (TextView) mObject;
									tv.setTextColor(getActivity().getResources().getColor(R.color.black));
									if (tv.getId() == R.id.tvNoteMenu) {
										Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
										if (drawable != null) {
											drawable.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
											// 这一步必须要做,否则不会显示.
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											tv.setCompoundDrawables(drawable, null, null, null);
										}
									}
								} else if (mObject instanceof ImageView) {
									ImageView iv = (ImageView) mObject;
									iv.setColorFilter(getActivity().getResources().getColor(R.color.black));
								}
							} else {
								if (mObject instanceof TextView) {
									TextView tv = (TextView) mObject;
									tv.setTextColor(getActivity().getResources().getColor(R.color.white));
									if (tv.getId() == R.id.tvNoteMenu) {
										Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
										if (drawable != null) {
											drawable.setColorFilter(getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
											// 这一步必须要做,否则不会显示.
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											tv.setCompoundDrawables(drawable, null, null, null);
										}
									}
								} else if (mObject instanceof ImageView) {
									ImageView iv = (ImageView) mObject;
									iv.setColorFilter(getActivity().getResources().getColor(R.color.white));
								}
							}
						}
					} else {
						for (Object mObject : objectViews) {
							if (mObject instanceof TextView) {
								TextView tv = (TextView) mObject;
								if (tv.getId() == R.id.tvNoteMenu) {
									Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.account_main_menu);
									if (drawable != null) {
										drawable.setColorFilter(null);
										// 这一步必须要做,否则不会显示.
										drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
										tv.setCompoundDrawables(drawable, null, null, null);
									}
								}
								tv.setTextColor(getActivity().getResources().getColor(R.color.black));
							} else if (mObject instanceof ImageView) {
								ImageView iv = (ImageView) mObject;
								iv.setColorFilter(null);
							} else if (mObject instanceof ImageButton) {
								ImageView iv = (ImageView) mObject;
								iv.setColorFilter(null);
							}
						}
					}
					// Both theme colours go through Color.parseColor, which throws
					// IllegalArgumentException for strings it cannot parse, so the theme must hold
					// valid colour strings such as "#RRGGBB".
					binding.rlMainLayout.setBackgroundColor(Color.parseColor(myTheme.getTitlecolor()));
					binding.clRootLayout.setBackgroundColor(Color.parseColor(myTheme.getContentcolor()));
				}
				// Broadcasts the current batch flag on every restyle, so other subscribers stay in
				// step with this list's batch mode.
				final Event event = new Event();
				event.setWhat("RemindLong");
				event.setBooleanData(typeBean.isBath());
				EventBus.getDefault().post(event);
				// The status bar is changed only while this fragment is visible and its parent tab
				// index is 1.
				if (!isHidden && ShowParentFragment == 1) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						Window window = getActivity().getWindow();
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						window.setStatusBarColor(Color.parseColor(ThemeUntil
								.getBarBgColors(getActivity(), myTheme)));
						window.getDecorView().setSystemUiVisibility(ThemeUntil
								.getBarTextColors(getActivity(), myTheme));
					}
				}
				// The bottom margin is 70 dp while the batch bar is visible and 50 dp otherwise;
				// dp2px converts to pixels for the current density.
				ConstraintLayout.LayoutParams refreshLayout = (ConstraintLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
				if (typeBean.isBath()) {
					refreshLayout.setMargins(0, 0, 0, Util.dp2px(getActivity(), 70));
				} else {
					refreshLayout.setMargins(0, 0, 0, Util.dp2px(getActivity(), 50));
				}
				binding.refreshLayout.setLayoutParams(refreshLayout);
				binding.llMoreChose.setVisibility(typeBean.isBath() ? View.VISIBLE : View.GONE);
				binding.rlUnLogin.setVisibility(typeBean.isShowUnLogin() ? View.VISIBLE : View.GONE);
				// The last two characters of the banner text become a link to LoginActivity; for a
				// 20-character text the span covers indexes 18 to 20, so any new text must still
				// end with the linked word.
				if (typeBean.isShowUnLogin()) {
					binding.tvStatus.setText("登录免费同步至电脑及更多功能,请登录");
					String string = binding.tvStatus.getText().toString();
					SpannableStringBuilder builder = new SpannableStringBuilder();
					builder.append(string);
					builder.setSpan(new ClickableSpan() {
						@Override
						public void onClick(@NonNull View widget) {
							LoginActivity.gotoActivity(getActivity());
						}

						@Override
						public void updateDrawState(@NonNull TextPaint ds) {
							super.updateDrawState(ds);
							ds.setColor(Color.parseColor("#0C84FF"));
							ds.setUnderlineText(false);
						}
					}, string.length() - 2, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					binding.tvStatus.setText(builder);
					// ClickableSpan only receives taps with LinkMovementMethod; the transparent
					// highlight hides the press colour.
					binding.tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
					binding.tvStatus.setHighlightColor(Color.TRANSPARENT);
				}
			}
		});
		// The first load fills mData directly instead of calling SyncData, because SyncData calls
		// the adapter, which does not exist yet.
		List<RemindChildBean> allItems = RemindChildUntils.getInstance().selectAll();
		if (!mData.isEmpty()) {
			mData.clear();
		}
		mData.addAll(allItems);
		// The adapter gets the theme resolved above at creation time and shares mData with this
		// fragment.
		adapter = new TodayRemindAdapter(getActivity(), mData, typeBean.getTheme());
		binding.rvNotes.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.rvNotes.setAdapter(adapter);
		adapter.setOnItemClickListener(new TodayRemindAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RemindChildBean mBean) {

			}

			@Override
			public void onLongClick(RemindChildBean mBean, View view) {
				ShowRecycleMenu(mBean, view);
			}

			@Override
			public void onBath(List<String> selects) {
				// Shows the current count of selected ids, for example 3 selected items give a
				// label ending in "3" followed by the item word.
				binding.tvChoseNum.setText("已选择" + selects.size() + "项");
			}

			@Override
			public void onDelete(RemindChildBean mRemindBean) {
				// showDeleteDialog calls onConfirm on any dismissal, so the list reloads after
				// both confirm and cancel.
				showDeleteDialog(mRemindBean, new CommonDialogCallBack() {
					@Override
					public void onConfirm() {
						SyncData();
					}

					@Override
					public void onCancel() {

					}
				});
			}

			@Override
			public void onRefresh() {

			}
		});
		binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull to refresh only reloads from the local store; SyncData ends the refresh
				// animation.
				SyncData();
			}
		});

	}

	/**
	 * Replaces mData with every row from RemindChildUntils.selectAll, redraws the whole list, and
	 * closes a running refresh as a success. The adapter must already exist, so this may only run
	 * after initView.
	 */
	private void SyncData() {
		List<RemindChildBean> allItems = RemindChildUntils.getInstance().selectAll();
		if (!mData.isEmpty()) {
			mData.clear();
		}
		mData.addAll(allItems);
		adapter.notifyDataSetChanged();
		if(binding.refreshLayout.isRefreshing()){
			binding.refreshLayout.finishRefresh(true);
		}
	}

	/**
	 * Builds the shared bottom navigation into llBottmlayout with the vMask overlay and this tab's
	 * label. The callback stores the badge view; qBadgeView stays null until it fires, and
	 * NotificationSync relies on it.
	 */
	private void initBottomView() {
		ViewHelper.addMainBottomView(getActivity()
				, binding.vMask
				, binding.llBottmlayout
				, "提醒"
				, new ViewHelper.addMainModelViewCallBack() {
					@Override
					public void getQBadgeView(QBadgeView mQBadgeView) {
						qBadgeView = mQBadgeView;
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// binding is null when the view was never created, so removal is skipped in that case.
		if (binding != null) {
			ViewHelper.removeMainBottomView(binding.llBottmlayout);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isHidden = hidden;
		// Becoming visible reloads the list and passes true to ShowOnPauseStatusBarColor, which
		// selects the light status bar flag.
		if (!hidden) {
			SyncData();
			ShowOnPauseStatusBarColor(!hidden);
		}
	}


	/**
	 * Recolours the status bar from the saved theme. Despite the parameter name, true is passed
	 * when the fragment becomes visible (from onHiddenChanged), and false from "RemindParentShow".
	 */
	public void ShowOnPauseStatusBarColor(boolean hidden) {
		ThemeBean myTheme;
		if (Util.isLocal(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme))) {
			myTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
		} else {
			ThemeBean bean = JsonUtil.getBean(SPUtil.getString(KeyUtil.Remind_Within_RemindMe_Theme),
					ThemeBean.class);
			if (bean == null) {
				myTheme = ThemeUntil.getThemeStr(getActivity(), defaultTheme);
			} else {
				myTheme = ThemeUntil.getTheme(getActivity(), bean);
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(ThemeUntil
					.getBarBgColors(getActivity(), myTheme)));
			window.getDecorView().setSystemUiVisibility(ThemeUntil
					.getBarTextColors(getActivity(), myTheme));
			// With true, the system UI flags are replaced by SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			// alone, giving dark status icons; with false, the theme's own text colour flags stay
			// in place.
			if (hidden) {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				window.getDecorView().setSystemUiVisibility(ThemeUntil
						.getBarTextColors(getActivity(), myTheme));
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips the reload; onHiddenChanged reloads it when it is shown again.
		if (!isHidden) {
			SyncData();
		}
	}

	/**
	 * Click handler for the layout's views, dispatched by view id.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvNoteMenu:
				final Event event3 = new Event();
				event3.setWhat("ShowAccount");
				EventBus.getDefault().post(event3);
				break;
			case R.id.tvChangeRemindType:
				final List<MenuItemBean> menus = new ArrayList<>();
				menus.add(new MenuItemBean("全部提醒", R.mipmap.tx_tx));
				menus.add(new MenuItemBean("今日", R.mipmap.tx_jr));
				menus.add(new MenuItemBean("过去", R.mipmap.tx_gq));
				menus.add(new MenuItemBean("未来7天", R.mipmap.tx_wl));
				menus.add(new MenuItemBean("提醒我的", R.mipmap.tx_zp));
				// Offers five list views with this one, index 4, current. Choosing index 4 does
				// nothing; any other index posts "RemindChangeChangeType" with that item's label,
				// so index 1 sends the second label.
				DialogUtil.ShowCommTypeMenu(getActivity(), binding.rlMainLayout, menus, "提醒我的", new DialogUtil.CallBack() {
					@Override
					public void onSelectPosition(int position) {
						if (position == 4) return;
						final Event event2 = new Event();
						event2.setWhat("RemindChangeChangeType");
						event2.setData(menus.get(position).getContent());
						EventBus.getDefault().post(event2);
					}

					@Override
					public void onDissMiss() {

					}
				});
				break;
			case R.id.ibSkin:
				final SkinDialog dialog = new SkinDialog(getActivity(), typeBean.getTheme());
				dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
					@Override
					public void SkinOnClick(boolean isCheskCustomColor, String myIcon,
											long CustomColor, String CustomTextColor) {
						// Builds a theme from the dialog choice, saves it as JSON under the same
						// key initView reads, and posts typeBean so the observer restyles at once.
						ThemeBean bean = new ThemeBean();
						bean.setTheme(myIcon);
						bean.setCustom_style(CustomTextColor);
						bean.setCustom_theme(isCheskCustomColor ? "on" : "off");
						bean.setCustom_bg_color(CustomColor);
						ThemeBean mTheme = ThemeUntil.getTheme(getActivity(), bean);
						SPUtil.putString(KeyUtil.Remind_Within_RemindMe_Theme, JSONObject.toJSONString(mTheme));
						typeBean.setTheme(mTheme);
						binding.getViewModel().getRemind().postValue(typeBean);
					}
				});
				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				// The skin dialog sits at the bottom of the screen at full width.
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.getWindow().setAttributes(layoutParams);
				dialog.show();
				break;
			case R.id.tvStausDelete:
				// Hides the login banner app-wide; the event posted next also reaches this
				// fragment's own handler, which recomputes the banner flag.
				BaseApplication.getInstance().setHiddenUnLogin(true);
				final Event event4 = new Event();
				event4.setWhat("UnLoginStatusChange");
				EventBus.getDefault().post(event4);
				break;
			case R.id.tvCancl:
				// Batch mode lives in two places, the adapter flag and typeBean, so both are
				// cleared and the bean is posted to hide the batch bar and restore the 50 dp
				// margin.
				adapter.setBath(false);
				adapter.notifyDataSetChanged();
				typeBean.setBath(false);
				binding.getViewModel().getRemind().postValue(typeBean);
				break;
			case R.id.tvLongChoseCancel:
				// Same exit from batch mode as tvCancl, for the long-press cancel label.
				adapter.setBath(false);
				adapter.notifyDataSetChanged();
				typeBean.setBath(false);
				binding.getViewModel().getRemind().postValue(typeBean);
				break;
			default:
				break;
		}
	}

	/**
	 * Runs on the main thread, so handlers may touch views directly; each "what" value is matched
	 * independently.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Event event) {
		if (event == null) return;
		if (event.getWhat().equals("RemindParentShow")) {
			// Reapplies the theme's own status bar flags when the parent reappears and this tab is
			// visible.
			if (!isHidden) {
				ShowOnPauseStatusBarColor(false);
			}
		}
		//清空全选状态
		if (event.getWhat().equals("CancelSerach") && !isHidden) {
			// Leaving search clears batch mode only on the visible tab.
			typeBean.setBath(false);
			binding.getViewModel().getRemind().postValue(typeBean);
		}
		if (event.getWhat().equals("GoComm")) {
			ShowParentFragment = 0;
		}
		if (event.getWhat().equals("GoToDo")) {
			ShowParentFragment = 1;
		}
		if (event.getWhat().equals("GoRemind")) {
			ShowParentFragment = 2;
		}
		if (event.getWhat().equals("GoTimeLine")) {
			ShowParentFragment = 3;
		}
		if (event.getWhat().equals("GoAccount")) {
			ShowParentFragment = 4;
		}
		if (event.getWhat().equals("GoCalendar")) {
			ShowParentFragment = 5;
		}
		if (event.getWhat().equals("GoFourQuadrants")) {
			ShowParentFragment = 6;
		}
		//刷新是否登录
		if (event.getWhat().equals("LoginOut")) {
			// The login banner flag is recomputed with the same rule initView uses, then posted so
			// the banner shows or hides.
			boolean showunlogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
			typeBean.setShowUnLogin(showunlogin);
			binding.getViewModel().getRemind().postValue(typeBean);
		}
		if (event.getWhat().equals("UnLoginStatusChange")) {
			boolean showunlogin = !Util.isLogin() && !BaseApplication.getInstance().getHiddenUnLogin();
			typeBean.setShowUnLogin(showunlogin);
			binding.getViewModel().getRemind().postValue(typeBean);
		}
		//未读通知角标
		if (event.getWhat().equals("NotificationSync")) {
			// The badge is hidden when there are no unread notifications, otherwise it shows the
			// unread count; qBadgeView must already be set by the bottom view callback.
			int size = NotificationUntils.getInstance().selectUnRead().size();
			qBadgeView.hide(size == 0);
			qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
		}
		//设置顶部标题
		if (event.getWhat().equals("ChangeFolder")) {
			// The title shows the saved folder's name, falling back to the "all" label when no
			// folder id is saved or no folder matches it.
			if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
				binding.tvNoteMenu.setText("全部");
			} else {
				FolderBean bean = FolderBeanUntils.getInstance()
						.selectByFolder_id(SPUtil.getString(KeyUtil.Show_Folder_id));
				if (bean == null) {
					binding.tvNoteMenu.setText("全部");
				} else {
					binding.tvNoteMenu.setText(bean.getFolder_name());
				}
			}
		}
	}

	/**
	 * Long-press menu for one row. The row is highlighted while the menu is open and reset to the
	 * gray background when the menu closes, unless delete was chosen; in that case the delete
	 * dialog's dismissal resets it instead.
	 */
	private void ShowRecycleMenu(RemindChildBean bean, View view) {
		view.setBackgroundResource(R.drawable.line_click_long);
		final List<MenuItemBean> menus = new ArrayList<>();
		menus.add(new MenuItemBean("复制内容", R.mipmap.tx_fz, 19));
		menus.add(new MenuItemBean("编辑", R.mipmap.tx_bj, 19));
		menus.add(new MenuItemBean("删除", R.mipmap.tx_sc, 19));
		menus.add(new MenuItemBean("批量操作：删除", R.mipmap.tx_pl, 19));
		// A one-element array lets the anonymous callbacks set a flag that onDismiss later reads.
		final boolean[] isDelete = {false};
		DialogUtil.ShowCustomMenuBottomDialog(getActivity(),
				menus, new DialogUtil.MenuCallBack() {
					@Override
					public void onSelectData(MenuItemBean mItemBean) {
						switch (mItemBean.getContent()) {
							case "复制内容":
								String content = StringUtils.getCopyContent(bean.getContent());
								ClipboardUtil.copyToClipboard(getActivity(), content);
								ToastUtil.show("已复制到剪切板！");
								break;
							case "删除":
								isDelete[0] = true;
								showDeleteDialog(bean, new CommonDialogCallBack() {
									@Override
									public void onConfirm() {
										view.setBackgroundResource(R.drawable.line_click_gray);
										SyncData();
									}

									@Override
									public void onCancel() {

									}
								});
								break;
							case "编辑": {
								// Editing is refused while a reminder refresh is running or while
								// LoadNoteShowUtil.isexist holds for this note.
								if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
									ToastUtil.show("正在同步数据,请稍后再来操作");
									return;
								}
								RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
								boolean setShow = true;
								// Login rule: when Util.isLocal holds for team_id, login is
								// required only if privacy is "on"; otherwise login is always
								// required.
								if (Util.isLocal(remindBean.getTeam_id())) {
									if ("on".equals(remindBean.getPrivacy())) {
										if (!Util.isLogin()) {
											setShow = false;
										}
									}
								} else {
									if (!Util.isLogin()) {
										setShow = false;
									}
								}
								if (!setShow) {
									Util.showLoginDialog(getActivity(), "请先登录");
									return;
								}
								// Content with images opens the editor only after
								// Util.getpermission returns true and the activity is not
								// finishing; content without images opens directly.
								List<String> list = new ArrayList<>(StringUtils.getWordImageList(bean.getContent()));
								if (list.isEmpty()) {
									ChangeRemindActivity.gotoActivity(getActivity(), bean.getChunk_id(), 2);
								} else {
									if (Util.getpermission(getActivity())) {
										if (!getActivity().isFinishing()) {
											ChangeRemindActivity.gotoActivity(getActivity(), bean.getChunk_id(), 2);
										}
									}
								}
								break;
							}
							case "批量操作：删除":
								// Enters batch mode with the pressed row already selected by its
								// chunk id, then posts so the batch bar appears.
								adapter.setBath(true);
								adapter.getSelects().add(bean.getChunk_id());
								adapter.notifyDataSetChanged();
								typeBean.setBath(true);
								binding.getViewModel().getRemind().postValue(typeBean);

								break;
						}
					}

					@Override
					public void onDismiss() {
						if (!isDelete[0]) {
							view.setBackgroundResource(R.drawable.line_click_gray);
						}

					}
				});
	}

	/**
	 * 删除二次确认
	 */
	public void showDeleteDialog(RemindChildBean bean, CommonDialogCallBack callBack) {
		// Non-cancelable confirmation, so only its two buttons close it. Every dismissal, confirm
		// or cancel, runs callBack.onConfirm, and onCancel is never called from here.
		final CustomDialog mdialog = new CustomDialog(getActivity());
		mdialog.setTitleTv("删除");
		mdialog.setTitleShow(true);
		mdialog.setTv("确定删除吗？数据可在回收站中找回。");
		mdialog.setbutton_cancel("取消");
		mdialog.setbutton_exit("确定");
		mdialog.setCancelable(false);
		mdialog.setOnExitListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without VIP, the item is copied to the recycle store. A row for which
				// Util.isLocal holds on server_id is deleted outright; any other row is stamped
				// with the current time in delete_at and written back with insert.
				if (!Util.isVip()) {
					if (Util.isLocal(bean.getServer_id())) {
						RecycleNoteUntils.getInstance().insertRemindBlock(bean);
						RemindChildUntils.getInstance().delete(bean);
					} else {
						RecycleNoteUntils.getInstance().insertRemindBlock(bean);
						bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
						RemindChildUntils.getInstance().insert(bean);
					}
					SyncData();
				} else {
					// With VIP, a null or empty server_id means a local-only row, deleted at once.
					// Otherwise an HTTP DELETE is sent for the chunk id; success deletes the row,
					// and failure falls back to the delete_at stamp used without VIP.
					if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
						RecycleNoteUntils.getInstance().insertRemindBlock(bean);
						RemindChildUntils.getInstance().delete(bean);
						SyncData();
					} else {
						DeleteRequest url = Api.getSingleton().RemindBlockDelete(bean.getChunk_id());
						HttpRequest.getSingleton().okhttpDelete(url, new HttpRequest.CallBack() {
							@Override
							public void onSuccess(String s) {
								RecycleNoteUntils.getInstance().insertRemindBlock(bean);
								RemindChildUntils.getInstance().delete(bean);
								SyncData();
							}

							@Override
							public void onFailed(String s) {
								RecycleNoteUntils.getInstance().insertRemindBlock(bean);
								bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
								RemindChildUntils.getInstance().insert(bean);
								SyncData();
							}
						});
					}
				}
				// The dialog closes right after the work starts, so in the HTTP path onConfirm
				// runs before the server replies, and SyncData runs a second time in the reply
				// callback.
				if (mdialog.isShowing()) {
					mdialog.dismiss();
				}

			}
		});
		mdialog.setOnCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mdialog != null && mdialog.isShowing()) {
					mdialog.dismiss();
				}

			}
		});
		// Fires on every dismissal, whichever button caused it.
		mdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callBack.onConfirm();

			}
		});
		WindowManager.LayoutParams attributes = mdialog.getWindow().getAttributes();
		mdialog.getWindow().setGravity(Gravity.CENTER);
		mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mdialog.getWindow().setAttributes(attributes);
		mdialog.show();
	}

	@Override
	public void onDestroyView() {
		// After this, no events reach the fragment, which matters because the handlers use binding
		// and view state.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
