/*
 * A centered dialog that shows month entries in a four-column grid and returns the adapter's list
 * when the user confirms. The constructor inflates the layout, wires the views found in that
 * inflated tree and then installs the same tree as the content. The submit button sends
 * adapter.getDataList() to the listener set through Interface and then dismisses. The cancel
 * button only dismisses.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.bean.MonthBean;

import java.util.List;

public class ChoseMonthDialog extends Dialog {

    private RecyclerView rvMenu;
    private Context context;
    private TextView text;
    private TextView tvCancel;
    private TextView tvSubmit;
    private ChoseMonthDialog.ChoseInterFace mListener;
    private MonthlyAdapter adapter;
    private RecyclerView monthRe;
    private TextView tvCheckAll;
    private List<MonthBean> monthBeans;

    public void Interface(ChoseMonthDialog.ChoseInterFace listener) {
        this.mListener = listener;
    }

    public ChoseMonthDialog(Context context, List<MonthBean> monthBeans) {
        super(context, R.style.commdialog);
        this.monthBeans = monthBeans;
        this.context = context;
        // The listeners are attached to this inflated tree, and setContentView puts it in place of
        // the layout given to the window just before, so the visible views are the wired ones.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chose_month_of_remind_layout, null);
        // 设置window背景
        getWindow().setContentView(R.layout.dialog_chose_month_of_remind_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(contentView);
        setContentView(contentView);
    }

    private void initView(View view) {
        text = view.findViewById(R.id.text);
        tvCheckAll = view.findViewById(R.id.tvCheckAll);
        rvMenu = view.findViewById(R.id.month_re);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        // The adapter is handed the caller's list itself, not a copy.
        adapter = new MonthlyAdapter(context, monthBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvMenu.setLayoutManager(gridLayoutManager);
        rvMenu.setAdapter(adapter);

        // Selection changes are not acted on as they happen. Only the list read from the adapter
        // at submit time counts.
        adapter.Interface(new MonthlyAdapter.Interface() {
            @Override
            public void onCheckBean(List<MonthBean> monthBeans1) {
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is used without a null check, so Interface must be called before the
                // user can tap submit.
                mListener.onChosePosition(adapter.getDataList());
                ChoseMonthDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoseMonthDialog.this.dismiss();
            }
        });
    }

    public interface ChoseInterFace {
        void onChosePosition(List<MonthBean> monthBeans);
    }
}
