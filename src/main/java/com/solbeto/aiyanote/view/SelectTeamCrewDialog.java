/*
 * Bottom-sheet picker for a team member. It fills a list with two fixed entries plus the team's
 * stored members, shows them in a RecyclerView through TeamCrewAdapter, and on a tap reports the
 * chosen CrewBean to the registered listener and closes. The team comes from the CrewBean passed
 * in, whose team_id drives both fixed entries and the database query. initDialogView reads
 * binding, which only createContentView assigns, so that inflation has to have happened before the
 * constructor reaches it.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.TeamCrewAdapter;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.databinding.DialogSelectTeamCrewLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamCrewDialog extends BottomDialog {

    private DialogSelectTeamCrewLayoutBinding binding;
    private List<CrewBean> mData = new ArrayList<>();
    private TeamCrewAdapter adapter;
    private onItemSelectListener onItemSelectListener;
    /**
     * The currently selected member; it is passed to the adapter and its team_id is read while
     * loading, so it must not be null.
     */
    private CrewBean crewBean;

    public SelectTeamCrewDialog(Activity activity, String team_id, CrewBean crewBean) {
        super(activity);

        // Stored before initDialogView runs because ReadDataBaseData reads its team id.
        this.crewBean = crewBean;
        this.initDialogView();
    }

    private void initDialogView() {
        ReadDataBaseData();
        adapter = new TeamCrewAdapter(activity, mData, crewBean);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(this.activity));
        binding.rvRecycle.setAdapter(this.adapter);
        adapter.setItemOnClick(new TeamCrewAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, CrewBean crewBean) {
                // The listener is optional; the dialog closes on any tap whether or not one is
                // set.
                if (onItemSelectListener != null) {
                    onItemSelectListener.onCrewSelect(crewBean);
                }
                dismiss();
            }
        });
    }

    private void ReadDataBaseData() {
        // Clearing first keeps repeated loads from stacking duplicate entries in mData.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        //全部成员选项
        CrewBean crewBean1 = new CrewBean();
        crewBean1.setAvatar("");
        crewBean1.setTeam_id(crewBean.getTeam_id());
        crewBean1.setUser_id("");
        crewBean1.setRaw_username("全部成员");
        crewBean1.setUsername("全部成员");
        mData.add(crewBean1);
        //未指派成员选项
        CrewBean crewBean2 = new CrewBean();
        crewBean2.setAvatar("");
        crewBean2.setTeam_id(crewBean.getTeam_id());
        crewBean2.setUser_id("NotAssigned");
        crewBean2.setRaw_username("未指派成员");
        crewBean2.setUsername("未指派成员");
        mData.add(crewBean2);

        // Members stored locally for this team are queried with the filter value all and appended
        // after the two fixed options.
        List<CrewBean> list = CrewUtils.getInstance().selectByTeamId(crewBean.getTeam_id(), "all");
        mData.addAll(list);
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(this.activity.getLayoutInflater(), R.layout.dialog_select_team_crew_layout, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void setCrewSelectOnClick(onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public void show() {
        // Gravity and full width are applied on each show, just before the window appears.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        // 设置位于底部
        this.getWindow().setGravity(Gravity.BOTTOM);

        // 设置宽度撑满
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.getWindow().setAttributes(params);
        super.show();
    }

    public interface onItemSelectListener {
        void onCrewSelect(CrewBean crewBean);
    }

}
