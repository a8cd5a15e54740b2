/*
 * Dialog for choosing an RGB colour with a ColorPickerView or a six-digit hex field, plus a white
 * or black theme, reported through ColorCallBack.onSelectColor when the submit button is tapped.
 * The constructor seeds the picker and field from the low 24 bits of DefaultColor and keeps its
 * top byte, which submit puts back in front of the picked RGB. The field color holds the current
 * pick: onColorChanged writes it and submit reads it. Typed hex goes afterTextChanged,
 * parseColorString, colorPicker.setColor, and the fromEditText flag stops the resulting
 * onColorChanged from rewriting the text being typed.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectDialog extends Dialog implements TextWatcher, ColorPickerView.OnColorChangedListener {
    /**
     * Current colour as an ARGB int; it stays 0 until the constructor parses the default colour.
     */
    int color;
    private Activity activity;
    /**
     * Set just before the picker is updated from typed hex and cleared at the end of
     * onColorChanged, so it covers exactly one change event.
     */
    private boolean fromEditText;
    private TextView tvTheme;
    ColorPickerView colorPicker;
    ColorPanelView newColorPanel;
    private EditText cpHex;
    /**
     * Only ever "white" or "black" once the constructor has run; submit passes it back as is.
     */
    private String Theme;

    public interface ColorCallBack {
        void onDissMiss();
        void onSelectColor(long Color,String Theme);
    }

    public ColorSelectDialog(Activity activity1, long DefaultColor, String Theme1, boolean initialColorAlpha, ColorCallBack onSave) {
        super(activity1, R.style.my_dialog);
        activity = activity1;
        Theme = Theme1;
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_color_select_layout, null);
        colorPicker = contentView.findViewById(R.id.cpv_color_picker_view);

        newColorPanel = contentView.findViewById(R.id.cpv_color_panel_new);

        cpHex = contentView.findViewById(R.id.cpv_hex);
        tvTheme = contentView.findViewById(R.id.tvTheme);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        TextView tvSubmit = contentView.findViewById(R.id.tvSubmit);
        ImageView ivUnfold = contentView.findViewById(R.id.ivUnfold);
        ivUnfold.setColorFilter(activity.getResources().getColor(R.color.help_text_color));
        Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_icon_9);
        // Any Theme other than "white", or one Util.isLocal accepts, is normalised to "black", so
        // later code only sees these two values.
        if (Util.isLocal(Theme) || Theme.equals("white")) {
            Theme = "white";
            tvTheme.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            if (drawable != null) {
                drawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
                tvTheme.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Theme = "black";
            tvTheme.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
            if (drawable != null) {
                drawable.setColorFilter(activity.getResources().getColor(R.color.black_text_clolor), PorterDuff.Mode.SRC_IN);
                tvTheme.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // Example: DefaultColor 0xFF336699 formats as "#FF336699", nine characters, so
        // color_prefix becomes "#FF"; a negative long formats as sixteen hex digits and leaves the
        // prefix empty.
        String defaultcolor = "#" + String.format("%08X", DefaultColor);
        String color_prefix = "";
        if (!Util.isLocal(defaultcolor) && defaultcolor.contains("#") && defaultcolor.length() == 9) {
            color_prefix = defaultcolor.substring(0, 3);//截取前三个字符
        }
        // color is still 0 at this point; the label background is painted again once the default
        // colour is parsed below.
        tvTheme.setBackground(BitmapUtil.getBgDrawable(color, Util.dp2px(activity, 6)));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; onSave is not called.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // An effectively final copy is needed because the anonymous listener cannot read
        // color_prefix, which is reassigned above.
        String finalColor_prefix = color_prefix;
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSave runs, so the callback sees it already
                // closed.
                if (isShowing()) {
                    dismiss();
                }
                // Rebuilds the result from the kept prefix and the picked RGB: prefix "#FF" with
                // color 0xFF336699 gives "FF336699", parsed as 4281558681; with an empty prefix
                // the long holds only the 24 RGB bits and its alpha byte is 0.
                long color = Long.parseLong(finalColor_prefix.replace("#", "") + String.format("%06X", (0xFFFFFF & ColorSelectDialog.this.color)), 16);
                onSave.onSelectColor(color, Theme);
            }
        });
        tvTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a two-entry menu anchored to tvTheme with the entry matching Theme
                // preselected.
                String defaultTheme = Util.isLocal(Theme) || Theme.equals("white") ? "白色图标文字" : "黑色图标文字";
                List<String> menus = new ArrayList<>();
                menus.add("白色图标文字");
                menus.add("黑色图标文字");
                DialogUtil.ShowCustomDefaultMenu(activity, tvTheme, defaultTheme, menus, new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        // Only the first entry maps to "white" and anything else to "black"; the
                        // branch below then repaints the label's text and icon in the matching
                        // colour.
                        Theme = Util.isLocal(menus.get(position)) || menus.get(position).equals("白色图标文字") ? "white" : "black";
                        Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_icon_9);
                        if (!Util.isLocal(Theme) && !Theme.equals("white")) {
                            Theme = "black";
                            tvTheme.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                            if (drawable != null) {
                                drawable.setColorFilter(activity.getResources().getColor(R.color.black_text_clolor), PorterDuff.Mode.SRC_IN);
                                tvTheme.setCompoundDrawables(drawable, null, null, null);
                            }
                        } else {
                            Theme = "white";
                            tvTheme.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
                            if (drawable != null) {
                                drawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
                                tvTheme.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    }
                    @Override
                    public void onDissMiss() {
                    }
                });
            }
        });
        // Same menu and repaint logic as the tvTheme handler, so a change to one must be made in
        // the other too.
        ivUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultTheme = Util.isLocal(Theme) || Theme.equals("white") ? "白色图标文字" : "黑色图标文字";
                List<String> menus = new ArrayList<>();
                menus.add("白色图标文字");
                menus.add("黑色图标文字");
                DialogUtil.ShowCustomDefaultMenu(activity, tvTheme, defaultTheme, menus, new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        Theme = Util.isLocal(menus.get(position)) || menus.get(position).equals("白色图标文字") ? "white" : "black";
                        Drawable drawable = BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_icon_9);
                        if (!Util.isLocal(Theme) && !Theme.equals("white")) {
                            Theme = "black";
                            tvTheme.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                            if (drawable != null) {
                                drawable.setColorFilter(activity.getResources().getColor(R.color.black_text_clolor), PorterDuff.Mode.SRC_IN);
                                tvTheme.setCompoundDrawables(drawable, null, null, null);
                            }
                        } else {
                            Theme = "white";
                            tvTheme.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
                            if (drawable != null) {
                                drawable.setColorFilter(activity.getResources().getColor(R.color.white_text_clolor), PorterDuff.Mode.SRC_IN);
                                tvTheme.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    }
                    @Override
                    public void onDissMiss() {

                    }
                });
            }
        });
        cpHex.addTextChangedListener(this);
        cpHex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus shows the keyboard; hiding it is left to the touch listener,
                // onColorChanged and dismiss.
                if (hasFocus) {
                    ((InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE)).showSoftInput(cpHex,
                            InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Caps the field at six hex digits, so typed input never carries alpha and
        // parseColorString always treats it as opaque.
        cpHex.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

       // Keeps only the RGB digits of DefaultColor, or uses 0 when initialColorAlpha is set:
       // 0xFF336699 gives "#336699" and 0 gives "#000000". The "#" is stripped again below, so the
       // branch always runs.
       String  color_s = "#"+String.format("%08X", initialColorAlpha ? 0: DefaultColor).substring(2);
        if (color_s.contains("#")) {
            color_s = color_s.replaceFirst("^#", "");//替换第一个 # 号
            // Six digits always get alpha 255, so "000000" becomes opaque black 0xFF000000.
            color = parseColorString(color_s);
            cpHex.setText(color_s);
            colorPicker.setColor(color);
            if (newColorPanel != null) newColorPanel.setColor(color);
            tvTheme.setBackground(BitmapUtil.getBgDrawable(color, Util.dp2px(activity, 6)));
        }

        colorPicker.setOnColorChangedListener(this);
        // The alpha slider is hidden because only the RGB part is kept; the alpha byte comes from
        // the prefix on submit.
        colorPicker.setAlphaSliderVisible(false);
        // The listener sits on the root view, so it only sees touches that the child views do not
        // consume.
        contentView.setOnTouchListener(onPickerTouchListener);
        setContentView(contentView);
    }

    private final View.OnTouchListener onPickerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // v is always contentView here, so this only tests whether the hex field has focus;
            // that touch is consumed to close the keyboard and drop focus.
            if (v != cpHex && cpHex.hasFocus()) {
                cpHex.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cpHex.getWindowToken(), 0);
                cpHex.clearFocus();
                return true;
            }

            return false;
        }
    };

    private void setHex(@ColorInt int color) {
        // Writes only the low 24 bits as six uppercase digits, e.g. 0xFF0A0B0C becomes "0A0B0C",
        // which fits the six-character filter.
        cpHex.setText(String.format("%06X", (0xFFFFFF & color)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the keyboard to be shown whenever the dialog window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits made while the field has focus reach the picker; text that setHex writes
        // while focus is still held parses back to the same opaque colour and is stopped by the
        // comparison below.
        if (cpHex.isFocused()) {
            // A non-hex character makes Integer.parseInt throw NumberFormatException, which is not
            // caught here; an empty field parses to opaque black.
            int color = parseColorString(s.toString());
            if (color != colorPicker.getColor()) {
                // Set before setColor so the onColorChanged call that follows skips setHex and
                // leaves the typed text alone.
                fromEditText = true;
                tvTheme.setBackground(BitmapUtil.getBgDrawable(color, Util.dp2px(activity, 6)));
                colorPicker.setColor(color, true);
            }
        }
    }

    @Override
    public void onColorChanged(int newColor) {
        color = newColor;
        if (newColorPanel != null) newColorPanel.setColor(color);
        // Picker changes rewrite the field and label background and take focus off the field; a
        // change that came from typing skips all of this.
        if (!fromEditText && cpHex != null) {
            setHex(color);
            tvTheme.setBackground(BitmapUtil.getBgDrawable(color, Util.dp2px(activity, 6)));
            if (cpHex.hasFocus()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cpHex.getWindowToken(), 0);
                cpHex.clearFocus();
            }
        }
        // Reset every time, so only the one change caused by typing is skipped.
        fromEditText = false;
    }

    /**
     * Hides the soft keyboard of a focused EditText before dismissing the dialog.
     */
    @Override
    public void dismiss() {
        // getCurrentFocus is read before super.dismiss, while the dialog still has a focused view
        // whose window token can close the keyboard.
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(getCurrentFocus()!=null){
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);}
        }
        super.dismiss();
    }

    /**
     * Picks the layout from the length after an optional leading "#"; lengths 0 to 6 are always
     * opaque, 7 and 8 carry alpha.
     */
    private int parseColorString(String colorString) throws NumberFormatException {
        if (colorString.startsWith("#")) {
            colorString = colorString.substring(1);//删除第一个字符
        }

        int alpha = -1, red = -1, green = -1, blue = -1;
        boolean isCorrectLength = true;

        // Empty input becomes opaque black.
        if (colorString.isEmpty()) {
            alpha = 255;
            red = 0;
            green = 0;
            blue = 0;
        } else if (colorString.length() == 1) {
            // One or two digits fill only blue: "5" gives 0xFF000005.
            int color_code = Integer.parseInt(colorString, 16);
            alpha = 255;
            red = 0;
            green = 0;
            blue = color_code;
        } else if (colorString.length() == 2) {
            alpha = 255;
            red = 0;
            green = 0;
            blue = Integer.parseInt(colorString, 16);
        } else if (colorString.length() == 3) {
            // Shorthand = alpha(opaque) + RGB(hex)
            alpha = 255;
            // Each of the three digits is used as the whole channel value: "abc" gives 0xFF0A0B0C.
            red = Integer.parseInt(colorString.substring(0, 1), 16);
            green = Integer.parseInt(colorString.substring(1, 2), 16);
            blue = Integer.parseInt(colorString.substring(2, 3), 16);
        } else if (colorString.length() == 4) {
            // Four digits fill green and blue: "1234" gives 0xFF001234.
            alpha = 255;
            red = 0;
            green = Integer.parseInt(colorString.substring(0, 2), 16);
            blue = Integer.parseInt(colorString.substring(2, 4), 16);
        } else if (colorString.length() == 5) {
            alpha = 255;
            // Five digits put the first on its own into red: "12345" gives 0xFF012345.
            red = Integer.parseInt(colorString.substring(0, 1), 16);
            green = Integer.parseInt(colorString.substring(1, 3), 16);
            blue = Integer.parseInt(colorString.substring(3, 5), 16);
        } else if (colorString.length() == 6) {
            // RGB (hex)
            alpha = 255;
            red = Integer.parseInt(colorString.substring(0, 2), 16);
            green = Integer.parseInt(colorString.substring(2, 4), 16);
            blue = Integer.parseInt(colorString.substring(4, 6), 16);
        } else if (colorString.length() == 7) {
            // Shorthand = Alpha + RGB(hex)
            alpha = Integer.parseInt(colorString.substring(0, 1), 16);
            // Seven digits give a one-digit alpha of 0 to 15: "F336699" gives 0x0F336699.
            red = Integer.parseInt(colorString.substring(1, 3), 16);
            green = Integer.parseInt(colorString.substring(3, 5), 16);
            blue = Integer.parseInt(colorString.substring(5, 7), 16);
        } else if (colorString.length() == 8) {
            // Alpha + RGB (hex)
            alpha = Integer.parseInt(colorString.substring(0, 2), 16);
            red = Integer.parseInt(colorString.substring(2, 4), 16);
            green = Integer.parseInt(colorString.substring(4, 6), 16);
            blue = Integer.parseInt(colorString.substring(6, 8), 16);
        } else {
            // Any other length returns -1, the same int as opaque white 0xFFFFFFFF.
            isCorrectLength = false;
        }

        if(isCorrectLength) return Color.argb(alpha, red, green, blue);
        else return -1;
    }
}
