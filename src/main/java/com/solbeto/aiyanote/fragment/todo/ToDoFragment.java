package com.solbeto.aiyanote.fragment.todo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.databinding.FragmentTodoLayoutBinding;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToDoFragment extends Fragment {

    private FragmentTodoLayoutBinding binding;
    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * Indices 0 to 6 follow the add order in onActivityCreated, and the switch in onMessageEvent
     * hard-codes them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    private boolean isHidden = false;
    private ToDoLongListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_layout, container, false);
        binding.setToDo(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isHidden = false;
        EventBus.getDefault().register(this);
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        // Clearing keeps the list at seven entries if onActivityCreated runs again on this
        // instance.
        fragments.clear();
        // Each new instance serves as a lookup key by class name and is discarded when the child
        // manager already holds one under that tag.
        fragments.add(findOrCreate(new StandByFragment()));
        fragments.add(findOrCreate(new ToDoWithinTodayFragment()));
        fragments.add(findOrCreate(new ToDoWithinExpiredFragment()));
        fragments.add(findOrCreate(new ToDoWithinFutureFragment()));
        fragments.add(findOrCreate(new ToDoWithinAssignMeFragment()));
        fragments.add(findOrCreate(new ToDoWithinCompletedFragment()));
        fragments.add(findOrCreate(new ToDoWithinBoxFragment()));
        currentFragment = fragments.get(0);
        // Starting from index 0, the last child in list order that is added and not hidden becomes
        // current. The hide step in ShowFragment(0) then targets the child that is actually
        // visible after recreation.
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }
        ShowFragment(0);
    }

    private Fragment findOrCreate(Fragment fresh) {
        Fragment restored = manager.findFragmentByTag(fresh.getClass().getName());
        return restored != null ? restored : fresh;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if (what.equals("ToDoChangeChangeType")) {
            String data = event.getData();
            // Data that Util.isLocal accepts returns here, so it neither switches children nor
            // posts an update.
            if (Util.isLocal(data)) {
                return;
            }
            switch (data) {
                case "\u5168\u90e8\u5f85\u529e":
                    ShowFragment(0);
                    break;
                case "\u672a\u67657\u5929":
                    ShowFragment(3);
                    break;
                case "\u4eca\u65e5":
                    ShowFragment(1);
                    break;
                case "\u8fc7\u53bb":
                    ShowFragment(2);
                    break;
                case "\u6307\u6d3e\u7ed9\u6211\u7684":
                    ShowFragment(4);
                    break;
                case "\u5df2\u5b8c\u6210/\u5df2\u653e\u5f03":
                    ShowFragment(5);
                    break;
                case "\u6536\u96c6\u7bb1":
                    ShowFragment(6);
                    break;
            }
            // Posting defers the update to a later main-thread message, queued after the switching
            // transaction was scheduled. It runs even when no case matched.
            binding.flFlramelayout.post(new Runnable() {
                @Override
                public void run() {
                    sendChildUpdateEvent();
                }
            });
        }
        if (what.equals("ToDoLong")) {
            boolean booleanData = event.isBooleanData();
            listener.ToDoLong(booleanData);
        }
        if ("select_note_team_change".equals(what)) {
            FolderModel model = ModelHelper.getInstance().getNoteModel();
            // A selected folder id always resets to index 0. Without one, only the assign-me child
            // is left, and only when the team id equals FolderKeyUtils.user or is empty. For
            // example, with no folder, a non-user team and the assign-me child showing, nothing
            // switches.
            if (!StringUtils.isNull(model.getFolder_id())) {
                ShowFragment(0);
            } else {
                if (currentFragment instanceof ToDoWithinAssignMeFragment) {
                    if (FolderKeyUtils.user.equals(model.getTeam_id())
                            || StringUtils.isNull(model.getTeam_id())) {
                        ShowFragment(0);
                    }
                }
            }
            // Unlike the type-change path, this update is posted at once, not deferred.
            sendChildUpdateEvent();
        }
    }

    /**
     * currentFragment is read at post time, so a call made before a switch completes names the
     * previously shown child.
     */
    private void sendChildUpdateEvent() {
        Event event = new Event(EventKeyUtils.todo_data_change);
        event.setObjectData(isHidden ? ToDoFragment.this : currentFragment);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ToDoLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowFragment(int palce) {
        transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (palce == i) {
                FragmentHideShow(fragments.get(i));
            }
        }
    }

    private void FragmentHideShow(Fragment fragment) {
        if (manager == null) {
            return;
        }
        transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment);
            // Tagging by class name is what findOrCreate relies on to find this child after
            // recreation.
            transaction.add(R.id.flFlramelayout, fragment, fragment.getClass().getName());
            transaction.show(fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss does not throw after the host has saved its state, but such a
        // change may not survive state restoration.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // When shown again, the visible child is told to refresh. When hidden, the status bar
        // flags follow the night-mode preference.
        if (!hidden) {
            sendChildUpdateEvent();
        } else {
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onHiddenChanged branches, so returning to the activity refreshes the visible
        // child, or reapplies the status bar flags while this host is hidden.
        if (!isHidden) {
            sendChildUpdateEvent();
        } else {
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public interface ToDoLongListener {
        void ToDoLong(boolean bool);
    }
}
