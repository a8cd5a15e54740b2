package com.solbeto.aiyanote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.FragmentTodoLayoutBinding;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToDoFragment extends Fragment {



    private FragmentTodoLayoutBinding binding;

    /**
     * Children in fixed order. Index i is both the ShowFragment state and the suffix of the
     * child's tag, so this order must match the label order in onMessageEvent.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The child that the next switch hides; FragmentHideShow replaces it after every switch.
     */
    private Fragment currentFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;


    private boolean isHidden = false;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_todo_layout, container, false);
        binding.setToDo(this);
        return binding.getRoot();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isHidden = false;
        EventBus.getDefault().register(this);
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        // Clearing first keeps the list at exactly five entries when the view is created again.
        fragments.clear();
        fragments.add(findChild(0, new StandByFragment()));
        fragments.add(findChild(1, new ToDoWithinTodayFragment()));
        fragments.add(findChild(2, new ToDoWithinFutureFragment()));
        fragments.add(findChild(3, new ToDoWithinExpiredFragment()));
        fragments.add(findChild(4, new ToDoWithinCompletedFragment()));
        currentFragment = fragments.get(0);
        // Picks the last added, visible child as current so that the coming switch hides what is
        // actually on screen; with no added children it stays at index 0.
        for (Fragment fg : fragments) {
            if (fg.isAdded() && !fg.isHidden()) {
                currentFragment = fg;
            }
        }
        ShowFragment(0);

    }


    private Fragment findChild(int index, Fragment fallback) {
        Fragment fg = manager.findFragmentByTag(CHILD_TAG + index);
        return fg != null ? fg : fallback;
    }

    private static final String CHILD_TAG = "todo_child_";

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onActivityCreated, which runs again each time the view
        // is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }




    /**
     * Delivered on the main thread, so the fragment transactions below run on the thread Android
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if (what.equals("ToDoChangeChangeType")) {
            String data = event.getData();
            // Events whose data satisfies Util.isLocal are dropped; a label not listed below also
            // changes nothing.
            if (Util.isLocal(data)) {
                return;
            }
            switch (data) {
                case "全部待办":
                    ShowFragment(0);
                    break;
                case "今日待办":
                    ShowFragment(1);
                    break;
                case "未来待办":
                    ShowFragment(2);
                    break;
                case "已过期":
                    ShowFragment(3);
                    break;
                case "已完成/已放弃":
                    ShowFragment(4);
                    break;
            }
        }

        // Checked independently of the branch above, so one event is tested against both names.
        if (what.equals("ToDoLong")) {
            boolean data = event.isBooleanData();
            listener.ToDoLong(data);
        }
    }

    public interface ToDoLongListener {
        void ToDoLong(boolean showLong);
    }

    private ToDoLongListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface the cast throws; the exception is
            // printed and listener keeps its previous value.
            listener = (ToDoLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calls FragmentHideShow only for the child whose index equals state, so a state outside 0..4
     * does nothing; ShowFragment(2), for example, shows the third child.
     */
    public void ShowFragment(int state) {
        transaction = manager.beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            if (state == i) {
                FragmentHideShow(fragments.get(i));
            }
        }

    }

    /**
     * Returns early until onActivityCreated has set manager. Each call commits its own
     * transaction, and commit schedules it rather than running it at once.
     */
    private void FragmentHideShow(Fragment fg) {
        if (manager == null) {
            return;
        }
        transaction = manager.beginTransaction();
        if (!fg.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.flFlramelayout, fg, CHILD_TAG + fragments.indexOf(fg));
            transaction.show(fg);

        } else {
            // When fg is already current, hiding and then showing it in one transaction leaves it
            // visible.
            transaction.hide(currentFragment);
            transaction.show(fg);
        }
        currentFragment = fg;
        transaction.commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        LogUtil.i("判断结果================TODO显示情况====" + isHidden);
        // Shown: tell subscribers the parent is visible again. Hidden: choose the status bar icon
        // style from the night preference.
        if (!hidden) {
            Event event = new Event();
            event.setWhat("ParentShow");
            EventBus.getDefault().post(event);

        } else {
            //设置statusbar字体颜色
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                // 0 clears every system UI flag, giving light status bar icons; the else branch
                // sets the light status bar flag, giving dark icons.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            } else {

                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


}
