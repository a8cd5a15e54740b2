/*
 * Runs the screen for writing a new ordinary note: a rich text editor with styling, image
 * insertion, skin changes, privacy and pin toggles, export and deletion. onCreate reads the
 * extras, wires the views in assignViews and applies the theme. Saving starts in LoadIng, which on
 * a worker thread turns the editor spans into FontBean items and copies each image into
 * KeyUtil.appFile under an MD5 name. It then builds the content JSON and posts message 0 to the
 * sumit handler, whose Submit stores the OrdinaryBean and picks the upload, share or export route.
 * onSaveInstanceState runs a parallel SaveLoad → SaveDate chain that only writes the local row.
 * Both chains share content, contentJson and imageList and lock on the activity, while flags such
 * as Export, isZip and isTxt must be set before LoadIng because Submit and the handler read them
 * later.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.databinding.OrdinaryEditActivityBinding;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ColorChoseDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通笔记
 */
public class EditOrdinaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Generated binding for ordinary_edit_activity. It holds every view used below, and this
     * activity is bound into the layout as the click handler through setCreateComm.
     */
    private OrdinaryEditActivityBinding binding;

    private static final int CHOOSE_PHOTO = 2000;

    /**
     * Theme currently applied to the screen. getBundle sets it from the extras, and only
     * setBackgroundColore replaces it afterwards. getEditData, the toolbar tints and the bitmap
     * export read it.
     */
    private ThemeBean background;
    /**
     * Key of the note row. getBundle fills it from the extras, but assignViews runs later and
     * overwrites it with the current time string. Submit, SaveDate and the delete path all look
     * rows up by this value.
     */
    private String note_id = "";
    private String type = "";
    /**
     * Theme handed to ThemeUntil.getCustomThemeBean whenever a bean is saved. It starts equal to
     * background and is replaced by the skin dialog's resolved choice.
     */
    private ThemeBean Theme;
    /**
     * Serialized content built by getContentJson. Submit and SaveDate pass it through
     * StringUtils.ChangeContent before storing it, and the CreateNote callbacks reuse the stored
     * value.
     */
    private String contentJson;
    /**
     * Editor content as FontBean items from getEditData. replaceBuffer rewrites its image file
     * paths to the MD5 names while images are copied.
     */
    private List<FontBean> content = new ArrayList<>();
    private int successNum = 0;

    /**
     * Title bar views that setBackgroundColore recolors: TextViews get a text color and ImageViews
     * get a color filter.
     */
    private List<Object> objectViews;

    private boolean SubmitStatus = false;
    /**
     * Image paths taken from content, walked in order by compressImage or SaveCompressImage. Each
     * save chain replaces the list before walking it.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Counter of images handled by LoadImage. It starts at zero, is only ever incremented, and is
     * compared against the list size to decide when to call CreateOrdianryHttp.
     */
    private int LoadAliOsNum = 0;

    private PopupWindow popupWindow;
    /**
     * Export mode chosen in showExportDialog. Export marks that saving should end in an export,
     * isZip picks the ZIP archive, and isTxt picks plain text. Submit and sumit case 1 read these
     * after the save finishes.
     */
    private Boolean Export = false;
    private boolean isZip = false;
    private boolean isTxt = false;
    /**
     * Team and private flags. Choosing private in the menu clears isTeam. Both drive the title
     * icon in setTitleLeftdw, and isPrivate becomes the bean's privacy "on"/"off".
     */
    private boolean isTeam;
    private boolean isPrivate;
    /**
     * Selects the share branch in Submit and sumit case 1, where noteShareBean is filled and a
     * share dialog is shown after 300 ms.
     */
    private boolean isShare = false;
    /**
     * Set to true before a save is started and passed to finish(boolean).
     */
    private boolean isSave = false;
    /**
     * Last non-zero selection end from the editor. setBackgroundColore uses it to refresh the
     * style icons after a theme change.
     */
    private int SelectionCurPos = 0;
    /**
     * Theme in effect before the skin dialog opened. ChangThemeTextColor compares it with
     * background to detect a change away from a custom theme.
     */
    private ThemeBean lastTheme;
    private boolean ShowSoft = false;
    /**
     * Span colors at the cursor, stored by ChangeSpanIcon as color strings or "". The colour
     * dialogs use them as their preselected value.
     */
    private String BackColor;
    private String TextColor;
    /**
     * Pinned state. It sets the top icon, the "on"/"off" top field, and top_at, which is the save
     * time when pinned and 0 otherwise.
     */
    private boolean isTop;
    /**
     * Cursor end recorded when the add-image button is pressed. Every picked photo is inserted at
     * this offset.
     */
    private int SelectEnd = 0;

    /**
     * Progress dialog shown by loading case 0 while the image export runs and dismissed in case 1.
     */
    private LoadingDialog loadingDailog;
    /**
     * Share payload. Submit serializes it into the upload service extras, and the share branches
     * fill in id, title and the "common_note" type.
     */
    private NoteShareBean noteShareBean = new NoteShareBean();
    /**
     * Request code matched in onActivityResult for the all-files access screen on Android R and
     * later.
     */
    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBundle has to run before assignViews because assignViews calls
        // setBackgroundColore(background) and also overwrites note_id. The ZoomMediaLoader is set
        // up here so the image preview started from sumit case 10 has a loader.
        super.onCreate(savedInstanceState);
        getBundle();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        binding = DataBindingUtil.setContentView(this, R.layout.ordinary_edit_activity);
        binding.setCreateComm(this);
        assignViews();
        setBackgroundColore(background);
    }

    private void assignViews() {
        // Builds the whole editor screen: the list of views to recolor, the default title,
        // listeners, undo/redo, the skin dialog, the pin toggle and the input length limit. It is
        // called once from onCreate after the binding exists.
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvTop);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);
        // Undo and redo start gray because the editor has no history yet. The TextWatcher below
        // recolors them after each edit.
        binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));

        // The default title is the formatted current time when the TitleIsNow preference is set,
        // and empty otherwise. An empty title makes Submit fall back to the first characters of
        // the body.
        String curreTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        if (SPUtil.getBoolean(KeyUtil.TitleIsNow)) {
            binding.tvTitle.setText(curreTime);
        } else {
            binding.tvTitle.setText(("" + ""));
        }
        // A fresh time-based id for each opened screen. Any row saved earlier from this screen by
        // SaveDate has the same id, so Submit updates that row instead of adding a second one.
        note_id = SystemUtil.getcurrentTimeMillis();
        binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
        // Touching the title area hides the keyboard. Returning false lets the touch go on to the
        // views' normal handling, so clicks still fire.
        binding.titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintKbTwo();
                return false;
            }
        });
        binding.tvTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintKbTwo();
                return false;
            }
        });
        // Fast repeat taps are dropped, and the keyboard is closed before the top-right menu is
        // anchored to tvMenu.
        binding.tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isFastClick()) return;
                hintKbTwo();
                ShowMenu(binding.tvMenu);
            }
        });
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(EditOrdinaryActivity.this);
        // Swaps the bottom bars with the keyboard state. While typing, the submit group and the
        // formatting bar are shown. Once the keyboard hides, the menu group and the read-mode
        // label return, and the label is refreshed with the word count.
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    binding.gpSubmit.setVisibility(View.VISIBLE);
                    binding.gpMenu.setVisibility(View.GONE);
                    binding.tvReadMode.setVisibility(View.GONE);
                    binding.rlBottomOperation.setVisibility(View.VISIBLE);
                } else {
                    binding.gpMenu.setVisibility(View.VISIBLE);
                    binding.gpSubmit.setVisibility(View.GONE);
                    binding.tvReadMode.setVisibility(View.VISIBLE);
                    binding.rlBottomOperation.setVisibility(View.GONE);
                    // Counts non-whitespace characters minus image spans. For example, "ab cd"
                    // with no images shows "4  字".
                    int wordCount = countTextWithoutImageSpans(binding.richEditText.getText());
                    binding.tvReadMode.setText(wordCount + "  字");
                }
            }
        });
        // When the editor loses focus, the keyboard is closed explicitly so it does not stay up
        // over the menu bar.
        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {    //文字输入框失去焦点事件监听
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    KeyboardUtil.closeSoftKeyboard(view);
                }
            }
        });
        binding.richEditText.setUndoRedoEnable(true); // 开启撤销，重做。
        binding.tvSkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKbTwo();
                // The current theme is remembered before the dialog can change it, so
                // ChangThemeTextColor can tell whether the user left a custom theme.
                lastTheme = background;
                SkinDialog dialog = new SkinDialog(activity, background);
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isSetingColor, String skin, long colorcode, String CustomStyle) {
                        ThemeBean bean = new ThemeBean();
                        // With a custom colour, the current theme name is kept and only the custom
                        // fields change. Otherwise the named skin is used. Custom_theme becomes
                        // "on" or "off" to match.
                        if (isSetingColor) {
                            bean.setTheme(background.getTheme());
                        } else {
                            bean.setTheme(skin);
                        }
                        bean.setCustom_style(CustomStyle);
                        bean.setCustom_theme(isSetingColor ? "on" : "off");
                        bean.setCustom_bg_color(colorcode);
                        // The resolved theme goes into Theme for saving and is applied at once
                        // through setBackgroundColore, which also replaces background.
                        ThemeBean SkinBean = ThemeUntil.getTheme(activity, bean);
                        Theme = SkinBean;
                        setBackgroundColore(SkinBean);

                    }
                });
                // Makes the skin dialog a full-width sheet attached to the bottom of the screen.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(attributes);
                dialog.show();
            }
        });
        setBackgroundColore(background);
        // Flips the pin state and swaps the icon. The saved bean reads isTop only when Submit or
        // SaveDate runs.
        binding.tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTop = !isTop;
                binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
            }
        });
        binding.llTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKbTwo();
                showReNameDialog();
            }
        });

        // A selection end of 0 is ignored, so placing the cursor at the very start keeps the last
        // icon state. Otherwise the position is stored and the bold, underline, strikethrough and
        // italic icons are refreshed for it.
        binding.richEditText.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onChange(int selectionEnd) {
                if (selectionEnd == 0) return;
                SelectionCurPos = selectionEnd;
                ChangeSpanIcon(selectionEnd);
            }
        });

        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit, tvRedo's tint follows undoNull() and tvUndo's tint follows
                // redoNUll(). When the check is true, the button takes the theme's main text
                // colour (black for black themes); otherwise it stays gray.
                binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? (ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor())) : activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? (ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor())) : activity.getResources().getColor(R.color.text_gay_color));


            }
        });
        // Posted so it runs after the editor is attached and laid out. It focuses the editor,
        // empties it and puts the cursor at offset 0.
        binding.richEditText.post(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.requestFocus();
                binding.richEditText.setText("");
                binding.richEditText.setSelection(0);
            }
        });
        // Caps typed input at KeyUtil.Commom_Max_Length through the project's
        // InPutMaxLengthFilter. This replaces any filters already set on the editor.
        InPutMaxLengthFilter maxLengthFilter = new InPutMaxLengthFilter();
        maxLengthFilter.setMax(KeyUtil.Commom_Max_Length);
        binding.richEditText.setFilters(new InputFilter[]{maxLengthFilter});

    }

    private void getBundle() {
        // Reads the launch extras. With no extras it returns at once and leaves background,
        // lastTheme and Theme unset. Otherwise all three start as the same theme parsed from the
        // "background" JSON string.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        String backgroundJson = bundle.getString("background");
        ThemeBean bean = ThemeUntil.getThemeStr(activity, backgroundJson);
        background = bean;
        lastTheme = background;
        Theme = background;
        note_id = bundle.getString("note_id");
        type = bundle.getString("type");
    }

    /**
     * Starts the editor with a theme JSON string and a type. No note_id is passed, so getBundle
     * reads null for it, and assignViews then assigns a time-based id.
     */
    public static void gotoActivity(Activity activity, String background, String type) {
        Intent intent = new Intent(activity, EditOrdinaryActivity.class);
        intent.putExtra("background", background);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /**
     * 重新设置皮肤
     */
    public void setBackgroundColore(ThemeBean backGroundbean) {
        // Repaints the chrome for a theme in three branches: night mode, a custom theme (white or
        // black icons depending on custom_style), and the default theme. It then sets the status
        // bar, the undo/redo tints and the privacy icon. The theme is stored into background
        // before ChangeSpanIcon and ChangThemeTextColor run, because the latter reads background.
        ThemeBean bean = ThemeUntil.getTheme(activity, backGroundbean);
        // In night mode the theme's title and content colours are ignored. Fixed light and dark
        // resources are used, and ImageView filters are cleared.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.read_mode_icon);
            drawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
            binding.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));
            for (Object o : objectViews) {
                if (o instanceof TextView) {
                    ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (o instanceof ImageView) {
                    ((ImageView) o).setColorFilter(null);
                }
            }
        } else {
            // Custom theme branch, taken when Util.isLocal is false for custom_theme and its value
            // is "on". A custom_style of "black" gives black text and icons. Any other style, or
            // one for which Util.isLocal holds, gives white.
            if(!Util.isLocal(backGroundbean.getCustom_theme()) && backGroundbean.getCustom_theme().equals("on")) {
                for (Object o : objectViews) {
                    if (Util.isLocal(backGroundbean.getCustom_style()) || !backGroundbean.getCustom_style().equals("black")) {
                        if (o instanceof TextView) {
                            ((TextView) o).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (o instanceof ImageView) {
                            ((ImageView) o).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    } else {
                        if (o instanceof TextView) {
                            ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (o instanceof ImageView) {
                            ((ImageView) o).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    }
                }
                // The read-mode label and its tinted icon follow the same white-or-black choice as
                // the title bar views.
                if (Util.isLocal(backGroundbean.getCustom_style()) || !backGroundbean.getCustom_style().equals("black")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                    drawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                    drawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                }
            }else{
                Drawable drawable = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                drawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                for (Object o : objectViews) {
                    if (o instanceof TextView) {
                        ((TextView) o).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (o instanceof ImageView) {
                        ((ImageView) o).setColorFilter(null);
                    }
                }
            }
            // Title and content backgrounds come from the resolved bean's colour strings, but only
            // outside night mode.
            binding.titleLayout.setBackgroundColor(Color.parseColor(bean.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(bean.getContentcolor()));
        }
        // Status bar colour and light or dark bar icons come from the resolved theme. They are
        // applied only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, bean)));
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, bean));
        }
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? (ThemeUntil.isBlackTheme(backGroundbean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(backGroundbean.getMainTextColor())) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? (ThemeUntil.isBlackTheme(backGroundbean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(backGroundbean.getMainTextColor())) : activity.getResources().getColor(R.color.text_gay_color));
        setTitleLeftdw(backGroundbean);
        background = backGroundbean;
        ChangeSpanIcon(SelectionCurPos);
        ChangThemeTextColor();
    }

    //设置公私密等
    public void setTitleLeftdw(ThemeBean backGroudnbean) {
        // Chooses the title-bar badge. Private wins over team. With neither flag set, the badge is
        // hidden and its drawable cleared. On "theme8" in night mode, the badge is tinted white.
        ThemeBean bean = ThemeUntil.getTheme(activity, backGroudnbean);
        Drawable drawable = null;
        if (isPrivate) {
            drawable = context.getResources().getDrawable(ThemeUntil.getResource(bean.getLeft_Lock_icon(), context));
        } else if (isTeam) {
            drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(bean.getLeft_Team_icon(), activity));
        }
        if (drawable == null) {
            binding.ivTeamOrPrivate.setVisibility(View.GONE);
            binding.ivTeamOrPrivate.setImageDrawable(null);
        } else {
            Drawable newDrawable = null;
            if (bean.getTheme().equals("theme8")) {
                newDrawable = SPUtil.getBoolean(KeyUtil.isNight) ? BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE)) : drawable;
            } else {
                newDrawable = drawable;
            }
            binding.ivTeamOrPrivate.setVisibility(View.VISIBLE);
            binding.ivTeamOrPrivate.setImageDrawable(newDrawable);
        }
    }

    /**
     * Builds the note's top-right menu and acts on the chosen item. The switch compares the item's
     * label text, so each label must match its case string exactly. The pin item's label and icon
     * come from the current isTop.
     */
    public void ShowMenu(View view) {
        List<MenuItemBean> list = new ArrayList<>();
        list.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("设置私密", R.mipmap.pt_sm, true));
        list.add(new MenuItemBean("复制到", R.mipmap.pt_fz, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("分享", R.mipmap.pt_fx, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean(isTop ? "取消置顶" : "置顶", isTop ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("移动到", R.mipmap.pt_yd, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        list.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        DialogUtil.ShowRightTopMenuDialog(activity, view, list, Util.dp2px(activity, 185), new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean item) {
                switch (item.getContent()) {
                    case "重命名该便签":
                        showReNameDialog();
                        break;
                    case "设置私密":
                        // Free users get the VIP dialog instead. Otherwise privacy is toggled,
                        // team is turned off, and the badge is redrawn.
                        if (RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }
                        isPrivate = !isPrivate;
                        isTeam = false;
                        setTitleLeftdw(background);
                        break;

                    case "导出当前便签":
                        // Export needs the storage permission check to pass and the activity to
                        // still be alive before the format sheet is shown.
                        if (!Util.getpermission(activity)) return;
                        if (!activity.isFinishing()) {
                            showExportDialog();
                        }
                        break;
                    case "分享":
                        // Every share path ends with a toast: not logged in, no network, or note
                        // not yet uploaded. None of them reaches the share dialog from here.
                        if(RoleCheckUtil.isAnonymity()){
                            ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                            return;
                        }
                        if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                            return;
                        }
                        ToastUtil.show("当前便签未上传,上传后再进行分享操作");
                        return;
                    case "移动到":
                        break;
                    case "复制到":
                        break;
                    case "置顶":
                    case "取消置顶":
                        // Toggles pinning the same way as the tvTop button, run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isTop = !isTop;
                                binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
                            }
                        });
                        break;
                    case "当前便签历史记录":
                        break;
                    case "删除该便签":
                        showDialog();
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    //删除便签弹窗
    public void showDialog() {
        // Removes any stored draft row and folder link for this id, then closes the screen.
        OrdinaryBean draftBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        // The lookups use note_id, which assignViews set to the screen's open time, so they only
        // match rows written earlier from this screen, for example by SaveDate. Either lookup may
        // find nothing, and each delete is skipped in that case.
        if (draftBean != null) {
            OrdinaryUntils.getInstance().delete(draftBean);
        }
        NoteWithinFolderBean draftFolder = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id);
        if (draftFolder != null) {
            NoteWithinFolderBeanUntils.getInstance().delete(draftFolder);
        }
        ToastUtil.show("删除成功");
        finish(isSave);
    }

    /**
     * 显示修改便签名称弹窗
     */
    public void showReNameDialog() {
        // Opens a centred dialog pre-filled with the current title. The confirmed text replaces
        // the title, which Submit later stores as the bean title.
        EditTextDialog dialog = new EditTextDialog(activity, binding.tvTitle.getText().toString());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String SkinStr) {
                binding.tvTitle.setText(SkinStr);
            }
        });
        dialog.setFocus();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }


    /**
     * Sets the window's alpha; values from 0 (transparent) to 1 (opaque) dim or restore the whole
     * activity window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Click handler for the toolbar and bottom-bar views bound in the layout. The formatting
     * buttons call the matching RichEditText operation on the current selection or typing
     * position. The back and submit buttons start a save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // An empty editor closes the screen without saving. Otherwise the fast-click guard
                // applies and BackJudge starts the save.
                if (TextUtils.isEmpty(binding.richEditText.getText().toString())) {
                    finish(isSave);
                } else {
                    if (Util.isFastClick()) return;
                    isSave = true;
                    BackJudge();
                }
                break;
            case R.id.ivStrikethrough:
                binding.richEditText.toggleStrikethrough();
                break;
            case R.id.ivUnderline:
                binding.richEditText.toggleUnderline();
                break;
            case R.id.ivItalic:
                binding.richEditText.toggleItalic();
                break;
            case R.id.ivBold:
                binding.richEditText.setTextBold();
                break;
            case R.id.ivTextColor:
                hintKbTwo();
                ColorChoseDialog colorChoseDialog = new ColorChoseDialog(activity);
                // The picker opens with the colour found at the cursor by ChangeSpanIcon, and the
                // chosen colour string is parsed and applied as the text colour.
                colorChoseDialog.SetDefaultColor(TextColor);
                colorChoseDialog.setType(true);
                colorChoseDialog.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String selectColor) {
                        binding.richEditText.setCommTextColor(Color.parseColor(selectColor));
                    }
                });
                colorChoseDialog.show();
                break;
            case R.id.ivBackgroundColor:
                hintKbTwo();
                ColorChoseDialog colorChoseDialog2 = new ColorChoseDialog(activity);
                colorChoseDialog2.setType(false);
                colorChoseDialog2.SetDefaultColor(BackColor);
                colorChoseDialog2.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String selectColor) {
                        // The picker returns the string "0" to mean no background colour. That is
                        // passed on as colour 0, because Color.parseColor would reject it.
                        if (selectColor.equals("0")) {
                            binding.richEditText.setCommTextBackgroundColor(0);
                            return;
                        }
                        binding.richEditText.setCommTextBackgroundColor(Color.parseColor(selectColor));
                    }
                });
                colorChoseDialog2.show();
                break;
            case R.id.ivFontSziePlus:
                binding.richEditText.setTextSizeSugment(true);
                break;
            case R.id.ivFontSzieMin:
                binding.richEditText.setTextSizeSugment(false);
                break;
            case R.id.tvUndo:
                binding.richEditText.undo();
                break;
            case R.id.tvRedo:
                binding.richEditText.redo();
                break;
            case R.id.tvAddImg:  //添加图片
                {
                    // The insertion point is captured before the keyboard is hidden and the
                    // permission flow starts, because addPhoto inserts every picked image at
                    // SelectEnd.
                    SelectEnd = binding.richEditText.getSelectionEnd();
                    hintKbTwo();
                    XXPermissions.with(this)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .permission(Permission.READ_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // addPhoto runs only when both storage permissions are
                                    // granted. A permanent denial sends the user to the app's
                                    // permission settings.
                                    if (allGranted) {
                                        Log.e(TAG, "onGranted: 获取权限成功！");
                                        addPhoto();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                        // 如果是被拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(EditOrdinaryActivity.this, permissions);
                                    } else {
                                        Log.e(TAG, "onDenied: 权限获取失败");
                                    }
                                }
                            });
                }
                break;
            case R.id.tvSubmit:
                {
                    // Submitting an empty note only shows a toast. Otherwise the fast-click guard
                    // applies and the save chain starts.
                    if (TextUtils.isEmpty(binding.richEditText.getText().toString())) {
                        ToastUtil.show("请输入内容");
                        return;
                    }
                    if (Util.isFastClick()) return;
                    isSave = true;
                    LoadIng();
                }
                break;
        }
    }

    //确定提交
    public void Submit() {
        // Writes the note on the main thread after sumit receives message 0, then chooses what
        // follows. The row with the same note_id is reused when present. VIP users who are online
        // either hand off to LoadImageService when the note has images, or create it on the server
        // through CreateOrdianryHttp. Everyone else gets a CHANGE_DATE broadcast and then the
        // share, export or plain close path.
        contentJson = StringUtils.ChangeContent(contentJson);
        OrdinaryBean tempBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (tempBean == null) {
            tempBean = new OrdinaryBean();
        }
        OrdinaryBean bean = tempBean;
        bean.setNote_id(note_id);
        // When Util.isLocal holds for the title, the first six non-image characters of the body
        // are used. For example, "Hello world" becomes "Hello ".
        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            bean.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
        } else {
            bean.setTitle(binding.tvTitle.getText().toString());
        }
        bean.setContent(contentJson);
        bean.setPrivacy(isPrivate ? "on" : "off");
        bean.setVisibility("on");
        bean.setTop(isTop ? "on" : "off");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDelete_at(0);
        // ThemeUntil.getCustomThemeBean may return a different bean that carries the custom theme.
        // Any object that is not an OrdinaryBean is ignored and the original bean is kept.
        Object object = ThemeUntil.getCustomThemeBean(bean, Theme);
        if (object != null && object instanceof OrdinaryBean) {
            bean = (OrdinaryBean) object;
        }
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTop_at(isTop ? SystemUtil.getlongcurrentTimeMillis() : 0);
        // The bean is stamped as a "create" change and compared before the insert, and then linked
        // to the folder saved in the Show_Folder_id preference. Util.isLocal holding for that
        // preference means the note gets an empty folder id.
        ConversionBean.setLocalUpdataData(bean, "create");
        DataComparisonUtil.DataComparisonComm(bean);
        OrdinaryUntils.getInstance().insert(bean);
        StringUtils.setTitleString();
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "common_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        if (Util.isVip() && NetUtil.isNetConnected(activity)) {
            // With images, the upload is delegated to LoadImageService and the screen closes. The
            // extras carry the id, team, share and export flags and the serialized share payload.
            // The service reads the note back by that id.
            if (StringUtils.getImageList(bean.getContent()).size() != 0 || !Util.isVip()) {
                OrdinaryFragment.sendSearchCompletesBroadcast(activity);
                Intent intent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "comm");
                bundle.putString("id", bean.getNote_id());
                StringUtils.setLoading(bean.getNote_id());
                bundle.putBoolean("team", isTeam);
                bundle.putBoolean("Share", isShare);
                bundle.putBoolean("Exprot", Export);
                bundle.putString("ExProtType", isZip ? "ZIP" : "TXT");
                bundle.putString("noteShareStr", JSONObject.toJSONString(noteShareBean));
                intent.putExtras(bundle);
                BaseApplication.getInstance().startService(intent);
                finish(isSave);
                return;
            } else {
                CreateOrdianryHttp(bean);
                return;
            }
        } else {
            // Offline or non-VIP: the list is told to refresh. Both "id" and "oldid" carry the
            // same local id, since no server id exists yet.
            Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
            intent.putExtra("id", bean.getNote_id());
            intent.putExtra("oldid", bean.getNote_id());
            sendBroadcast(intent);
            if (isShare) {
                // Sharing needs a connection and a server id. Without either, the user is told why
                // and the screen closes.
                if(!NetUtil.isNetConnected(activity)){
                    ToastUtil.show("未检测到网络连接,请检查网络正常后再进行操作。");
                    finish(isSave);
                    return;
                }
                if(Util.isLocal(bean.getServer_id())){
                    ToastUtil.show("当前便签未上传，请上传后再进行操作。");
                    finish(isSave);
                    return;
                }
                if(noteShareBean == null){
                    noteShareBean = new NoteShareBean();
                }
                noteShareBean.setNote_id(bean.getNote_id());
                noteShareBean.setNote_title(bean.getTitle());
                noteShareBean.setNote_type("common_note");
                // The share dialog is shown 300 ms later through ShareNoteUtil rather than from
                // this activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                    }
                },300);
            } else if (Export) {
                // Export is handed to sumit case 1 with the note id, and the return skips the
                // finish below because case 1 closes the screen itself.
                Message message = new Message();
                message.what = 1;
                message.obj = bean.getNote_id();
                sumit.sendMessage(message);
                return;
            }
        }
        finish(isSave);
    }

    /**
     * Main-thread handler that sequences the save. 0 runs Submit. 1 finishes after storage: it
     * shares, exports or broadcasts a data change, then closes. 5 uploads the note's images on a
     * worker thread. 10 previews one image. It is created with the activity, so its messages run
     * on the main thread.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Submit();
                    break;
                case 1:
                    // The note is re-read by id because CreateNote may have replaced the local row
                    // with one keyed by the server id. A missing row stops here without closing
                    // the screen.
                    if (isShare) {
                        OrdinaryBean orbean = OrdinaryUntils.getInstance().selectNoteId((String) msg.obj);
                        if (orbean == null) return false;
                        if(noteShareBean == null){
                            noteShareBean = new NoteShareBean();
                        }
                        noteShareBean.setNote_id(orbean.getNote_id());
                        noteShareBean.setNote_title(orbean.getTitle());
                        noteShareBean.setNote_type("common_note");
                        finish(isSave);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                            }
                        },300);
                    } else {
                        if (Export) {
                            if (isTxt) {
                                // The text export is named after the title plus the current
                                // milliseconds, for example "Notes-1700000000000.txt" in
                                // KeyUtil.appFile. The body comes from StringUtils.getCopyContent
                                // of the stored content.
                                StringBuilder fileName = new StringBuilder(binding.tvTitle.getText()).append("-" + System.currentTimeMillis()).append(".txt");
                                File file = new File(KeyUtil.appFile, fileName.toString());
                                OrdinaryBean orbean = OrdinaryUntils.getInstance().selectNoteId((String) msg.obj);
                                String str = StringUtils.getCopyContent(orbean.getContent());
                                FileUtils.saveAsFileWriter(file.getPath(), str);
                                if (TextUtils.isEmpty(file.getPath())) {
                                    ToastUtil.show("文件不存在，请重新选择");
                                } else {
                                    Uri uri = null;
                                    // Android N and later, and HarmonyOS, need a FileProvider
                                    // content URI to share a file. Older systems accept a plain
                                    // file URI.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                                        uri = Uri.fromFile(file);
                                    } else {
                                        // SDK版本>=24 时使用FileProvider
                                        uri = FileProvider.getUriForFile(activity, "com.solbeto.aiyanote.fileprovider", file);
                                    }
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    share.setType("*/*");
                                    activity.startActivity(Intent.createChooser(share, "分享"));
                                    ToastUtil.show("保存路径为" + file);
                                    finish(isSave);
                                }
                            } else {
                                // ZIP and any other non-text export go through ExportUtils. Only
                                // its success callback clears Export, shows the path and closes
                                // the screen.
                                ExportUtils.getInstance().ExportCommNote((String) msg.obj, isZip, new ExportUtils.CallBack() {
                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(String str) {
                                        Export = false;
                                        ToastUtil.show("保存路径为" + str);
                                        finish(isSave);
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            }
                        } else {
                            // A plain save only tells the list that data changed and closes.
                            OrdinaryFragment.sendDataChangeBroadcast(EditOrdinaryActivity.this.activity);
                            finish(isSave);
                        }
                    }
                    break;
                case 5:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The database read and the upload chain run off the main thread,
                            // while the screen is closed straight away if it is not already
                            // finishing.
                            OrdinaryBean info = OrdinaryUntils.getInstance().selectNoteId((String) msg.obj);
                            List<String> imageList = StringUtils.getImageList(info.getContent());
                            if (!imageList.isEmpty()) {
                                LoadImage(imageList, 0, info);
                            }
                        }
                    }).start();
                    if (!activity.isFinishing()) {
                        finish(isSave);
                    }
                    break;
                case 10: {
                    String path = (String) msg.obj;
                    List<ImageViewInfo> list = new ArrayList<>();
                    list.add(new ImageViewInfo(path));
                    // Opens the full-screen preview for the single tapped image. With one item,
                    // the current index is 0.
                    GPreviewBuilder.from(activity)
                            .setData(list)
                            .setCurrentIndex((list.size() - 1))
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
                }
            }
            return false;
        }
    });


    private void LoadIng() {
        // Starts the full save. It requests the activity's finish and then does the work on a
        // worker thread that keeps running after that request. Locking on the activity keeps this
        // chain and SaveLoad from changing content, imageList and contentJson at the same time. A
        // note without images goes straight to message 0; otherwise compressImage copies the
        // images first.
        hintKbTwo();
        finish(isSave);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EditOrdinaryActivity.this) {
                    content = getEditData();
                    if (!imageList.isEmpty()) {
                        imageList.clear();
                    }
                    imageList = StringUtils.getContentImages(content);
                    if (imageList.size() > 0) { //只有当便签内存在图片时才进行耗时操作
                        compressImage(imageList, 0);
                    } else {   // 便签没有图片时直接进行下一步操作。
                        contentJson = getContentJson(content);
                        Message message = new Message();
                        message.what = 0;
                        sumit.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Processes the image at index; callers must pass an index inside the list. NotecopyFile calls
     * back here with index + 1 until every image is done.
     */
    private void compressImage(List<String> path, int index) {
        this.ailiOss(path.get(index), path, index);
    }

    public void ailiOss(String s, List<String> path, int index) {
        // Paths containing ".gif" and all other paths are passed to NotecopyFile in the same way.
        File file = new File(s);
        if (s.contains(".gif")) {
            NotecopyFile(file, path, index);
        } else {
            NotecopyFile(file, path, index);
        }
    }


    /**
     * Copies one image into the note folder under a content-derived name, then moves on to the
     * next image or finishes. The extension is the last four characters of the path:
     * "/a/photo.png" gives ".png", and "/a/photo.jpeg" gives "jpeg". A path of four characters or
     * fewer gets ".png".
     */
    private void NotecopyFile(File file, List<String> path, int index) {    //复制图片至便签文件夹
        String name = file.getPath();
        String extension = "";
        if (name.length() <= 4) {
            extension = ".png";
        } else {
            extension = name.substring(name.length() - 4);
        }
        // The name is the file's MD5 plus the extension, so two copies of the same picture map to
        // one file. The content items are pointed at this name before the copy.
        String fileName = MD5Utils.getFileMD5(file) + extension;
        content = replaceBuffer(content, name, fileName);
        File appDir = new File(KeyUtil.appFile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File newFile = new File(appDir, fileName);
        // The copy is skipped when a file with that name already exists. That only happens for
        // identical content, so the existing copy is kept.
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(name, newFile.getPath());
            LogUtil.i("提交时图片不存在 " + newFile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        // StringUtils.ChangeMagnify is given the old path, the new path and the editor.
        StringUtils.ChangeMagnify(name, newFile.getPath(), binding.richEditText);
        // After the last image, the JSON is built and Submit is queued. For two images, index 0
        // recurses with index 1, which sends message 0. The recursion depth equals the number of
        // images.
        if (index + 1 >= path.size()) {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        } else {
            int newindex = index + 1;
            compressImage(path, newindex);
        }
    }


    /**
     * Renames one image reference across the content list. Any null argument returns null. Null
     * items are dropped, items for which Util.isLocal holds on the file path are kept unchanged,
     * and items whose path equals names get imgName. The returned list is new but holds the same
     * FontBean objects, which are changed in place.
     */
    public static List<FontBean> replaceBuffer(List<FontBean> content, String names, String imgName) {
        if (content == null || names == null || imgName == null) {
            return null;
        }
        List<FontBean> fontBeans = new ArrayList<>();
        for (FontBean fontBean : content) {
            if (fontBean == null) {
                continue;
            }
            if (Util.isLocal(fontBean.getFilepath())) {
                fontBeans.add(fontBean);
            } else {
                if (fontBean.getFilepath().equals(names)) {
                    fontBean.setFilepath(imgName);
                }
                fontBeans.add(fontBean);
            }
        }
        return fontBeans;
    }


    //普通便签
    private void CreateOrdianryHttp(OrdinaryBean bean) {
        // A local note is always created on the server with analyze 0.
        CreateNote(0, bean);
    }

    /**
     * Creates the note on the server. LoadNoteShowUtil marks the local id as uploading until
     * either callback clears it. On "OperationSuccess", the local row is replaced by one keyed by
     * the server note_id. Operation records and the folder link are moved to it, then team setup
     * runs or message 1 is sent, and the list is refreshed. When the request fails, the local row
     * is updated and message 1 is sent. Any other code only clears the uploading mark.
     */
    public void CreateNote(int analyze, OrdinaryBean oldbean) {
        LoadNoteShowUtil.AddString(oldbean.getNote_id());
        PostRequest Retrofit = Api.getSingleton().CreateOrDianary(oldbean);
        HttpRequest.getSingleton().okhttpPost(Retrofit, new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                JSONObject object = JSONObject.parseObject(data);
                String code = object.getString("code");
                String msg = object.getString("msg");
                LoadNoteShowUtil.removeKey(oldbean.getNote_id());
                if (code.equals("OperationSuccess")) {
                    String note_id = object.getString("note_id");
                    long create_at = object.getLong("create_at");
                    LogUtil.i("成功==" + data);
                    // The new bean uses the server id as both note_id and server_id and takes its
                    // timestamps from the server's create_at. The title rules match Submit.
                    OrdinaryBean bean = new OrdinaryBean();
                    bean.setNote_id(note_id);
                    if (Util.isLocal(binding.tvTitle.getText().toString())) {
                        bean.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
                    } else {
                        bean.setTitle(binding.tvTitle.getText().toString());
                    }
                    bean.setContent(contentJson);
                    bean.setPrivacy(isPrivate ? "on" : "off");
                    bean.setServer_id(note_id);
                    bean.setVisibility("on");
                    bean.setTop(isTop ? "on" : "off");
                    bean.setCreate_at(create_at);
                    bean.setDelete_at(0);
                    Object object1 = ThemeUntil.getCustomThemeBean(bean, Theme);
                    if (object1 != null && object1 instanceof OrdinaryBean) {
                        bean = (OrdinaryBean) object1;
                    }
                    bean.setUpdate_at(create_at);
                    bean.setTop_at(bean.getTop().equals("on") ? create_at : 0);

                    // Pending operation records for the old local id are re-pointed to the server
                    // id. When there are none, the bean goes through DataComparisonComm instead.
                    List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId(oldbean.getTeam_id(), oldbean.getNote_id());
                    if (!list.isEmpty()) {
                        for (OperatingRecordBean record : list) {
                            record.setServer_id(note_id);
                            OperatingRecordUntils.getInstance().insertServer(record);
                        }
                    } else {
                        DataComparisonUtil.DataComparisonComm(bean);
                    }
                    // The old row is deleted before the server-keyed row is inserted, so the note
                    // does not appear twice under two ids.
                    OrdinaryUntils.getInstance().delete(oldbean);
                    OrdinaryUntils.getInstance().insert(bean);
                    // The folder of the old link is looked up before the move. Without a link,
                    // moveFolder gets an empty folder id.
                    NoteWithinFolderBean folderbean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldbean.getNote_id());
                    String folderId = "";
                    if (folderbean != null) {
                        folderId = folderbean.getFolder_id();
                    }
                    OrdinaryBean finalbean = bean;
                    // Both moveFolder outcomes do the same follow-up: they drop the old link, set
                    // up the team or send message 1, and broadcast the new id.
                    FolderOperationUtil.getInstance().moveFolder(folderId, bean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            NoteWithinFolderBeanUntils.getInstance().delete(folderbean);
                            if (isTeam) {
                                teamHttp(finalbean.getNote_id());
                            } else {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = finalbean.getNote_id();
                                sumit.sendMessage(message);
                            }
                            Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
                            intent.putExtra("id", finalbean.getNote_id());
                            intent.putExtra("oldid", finalbean.getNote_id());
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onFailed() {
                            NoteWithinFolderBeanUntils.getInstance().delete(folderbean);
                            if (isTeam) {
                                teamHttp(finalbean.getNote_id());
                            } else {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = finalbean.getNote_id();
                                sumit.sendMessage(message);
                            }
                            Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
                            intent.putExtra("id", finalbean.getNote_id());
                            intent.putExtra("oldid", finalbean.getNote_id());
                            sendBroadcast(intent);
                        }
                    });

                }
            }

            @Override
            public void onFailed(String msg) {
                LoadNoteShowUtil.removeKey(oldbean.getNote_id());
                // Relies on the local row Submit inserted under the same id. The fields are
                // rebuilt as in Submit, but the change is stamped as "content", not "create".
                OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(oldbean.getNote_id());
                if (Util.isLocal(binding.tvTitle.getText().toString())) {
                    bean.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
                } else {
                    bean.setTitle(binding.tvTitle.getText().toString());
                }
                bean.setContent(contentJson);
                bean.setPrivacy(isPrivate ? "on" : "off");
                bean.setVisibility("on");
                bean.setTop(isTop ? "on" : "off");
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                bean.setDelete_at(0);
                Object object = ThemeUntil.getCustomThemeBean(bean, Theme);
                if (object != null && object instanceof OrdinaryBean) {
                    bean = (OrdinaryBean) object;
                }
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                bean.setTop_at(isTop ? SystemUtil.getlongcurrentTimeMillis() : 0);
                ConversionBean.setLocalUpdataData(bean, "content");
                DataComparisonUtil.DataComparisonComm(bean);
                // Both values of analyze lead to the same insert.
                if (analyze == 1) {
                    OrdinaryUntils.getInstance().insert(bean);
                } else {
                    OrdinaryUntils.getInstance().insert(bean);
                }
                Intent intent = new Intent(OrdinaryFragment.CHANGE_DATE);
                intent.putExtra("id", bean.getNote_id());
                intent.putExtra("oldid", bean.getNote_id());
                sendBroadcast(intent);
                Message message = new Message();
                message.what = 1;
                message.obj = bean.getNote_id();
                sumit.sendMessage(message);
            }
        });
    }


    /**
     * Turns the stored note into a team note through a PUT request. On success, the server's
     * team_id and update_at are stored, privacy is switched off, and MainActivity gets the team
     * code. On failure, the note still gets privacy off and a team_id made from the current time.
     * Both paths send message 1.
     */
    public void teamHttp(String ids) {
        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(ids);
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().NoteTeam(bean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String data) {
                JSONObject object = JSONObject.parseObject(data);
                String team_id = object.getString("team_id");
                String team_code = object.getString("team_code");
                long update_at = object.getLong("update_at");
                bean.setPrivacy("off");
                bean.setTeam_id(team_id);
                bean.setUpdate_at(update_at);
                DataComparisonUtil.DataComparisonComm(bean);
                OrdinaryUntils.getInstance().insert(bean);
                MainActivity.sendSetTeamCodeBroadcast(activity, team_code);
                Message message = new Message();
                message.what = 1;
                message.obj = bean.getNote_id();
                sumit.sendMessage(message);
            }

            @Override
            public void onFailed(String msg) {
                bean.setPrivacy("off");
                bean.setTeam_id(SystemUtil.getcurrentTimeMillis());
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                DataComparisonUtil.DataComparisonComm(bean);
                OrdinaryUntils.getInstance().insert(bean);
                Message message = new Message();
                message.what = 1;
                message.obj = bean.getNote_id();
                sumit.sendMessage(message);
            }

        });
    }

    /**
     * Opens the album picker after checking limits. A free user who already has one image gets the
     * VIP dialog. At KeyUtil.Commom_Max_Image_Length images, a limit dialog is shown. Otherwise
     * free users may pick one photo, and others may pick the remaining count: if the limit were 10
     * and 3 images were present, up to 7.
     */
    public void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
        } else {
            int size = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
            if (size >= KeyUtil.Commom_Max_Image_Length) {

                DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Commom_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                return;
            } else {
                EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                        .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                        .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Commom_Max_Image_Length - size)
                        .filter("gif") //过滤
                        .setGif(true)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // Each photo is posted to the editor at SelectEnd, so the
                                // insertion runs on the UI thread after the picker returns.
                                for (int i = 0; i < photos.size(); i++) {
                                    int index = i;
                                    binding.richEditText.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The inserted span gets a click listener. It stops
                                            // the editor from raising the keyboard, hides it, and
                                            // opens the image menu 100 ms later.
                                            binding.richEditText.addImage(StringUtils.getMagnify(photos.get(index).path), photos.get(index).path, SelectEnd, new OnImageNoteClickListener() {
                                                @Override
                                                public void onClick(String uri, NoteSpan noteSpan) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        binding.richEditText.setShowSoftInputOnFocus(false);
                                                    }
                                                    hintKbTwo();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showMenuDialog(uri, noteSpan);
                                                        }
                                                    }, 100);
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key is treated like the back button, but without its empty check,
        // because BackJudge makes that decision.
        if (Util.isFastClick()) return;
        isSave = true;
        BackJudge();
    }

    public void BackJudge() {
        // A non-empty editor runs the full save chain. An empty one just closes.
        if (!TextUtils.isEmpty(binding.richEditText.getText().toString()) && !binding.richEditText.getText().toString().equals("")) {
            //提交普通便签按钮处理
            LoadIng();
        } else {
            finish(isSave);
        }
    }

    //权限回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles returns from permission screens. Code 1025 retries addPhoto when RECORD_AUDIO
        // and READ_EXTERNAL_STORAGE are both granted. The all-files request retries it on Android
        // R and later when external storage manager access was granted.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == REQUEST_CODE_MANAGE_ALL_FILES_ACCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    ToastUtil.show("获取权限失败");
                } else {
                    addPhoto();
                }
            }
        }
    }

    private List<FontBean> getEditData() {
        // The editor's spans are parsed and converted to FontBean items against the current theme,
        // so theme colours are resolved at save time.
        return TextParsingHelper.getFontBeanListJson(background, TextParsingHelper.parseSpanned(binding.richEditText.getText()));
    }

    private String getContentJson(List<FontBean> content) {
        // Wraps the items as {"version":"101","content":[...]}. For example, one text item becomes
        // {"version":"101","content":[{...}]}.
        JSONObject json = new JSONObject();
        json.put("version", "101");
        json.put("content", content);
        return JSONObject.toJSONString(json);
    }

    /**
     * Resolves a Uri to a file path. No scheme or a file scheme gives the Uri path. A content
     * scheme is answered from the MediaStore DATA column of the first row. A null Uri, a missing
     * column or no row gives null, and the cursor is closed whenever one was returned.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 图片循环加载
     */
    private void LoadImage(List<String> Path, int index, OrdinaryBean bean) {
        // Uploads the note's images one at a time, then creates the note on the server. Without a
        // connection it returns and nothing is created. Each image is checked under its remote
        // name and uploaded from KeyUtil.appFile only when missing. Success, failure and
        // already-present all advance LoadAliOsNum. With three images, the third step brings the
        // counter to 3 and calls CreateOrdianryHttp.
        if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
            return;
        }
        String str = AliOssUtil.getInstance().getUrl(Path.get(index));
        if (!AliOssUtil.getInstance().exist(str)) {
            File file = new File(KeyUtil.appFile, Path.get(index));
            AliOssUtil.getInstance().updateFile(BaseApplication.getInstance(), str, file, new AliOssUtil.CallBack() {
                @Override
                public void onSuccess() {
                    LoadAliOsNum++;
                    if (LoadAliOsNum >= Path.size()) {
                        CreateOrdianryHttp(bean);
                    } else {
                        // The next index is the shared counter, not index + 1, so the chain
                        // depends on LoadAliOsNum starting at zero for this note.
                        LoadImage(Path, LoadAliOsNum, bean);
                    }
                }

                @Override
                public void Failed() {
                    LoadAliOsNum++;
                    if (LoadAliOsNum >= Path.size()) {
                        CreateOrdianryHttp(bean);
                    } else {
                        LoadImage(Path, LoadAliOsNum, bean);
                    }
                }

            });
        } else {
            LoadAliOsNum++;
            if (LoadAliOsNum >= Path.size()) {
                CreateOrdianryHttp(bean);
            } else {
                LoadImage(Path, LoadAliOsNum, bean);
            }
        }
    }


    /**
     * Bottom sheet of image actions for a tapped span: line break, resize, save to gallery,
     * full-screen preview and delete. Each action closes the sheet first, and closing it lets the
     * editor raise the keyboard on focus again.
     */
    private void showMenuDialog(String uri, NoteSpan noteSpan) {
        Dialog bottomDialog = new Dialog(context, R.style.my_dialog);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
        TextView tvLineFeed = contentView.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = contentView.findViewById(R.id.tvMagnify);
        TextView tvSave = contentView.findViewById(R.id.tvSave);
        TextView tvDetails = contentView.findViewById(R.id.tvDetails);
        TextView tvDelete = contentView.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                // Passes the span and its uri to the editor's ImageLineFeed.
                binding.richEditText.ImageLineFeed(noteSpan, uri);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int removeLength = uri.length();
                // deleteSmallImage is passed the span, the uri and a StringUtils.getMagnify value
                // for it, and the new span gets the same tap-to-menu listener.
                // StringUtils.setMagnify then records the uri.
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(uri), noteSpan, uri, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String uri, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(uri, noteSpan);
                            }
                        }, 100);
                    }
                });
                StringUtils.setMagnify(uri);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }

                // Saving the picture needs the storage permission check and a live activity.
                if (!Util.getpermission(activity)) return;
                if (!activity.isFinishing()) {
                    DialogUtil.saveNewPicture(activity, uri);
                }
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                // The preview is routed through sumit as message 10, which builds the single-image
                // preview.
                Message message = new Message();
                message.what = 10;
                message.obj = uri;
                sumit.sendMessage(message);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int removeLength = uri.length();
                binding.richEditText.deleteImage(noteSpan, uri);
            }
        });
        // Restores keyboard-on-focus, which the image click listener switched off before opening
        // this sheet.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.richEditText.setShowSoftInputOnFocus(true);
                }
            }
        });
    }


    private void showExportDialog() {
        // Lets a VIP user pick an export format. Free users only get the VIP dialog. The choice
        // sits in a one-element array so the anonymous listeners can change it; 0 means nothing
        // chosen yet.
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }

        Dialog bottomDialog = new Dialog(context, R.style.my_dialog);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = Util.dip2px(activity, 10);
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
        LinearLayout llZip = contentView.findViewById(R.id.llZip);
        LinearLayout llTXT = contentView.findViewById(R.id.llTXT);
        LinearLayout llWord = contentView.findViewById(R.id.llWord);
        TextView tvSubmit = contentView.findViewById(R.id.tvSubmit);
        List<LinearLayout> listLay = new ArrayList<>();
        listLay.add(llZip);
        listLay.add(llTXT);
        listLay.add(llWord);
        TextView tvZip = contentView.findViewById(R.id.tvZip);
        TextView tvTxt = contentView.findViewById(R.id.tvTxt);
        TextView tvWord = contentView.findViewById(R.id.tvWord);
        List<TextView> listText = new ArrayList<>();
        listText.add(tvZip);
        listText.add(tvTxt);
        listText.add(tvWord);
        int[] selectType = new int[1];
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option first resets all three rows, then highlights itself, enables the
                // submit button's look and records its code: 1 ZIP, 2 TXT, 3 image.
                setNormlBg(listLay, listText);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight))
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                selectType[0] = 1;
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(listLay, listText);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight))
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                selectType[0] = 2;
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(listLay, listText);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight))
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                selectType[0] = 3;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {   //保存按钮
            @Override
            public void onClick(View v) {
                if (selectType[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                // ZIP and TXT set the export flags before LoadIng, because Submit and sumit case 1
                // read them once the save is done. The image option skips saving and renders the
                // editor through the loading handler.
                switch (selectType[0]) {
                    case 1://压缩包
                        Export = true;
                        isZip = true;
                        isTxt = false;
                        LoadIng();
                        HideExPort();
                        break;
                    case 2://Txt
                        Export = true;
                        isZip = false;
                        isTxt = true;
                        LoadIng();
                        HideExPort();
                        break;
                    case 3:
                        ShowExPort();
                        Message message = new Message();
                        message.what = 0;
                        loading.sendMessage(message);
                        // 一张图片
                        break;
                }
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }


    /**
     * Renders a view to a bitmap. It uses the drawing cache and falls back to drawing into a new
     * ARGB_8888 bitmap, and returns null if both yield nothing. The cached bitmap is copied before
     * the cache is turned off. The copy is then painted over the theme's content colour, or the
     * night background, so transparent areas get a solid background.
     */
    private Bitmap getContentViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        bitmap = Bitmap.createBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        Bitmap image_result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas_result = new Canvas(image_result);
        ThemeBean bean = ThemeUntil.getTheme(activity, background);
        canvas_result.drawColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(bean.getContentcolor()));
        canvas_result.drawBitmap(bitmap, 0, 0, null);
        return image_result;
    }


    /**
     * Clears the background of every option row and turns every option label black, before one row
     * is highlighted.
     */
    private void setNormlBg(List<LinearLayout> listLay, List<TextView> listTv) {
        for (int i = 0; i < listLay.size(); i++) {
            listLay.get(i).setBackground(null);
        }
        for (int j = 0; j < listTv.size(); j++) {
            listTv.get(j).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }


    /**
     * Makes the export container visible only when it has no children yet.
     */
    private void ShowExPort() {
        if (binding.myScroll.getChildCount() >= 1) return;

        binding.myScroll.setVisibility(View.VISIBLE);
    }


    private void HideExPort() {
        // Empties and hides the export container.
        binding.myScroll.removeAllViews();
        binding.myScroll.setVisibility(View.GONE);
    }

    //导出处理
    Handler loading = new Handler(new Handler.Callback() {
        // Drives the image export. Case 0 shows a loading dialog, disables the editor and renders
        // on a worker thread: optional header, editor and optional footer are joined vertically
        // and saved to the gallery as "<millis>.png". Case 1 dismisses the dialog, re-enables the
        // editor, clears the container and shares the file from KeyUtil.appFile.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadingDailog = builder.create();
                    loadingDailog.show();
                    binding.richEditText.setEnabled(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = SystemUtil.getcurrentTimeMillis() + ".png";
                            Bitmap[] bitmaps = getBitMap();
                            Bitmap bitmap = getContentViewToBitmap(binding.richEditText);
                            // Slot 1 always holds the editor image. Slots 0 and 2 come from the
                            // export container and stay null when it has no matching child.
                            bitmaps[1] = bitmap;
                            Bitmap newbitmaps1 = BitmapUtils.mosaicBitmapVertical(bitmaps);
                            BitmapUtils.saveImageToGallery(fileName, activity, newbitmaps1);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = fileName;
                            loading.sendMessage(message);
                        }
                    }).start();

                    break;
                case 1:
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    binding.richEditText.setEnabled(true);
                    binding.myScroll.removeAllViews();
                    binding.myScroll.setVisibility(View.GONE);
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                    } else {
                        Uri uri = null;
                        // Uses the same file URI or FileProvider choice as the text export, with
                        // an image MIME type.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                            uri = Uri.fromFile(file);
                        } else {
                            // SDK版本>=24 时使用FileProvider
                            uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
                        }
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.setType("image/*");
                        context.startActivity(Intent.createChooser(share, "分享"));
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Collects bitmaps for the export container's children. The last TextView child lands in slot
     * 0 and the last other view in slot 2. With more than three children, the empty array is
     * returned at once.
     */
    private Bitmap[] getBitMap() {
        Bitmap[] bitmaps = new Bitmap[3];
        for (int j = 0; j < binding.myScroll.getChildCount(); j++) {
            if (binding.myScroll.getChildCount() > 3) return bitmaps;
            View view = binding.myScroll.getChildAt(j);
            if (view instanceof TextView) {
                Bitmap bitmap = getContentViewToBitmap(binding.myScroll.getChildAt(j));
                bitmaps[0] = bitmap;
            } else {
                Bitmap bitmap = getContentViewToBitmap(binding.myScroll.getChildAt(j));
                bitmaps[2] = bitmap;
            }

        }
        return bitmaps;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the activity may be killed, a non-empty note is saved locally in the background
        // through SaveLoad.
        if (TextUtils.isEmpty(binding.richEditText.getText().toString())) return;
        SaveLoad();
    }

    /**
     * Closes the activity through activity.finish() whatever the flag is.
     */
    public void finish(boolean isFinish) {
        activity.finish();
    }

    private void SaveLoad() {
        // Same conversion and image copying as LoadIng, under the same lock, but the activity is
        // not finished. The chain ends in SaveDate, a local-only write.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EditOrdinaryActivity.this) {
                    content = getEditData();
                    if (!imageList.isEmpty()) {
                        imageList.clear();
                    }
                    imageList = StringUtils.getContentImages(content);
                    if (imageList.size() > 0) { //只有当便签内存在图片时才进行耗时操作
                        SaveCompressImage(imageList, 0);
                    } else {   // 便签没有图片时直接进行下一步操作。
                        contentJson = getContentJson(content);
                        SaveDate();
                    }
                }

            }
        }).start();

    }

    /**
     * Processes the image at index; callers must pass an index inside the list. SaveNotecopyFile
     * calls back here with index + 1 until every image is done.
     */
    private void SaveCompressImage(List<String> path, int index) {
        String s = path.get(index);
        SavePicture(activity, s, path, index);
    }

    /**
     * Paths containing ".gif" and all other paths are handled the same way. The context parameter
     * is not passed on.
     */
    public void SavePicture(Context context, String s, List<String> path, int index) {
        File file = new File(s);
        if (s.contains(".gif")) {
            SaveNotecopyFile(file, path, index);
        } else {
            SaveNotecopyFile(file, path, index);
        }
    }

    /**
     * Same copy-by-MD5 step as NotecopyFile, except the content is renamed after the copy and no
     * log is written. After the last image, SaveDate runs directly on the worker thread instead of
     * going through the handler.
     */
    private void SaveNotecopyFile(File file, List<String> path, int index) {    //复制图片至便签文件夹
        String name = file.getPath();
        String extension = "";
        if (name.length() <= 4) {
            extension = ".png";
        } else {
            extension = name.substring(name.length() - 4);
        }
        String fileName = MD5Utils.getFileMD5(file) + extension;
        File appDir = new File(KeyUtil.appFile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File newFile = new File(appDir, fileName);
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(name, newFile.getPath());
        }
        // The content items are pointed at the MD5 file name, which is the name the stored JSON
        // will reference.
        content = replaceBuffer(content, name, fileName);

        StringUtils.ChangeMagnify(name, newFile.getPath(), binding.richEditText);
        if (index + 1 >= path.size()) {
            contentJson = getContentJson(content);
            SaveDate();
        } else {
            int newindex = index + 1;
            SaveCompressImage(path, newindex);
        }
    }


    /**
     * Writes the draft row and its folder link without comparison, upload or broadcast. It uses
     * the same fields and title fallback as Submit, keyed by note_id, so a later Submit or
     * showDialog finds this row.
     */
    public void SaveDate() {
        contentJson = StringUtils.ChangeContent(contentJson);
        OrdinaryBean tempBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (tempBean == null) {
            tempBean = new OrdinaryBean();
        }
        OrdinaryBean bean = tempBean;
        bean.setNote_id(note_id);
        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            bean.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
        } else {
            bean.setTitle(binding.tvTitle.getText().toString());
        }
        bean.setContent(contentJson);
        bean.setPrivacy(isPrivate ? "on" : "off");
        bean.setVisibility("on");
        bean.setTop(isTop ? "on" : "off");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDelete_at(0);
        Object object = ThemeUntil.getCustomThemeBean(bean, Theme);
        if (object != null && object instanceof OrdinaryBean) {
            bean = (OrdinaryBean) object;
        }
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setTop_at(isTop ? SystemUtil.getlongcurrentTimeMillis() : 0);
        ConversionBean.setLocalUpdataData(bean, "create");
        OrdinaryUntils.getInstance().insert(bean);
        FolderOperationUtil.getInstance().insertLocalAssociatedNote(bean.getNote_id(), "common_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
    }


    /**
     * Returns the cursor's column within its wrapped line, or -1 before the editor has a layout.
     * With lines "ab" and "cde" (line starts 0 and 3), a cursor at 5 gives 5 - 3 = 2.
     */
    private int getCursorPositionInLine(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        Layout layout = editText.getLayout();

        if (layout == null) {
            return -1; // 布局尚未创建
        }

        int lineIndex = layout.getLineForOffset(cursorPosition);
        int lineStart = layout.getLineStart(lineIndex);

        return cursorPosition - lineStart;
    }


    /**
     * Counts the argument's characters with all whitespace removed, then subtracts one for each
     * NoteSpan in the editor's own text. The null check and the span count use the editor, not the
     * argument.
     */
    public int countTextWithoutImageSpans(CharSequence textSpanned) {
        if (binding.richEditText.getText() == null) return 0;
        int all = textSpanned.toString().replaceAll("\\s+", "").length();
        CharacterStyle[] spans = binding.richEditText.getText().getSpans(0, binding.richEditText.getText().length(), CharacterStyle.class);
        int imagespnnCount = 0;
        for (CharacterStyle span : spans) {
            if (span instanceof NoteSpan) {
                imagespnnCount++;
            }
        }
        return all - imagespnnCount;
    }

    /**
     * Builds a title from the text. Each character covered by an ImageSpan is dropped, and the
     * rest is cut to six characters. For example, "My trip" gives "My tri", and "ab" followed by
     * an image gives "ab".
     */
    public static String getTextWithoutImagespans(Editable editable) {
        StringBuilder textBuilder = new StringBuilder();
        int index = 0;
        while (index < editable.length()) {
            CharacterStyle[] spans = editable.getSpans(index, index + 1, CharacterStyle.class);
            boolean containsImageSpan = false;
            for (CharacterStyle span : spans) {
                if (span instanceof ImageSpan) {
                    containsImageSpan = true;
                    break;
                }
            }

            if (!containsImageSpan) {
                textBuilder.append(editable.charAt(index));
            }

            index++;
        }
        String text = textBuilder.toString();
        if (text.length() > 6) {
            return text.substring(0, 6);
        }
        return text;
    }


    private void ChangeSpanIcon(int selectionEnd) {
        // Reads the style at the cursor as a JSON object. A value of 1 for bold, underline,
        // strikeout or italic selects the active icon, and a missing key counts as inactive.
        // Active bold also clears the icon's colour filter.
        JSONObject object = StringUtils.getSpann(binding.richEditText.getText(), selectionEnd);
        if (object.getInteger("bold") != null && object.getInteger("bold") == 1) {
            binding.ivBold.setImageResource(R.mipmap.pt_jc_2);
            binding.ivBold.setColorFilter(null);
        } else {
            binding.ivBold.setImageResource(R.mipmap.pt_jc);
        }
        // Empty or missing colours are stored as "", which the colour pickers receive as their
        // default.
        if (!TextUtils.isEmpty(object.getString("background_color"))) {
            BackColor = object.getString("background_color");
        } else {
            BackColor = "";
        }
        if (!TextUtils.isEmpty(object.getString("color"))) {
            TextColor = object.getString("color");
        } else {
            TextColor = "";
        }
        if (object.getInteger("underline") != null && object.getInteger("underline") == 1) {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx_2);
        } else {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx);
        }
        if (object.getInteger("strikeout") != null && object.getInteger("strikeout") == 1) {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx_2);
        } else {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx);
        }
        if (object.getInteger("italic") != null && object.getInteger("italic") == 1) {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt_2);
        } else {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt);
        }

    }


    /**
     * Sets the editor's base text colour, then rewrites the span colours for the theme change.
     * Night mode and black themes use help_text_color, and other themes use white_text_clolor.
     * ThemeUntil.replaceTextColor is told whether a custom theme was left, whether the new theme
     * is custom and whether it is black. Its result replaces the editor text.
     */
    private void ChangThemeTextColor() {
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
        } else {
            if (background == null) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            }
            if (ThemeUntil.isBlackTheme(background)) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            } else {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            }
        }
        SpannableString spannableString = ThemeUntil.replaceTextColor((lastTheme == null ? false : ThemeUntil.isCustomTheme(lastTheme)) && !(ThemeUntil.isCustomTheme(background)), ThemeUntil.isCustomTheme(background), ThemeUntil.isBlackTheme(background), binding.richEditText.getText());
        binding.richEditText.setText(spannableString);
    }


}
