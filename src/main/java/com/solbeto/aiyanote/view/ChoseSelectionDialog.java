/*
 * A centered dialog that lists ClassSelectBean entries in a vertical list and forwards each pick
 * made in the adapter to the listener set through Interface. The index argument goes straight to
 * the adapter. Picking an entry does not dismiss the dialog here.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.DialongClassSelectAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;

import java.util.List;

public class ChoseSelectionDialog extends Dialog {
    private RecyclerView rvMenu;
    private DialongClassSelectAdapter adapter;

    private ChoseSelectionDialog.ChoseInterFace mListener;


    public void Interface(ChoseSelectionDialog.ChoseInterFace listener) {
        this.mListener = listener;
    }

    public ChoseSelectionDialog(Activity activity, List<ClassSelectBean> data, int index) {
        super(activity, R.style.commdialog);


        // The tree inflated here is the one that gets wired and then set as content below,
        // replacing the layout given to the window on the next line.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu, null);
        // 设置window背景
        getWindow().setContentView(R.layout.dialog_menu);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        rvMenu =  contentView.findViewById(R.id.rvMenu);
        adapter = new DialongClassSelectAdapter(activity, data, index);
        rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        rvMenu.setAdapter(adapter);
        adapter.Interface(new DialongClassSelectAdapter.Interface() {
            @Override
            public void onCheckBean(int position, List<ClassSelectBean> bean) {
                // 完成选择后回调
                mListener.onChosePosition(position, bean);

            }
        });

        // Installed only after the adapter is attached, so the list is filled in before it
        // appears.
        setContentView(contentView);

    }

    public interface ChoseInterFace {
        void onChosePosition(int position, List<ClassSelectBean> data);

    }
}
