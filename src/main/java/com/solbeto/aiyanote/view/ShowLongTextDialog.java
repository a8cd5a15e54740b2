/*
 * Shows a name string split on "、" as a two-column grid of items built by ShowLongTextAdapter, and
 * forwards the adapter's checked list to the listener registered through Interface(). Both
 * constructors build the same view; the second also passes isSingle to the adapter. After layout,
 * the scroll area is capped at 200dp so long lists scroll instead of growing the dialog.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.ShowLongTextAdapter;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowLongTextDialog extends Dialog {

    private RecyclerView recyclerView;
    private Context context;
    private ShowLongTextAdapter adapter;
    private List<String> list = new ArrayList<>();

    public ShowLongTextDialog(Context context, String name) {
        super(context, R.style.my_dialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_long_text_layout, null);
        this.context = context;
        recyclerView = v.findViewById(R.id.recyclerview);
        // The list stays empty when Util.isLocal(name) is true or name is the "请选择" placeholder;
        // otherwise "A、B、C" gives [A, B, C], and "A、B、" gives [A, B] because split drops trailing
        // empty strings.
        if (!Util.isLocal(name))
            if (!name.equals("请选择"))
                list.addAll(Arrays.asList(name.split("、")));
        adapter = new ShowLongTextAdapter(context, list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        // The listener must be registered through Interface() before the user checks an item,
        // because mListener is called here without a null check.
        adapter.Interface(new ShowLongTextAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> checkedList) {
                mListener.onCheckBean(checkedList);
            }
        });

        ScrollView scrollView = v.findViewById(R.id.scrollView);
        // Posting lets the check run after the scroll view has been measured; before layout its
        // measured height is still 0. Content taller than 200dp gets a fixed 200dp height, shorter
        // content keeps its own, and the cast requires the scroll view's parent to be a
        // RelativeLayout.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getMeasuredHeight() > Util.dp2px(context, 200)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                    params.height = Util.dp2px(context, 200);
                    scrollView.setLayoutParams(params);
                }
            }
        });
        setContentView(v);
    }

    /**
     * Same as the constructor above, except isSingle is passed to the adapter.
     */
    public ShowLongTextDialog(Context context, String name, boolean isSingle) {
        super(context, R.style.my_dialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_long_text_layout, null);
        this.context = context;
        recyclerView = v.findViewById(R.id.recyclerview);
        if (!Util.isLocal(name))
            if (!name.equals("请选择"))
                list.addAll(Arrays.asList(name.split("、")));
        adapter = new ShowLongTextAdapter(context, list,isSingle);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        adapter.Interface(new ShowLongTextAdapter.Interface() {
            @Override
            public void onCheckBean(List<String> checkedList) {
                mListener.onCheckBean(checkedList);
            }
        });

        ScrollView scrollView = v.findViewById(R.id.scrollView);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getMeasuredHeight() > Util.dp2px(context, 200)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                    params.height = Util.dp2px(context, 200);
                    scrollView.setLayoutParams(params);
                }
            }
        });
        setContentView(v);
    }


    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }

    private Interface mListener;

    public interface Interface {

        void onCheckBean(List<String> checkedList);
    }

}
