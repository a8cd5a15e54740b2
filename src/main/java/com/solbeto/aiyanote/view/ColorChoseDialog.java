/*
 * Bottom-sheet dialog that shows two grids of colour swatches, keeps a preview ImageView in step
 * with the latest pick, and forwards each picked hex string to a registered callback. initView
 * builds one ColorChoseAdapter per list from StringUtils, both seeded with Res, and wires each
 * adapter so a pick in one grid updates the preview, resets the other grid and then calls the
 * outer callback.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.ColorChoseAdapter;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

public class ColorChoseDialog extends BottomDialog {

    private GridView MainView;
    private GridView StandardView;
    private String Res;
    private ColorChoseAdapter MainViewAdapter;
    private ColorChoseAdapter StandardAdapter;
    private ImageView ShowColor;
    private boolean type;
    private TextView ShowTitle;
    private interfaceChoseColor interfacechosecolor;
    /**
     * Register this before the user can tap a swatch: both adapter listeners call
     * interfacechosecolor without a null check.
     */
    public void interfaceChoseColor(interfaceChoseColor callback) {
        interfacechosecolor = callback;
    }
    public interface interfaceChoseColor{
        void  onChoseColorOnclik(String Res);
    }

    public ColorChoseDialog(Activity activity) {
        super(activity);
    }
    @Override
    protected View createContentView() {
         return View.inflate(activity, R.layout.dialog_color_chose_layout, null);
    }

    public void SetDefaultColor(String colorHex) {
        Res = colorHex;
        // ShowColor is assigned in initView, so unless this early return is taken the view must
        // already be built; Res only reaches the adapters if it is set before initView creates
        // them.
        if (Util.isLocal(colorHex)) {
            return;
        }
        ShowColor.setBackgroundColor(Color.parseColor(colorHex));
    }
    public void setType(boolean type) {
        this.type = type;
        // ShowTitle also comes from initView; true selects the first of the two title strings.
        ShowTitle.setText(type ? "文字颜色" : "背景颜色");
    }

    @Override
    protected void initView() {
        super.initView();
        MainView = (GridView) contentView.findViewById(R.id.ShowView);
        StandardView = (GridView) contentView.findViewById(R.id.StandardView);
        ShowColor = (ImageView) contentView.findViewById(R.id.ShowColor);
        ShowTitle = (TextView) contentView.findViewById(R.id.ShowColorText);
        MainViewAdapter=new ColorChoseAdapter(activity,  StringUtils.getShowColorList(),Res);
        StandardAdapter=new ColorChoseAdapter(activity, StringUtils.getStandardColorList(),Res);
        MainView.setAdapter(MainViewAdapter);
        StandardView.setAdapter(StandardAdapter);
        MainViewAdapter.interfaceChoseColor(new ColorChoseAdapter.interfaceChoseColor() {
            @Override
            public void onChoseColorOnclik(String Res) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // the adapters must pass values such as "#RRGGBB".
                ShowColor.setBackgroundColor(Color.parseColor(Res));
                // The other grid's adapter is reset before the callback runs, so each pick touches
                // both grids; the standard-grid listener mirrors this.
                StandardAdapter.setDefaultColor();
                interfacechosecolor.onChoseColorOnclik(Res);
            }
        });
        StandardAdapter.interfaceChoseColor(new ColorChoseAdapter.interfaceChoseColor() {
            @Override
            public void onChoseColorOnclik(String Res) {
                ShowColor.setBackgroundColor(Color.parseColor(Res));
                MainViewAdapter.setDefaultColor();
                interfacechosecolor.onChoseColorOnclik(Res);

            }
        });
    }

}
