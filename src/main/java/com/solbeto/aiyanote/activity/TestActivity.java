/*
 * Hosts a rich text editor whose buttons toggle bold, italic, underline and strike-through, apply
 * a fixed red text colour or yellow background, and undo or redo. Whenever the style at the cursor
 * changes, it is written to the log.
 */
package com.solbeto.aiyanote.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.view.RichEditorView;

public class TestActivity extends BaseActivity {
    private RichEditorView richEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
        richEditor = findViewById(R.id.rich_editor);
        // The callback gets the style at the cursor; the log prints strike-through before
        // underline and italic last, not in parameter order.
        richEditor.setOnStyleChangeListener((fontColor, bgColor, fontSize, bold, italic, underline, strike) -> {
            LogUtil.i("光标样式：" +
                    "\n文字颜色：" + fontColor +
                    "\n文字背景颜色：" + bgColor +
                    "\n文字字号：" + fontSize +
                    "\n文字是否加粗：" + bold +
                    "\n文字中划线：" + strike +
                    "\n文字下划线：" + underline +
                    "\n文字斜体：" + italic);
        });
        // 加粗按钮点击监听
        findViewById(R.id.btn_bold).setOnClickListener(v -> richEditor.toggleBold());
        // 斜体按钮点击监听
        findViewById(R.id.btn_italic).setOnClickListener(v -> richEditor.toggleItalic());
        // 下划线按钮点击监听
        findViewById(R.id.btn_underline).setOnClickListener(v -> richEditor.toggleUnderline());
        // 划线按钮点击监听
        findViewById(R.id.btn_strike).setOnClickListener(v -> richEditor.toggleStrikeThrough());
        // 文字颜色按钮点击监听
        findViewById(R.id.btn_color).setOnClickListener(v -> richEditor.setTextColor(Color.RED));
        // 背景颜色按钮点击监听
        findViewById(R.id.btn_bg).setOnClickListener(v -> richEditor.setBgColor(Color.YELLOW));
        // 图片按钮点击监听
        findViewById(R.id.btn_image).setOnClickListener(v -> {
        });
        // 撤销按钮点击监听
        findViewById(R.id.btn_undo).setOnClickListener(v -> richEditor.undo());
        // 重做按钮点击监听
        findViewById(R.id.btn_redo).setOnClickListener(v -> richEditor.redo());
    }
}
