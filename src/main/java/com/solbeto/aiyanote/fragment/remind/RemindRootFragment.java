/*
 * Hosts five child fragments in one container and keeps exactly one visible by hiding the current
 * child and showing the chosen one, adding it first if it is not yet in the container. It switches
 * in response to EventBus messages handled on the main thread: a type-change event carries a label
 * string that selects an index, and a long-press event is forwarded to the host activity through
 * RemindLongListener. onAttach obtains that listener by casting the context. The child manager and
 * list are built in onActivityCreated, so ShowFragment cannot work before it runs. EventBus
 * registration made there ends in onDestroyView.
 */
package com.solbeto.aiyanote.fragment.remind;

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
import com.solbeto.aiyanote.databinding.FragmentRemindRootLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindRootFragment extends Fragment {

    private FragmentRemindRootLayoutBinding binding;
    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * Positions 0 to 4 are the indices ShowFragment accepts, and the switch in onMessageEvent
     * hard-codes them, so reordering these adds changes which label shows which child.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    private boolean isHidden = false;
    private RemindLongListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind_root_layout, container, false);
        binding.setRemind(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isHidden = false;
        EventBus.getDefault().register(this);
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        // Reuses a child the child manager already holds in the container, such as one it kept
        // across recreation, so a second copy is not added at index 0.
        Fragment restored = manager.findFragmentById(R.id.flFlramelayout);
        fragments.add(restored != null ? restored : new RemindFragment());
        fragments.add(new RemindWithinTodayFragment());
        fragments.add(new RemindWithinPastFragment());
        fragments.add(new RemindWithinFutureFragment());
        fragments.add(new RemindWithinRemindMeFragment());
        // currentFragment must be set before the first switch because FragmentHideShow hides it;
        // for index 0 this hides and then shows the same child in one transaction.
        currentFragment = fragments.get(0);
        ShowFragment(0);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if (what.equals("RemindChangeChangeType")) {
            String data = event.getData();
            // Data that Util.isLocal accepts returns here, before the switch, so it never changes
            // the visible child.
            if (Util.isLocal(data)) {
                return;
            }
            // A label with no matching case leaves the visible child unchanged.
            switch (data) {
                case "\u5168\u90e8\u63d0\u9192":
                    ShowFragment(0);
                    break;
                case "\u63d0\u9192\u6211\u7684":
                    ShowFragment(4);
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
            }

        }
        if (what.equals("RemindLong")) {
            boolean booleanData = event.isBooleanData();
            listener.RemindLong(booleanData);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement the interface, the cast failure is caught
            // and listener keeps its previous value.
            listener = (RemindLongListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the child whose index equals palce is switched to; an index outside 0 to size-1 matches
     * nothing and nothing happens.
     */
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
        // The first time an index is shown its child is added to the container; later switches
        // back to it only toggle visibility.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.flFlramelayout, fragment);
            transaction.show(fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commit() schedules the transaction rather than running it at once, and throws if the
        // host has already saved its state.
        transaction.commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // When hidden, the status bar flags are set from the night-mode preference: 0 clears the
        // light-status-bar flag, while SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons.
        if (!hidden) {
            Event event = new Event();
            event.setWhat("RemindParentShow");
            EventBus.getDefault().post(event);
        } else {
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Implemented by the host activity to receive the boolean carried by "RemindLong" events.
     */
    public interface RemindLongListener {
        void RemindLong(boolean bool);
    }
}
