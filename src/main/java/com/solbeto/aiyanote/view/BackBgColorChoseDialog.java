/*
 * Bottom sheet that lets the user pick a text background color from two grids, one fed by
 * StringUtils.getShowColorList and one by getStandardColorList. createContentView supplies the
 * layout, and initView finds the grids and preview image in contentView and attaches an adapter to
 * each grid. A pick in either grid resets the other grid through setDefaultColor and forwards the
 * color string to the registered interfaceChoseColor. Tapping the preview image reports "0"
 * instead.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.ColorChoseAdapter;
import com.solbeto.aiyanote.untils.StringUtils;

public class BackBgColorChoseDialog extends BottomDialog {
    private interfaceChoseColor interfacechosecolor;
    private GridView MainView;
    private GridView StandardView;
    private ImageView ShowColor;
    private ColorChoseAdapter StandardAdapter;
    private ColorChoseAdapter MainViewAdapter;
    private String Res;
    private TextView ShowTitle;
    private boolean type;

    public interface interfaceChoseColor {

        void onChoseColorOnclik(String Color);
    }

    /**
     * Register before the user can tap anything, because every click path calls
     * interfacechosecolor without a null check.
     */
    public void interfaceChoseColor(interfaceChoseColor onSelectListener) {
        interfacechosecolor = onSelectListener;
    }

    public BackBgColorChoseDialog(Activity activity) {
        super(activity);
    }


    @Override
    protected View createContentView() {
        return View.inflate(activity, R.layout.dialog_color_chose_layout, null);
    }


    @Override
    protected void initView() {
        super.initView();
        MainView = (GridView) contentView.findViewById(R.id.ShowView);
        StandardView = (GridView) contentView.findViewById(R.id.StandardView);
        ShowColor = (ImageView) contentView.findViewById(R.id.ShowColor);
        ShowTitle=(TextView) contentView.findViewById(R.id.ShowColorText);
        ShowTitle.setText("文字背景色");
        // Both adapters receive the same Res value as their starting color.
        MainViewAdapter = new ColorChoseAdapter(activity, StringUtils.getShowColorList(), Res);
        StandardAdapter = new ColorChoseAdapter(activity, StringUtils.getStandardColorList(), Res);
        MainView.setAdapter(MainViewAdapter);
        StandardView.setAdapter(StandardAdapter);

        MainViewAdapter.interfaceChoseColor(new ColorChoseAdapter.interfaceChoseColor() {
            @Override
            public void onChoseColorOnclik(String Color) {
                // A pick from the main grid first resets the standard grid through
                // setDefaultColor, then forwards the color. The standard grid's listener below
                // mirrors this the other way round.
                StandardAdapter.setDefaultColor();
                interfacechosecolor.onChoseColorOnclik(Color);
            }
        });

        StandardAdapter.interfaceChoseColor(new ColorChoseAdapter.interfaceChoseColor() {
            @Override
            public void onChoseColorOnclik(String Color) {
                MainViewAdapter.setDefaultColor();
                interfacechosecolor.onChoseColorOnclik(Color);
            }
        });

        ShowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The preview image sends the string "0" rather than a color from either list.
                 interfacechosecolor.onChoseColorOnclik("0");
            }
        });

    }


}
