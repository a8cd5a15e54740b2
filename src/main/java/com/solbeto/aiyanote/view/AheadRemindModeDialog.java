/*
 * Builds a dialog holding a vertical RecyclerView list backed by AheanRemindAdapter, and relays
 * that adapter's selection list to a ChoseInterFace registered by the caller. The constructor
 * takes the activity, the list and a starting position. It inflates the layout, wires the adapter
 * and its callback, then installs the inflated view as the content.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.AheanRemindAdapter;
import com.solbeto.aiyanote.bean.ClassSelectBean;

import java.util.List;

public class AheadRemindModeDialog extends Dialog {


    private RecyclerView rvMenu;
    private AheanRemindAdapter adapter;
    private ChoseInterFace mListener;


    /**
     * Must be called before the user picks an item, because the adapter callback invokes mListener
     * without a null check.
     */
    public void Interface(ChoseInterFace onSelectListener) {
        mListener = onSelectListener;
    }


    public interface ChoseInterFace {
        void onChosePosition(List<ClassSelectBean> MyContentList);
    }


    public AheadRemindModeDialog(Activity activity, List<ClassSelectBean> MyCheckContentS, int Positon) {
        super(activity, R.style.commdialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu, null);
        Window window = getWindow();
        window.setContentView(R.layout.dialog_menu);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //获得menu中的RecyclerView
        rvMenu = (RecyclerView) view.findViewById(R.id.rvMenu);
        adapter = new AheanRemindAdapter(activity, MyCheckContentS, Positon);

        rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        rvMenu.setAdapter(adapter);
        adapter.Interface(new AheanRemindAdapter.Interface() {
            @Override
            public void onCheckBean(List<ClassSelectBean> MyContentList) {
                mListener.onChosePosition(MyContentList);
            }
        });

        // Installs the view whose RecyclerView was configured above, replacing the layout that was
        // set on the window earlier.
        this.setContentView(view);


    }


}
