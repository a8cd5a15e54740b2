/*
 * Runs the editor screen for a new plain rich-text note. gotoActivity checks membership and role
 * limits before launching, onCreate reads the team, folder and theme extras, and initData builds
 * the unsaved OrdinaryBean draft that the title, pin, privacy and visibility controls then change
 * in place. Saving goes through localSave, which serializes the editor content and fills the draft
 * in assembleLocalData before handing it to a callback on the UI thread. Leaving a non-empty draft
 * by back or submit stores it locally, posts an EventBus update and asks NoteOperationHelper to
 * create it. The export dialog instead routes the draft to submit for text or archive output, or
 * to the export Handler, which stacks view snapshots into a shared PNG. Theme changes go through
 * setBackground, which tints the toolbar views held in objectViews and recolours the editor's
 * spans against the previous theme.
 */
package com.solbeto.aiyanote.activity.note.create;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.databinding.ActivityCreateCommonNoteLayoutBinding;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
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
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建普通便签
 */
public class CreateCommonNoteActivity extends BaseActivity {

    /**
     * Data binding for the layout; every view access goes through it, so it must be set in
     * onCreate before initView runs.
     */
    private ActivityCreateCommonNoteLayoutBinding binding;
    /**
     * Progress dialog shown while the image export renders. onBackPressed checks it, so pressing
     * back during rendering only closes the screen instead of saving.
     */
    private LoadingDialog loadDialog;
    /**
     * themeBean is the theme currently applied: the unresolved source that setBackground receives
     * and stores. lastTheme holds the theme in place before the last skin change.
     * ChangThemeTextColor compares the two to decide how span colours are rewritten.
     */
    private ThemeBean lastTheme, themeBean;
    /**
     * Hex "#RRGGBB" forms of the colours under the cursor. ChangeSpanIcon refreshes them, and they
     * are passed to the colour pickers as the starting selection.
     */
    private String background_color = "", font_color = "";
    /**
     * Toolbar views (back, title, pin, skin, menu) that setBackground recolours. initViewData must
     * fill this list before the first setBackground call, which iterates it.
     */
    private List<Object> objectViews;
    /**
     * Last caret position reported by the editor, skipping position 0.
     */
    private int CurPosition = 0;
    /**
     * One-shot flags that submit reads to choose between text and archive export; submit clears
     * isExport and the chosen flag after using them.
     */
    private boolean isExport = false;
    private boolean isZip = false, isTxt = false;
    /**
     * One-shot share flag, checked first in submit.
     */
    private boolean isShare = false;
    /**
     * Share payload that submit fills from the saved draft before showing the share dialog.
     */
    private NoteShareBean noteShareBean = new NoteShareBean();
    /**
     * The draft being edited. initData creates it, and assembleLocalData replaces it with the
     * theme-applied bean on each local save.
     */
    private OrdinaryBean common_note;
    /**
     * Raw extras from the launching screen. initData clears team_id when it equals
     * FolderKeyUtils.user, and clears folder_id when it names the default or privacy folder.
     */
    private String team_id, folder_id;
    /**
     * Team record for a team note, or null for a personal note; the privacy menu entry lets a null
     * team toggle privacy freely.
     */
    private ContactManagementBean teamBean;
    /**
     * Cursor end captured before the album opens, used as the insertion offset for every picked
     * image.
     */
    private int SelectEnd = 0;

    /**
     * Drives the image export on the main thread. Message 0 starts rendering on a worker thread;
     * message 1, sent back by that worker with the file name, restores the UI and opens the share
     * chooser. Built without an explicit Looper, the Handler binds to the thread that constructs
     * the activity.
     */
    Handler export = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Non-cancellable progress dialog, with the editor disabled, so the user
                    // cannot interact while the snapshots are taken.
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadDialog = builder.create();
                    loadDialog.show();
                    binding.richEditText.setEnabled(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The file name is the current time in milliseconds plus ".png", e.g.
                            // "123.png". It is sent back in message 1 so the same file can be
                            // shared.
                            String fileName = SystemUtil.getcurrentTimeMillis() + ".png";
                            // getBitMap fills slots 0 and 2 from the export container's children,
                            // and slot 1 is the editor itself. The stacked image therefore reads
                            // header, body, footer from top to bottom.
                            Bitmap[] bitmap = getBitMap();
                            bitmap[1] = getContentViewToBitmap(binding.richEditText);
                            Bitmap editBitmap = BitmapUtils.mosaicBitmapVertical(bitmap);
                            BitmapUtils.saveImageToGallery(fileName, activity, editBitmap);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = fileName;
                            // Hands control back to the Handler's thread for the UI work in case
                            // 1.
                            export.sendMessage(message);
                        }
                    }).start();
                    break;
                case 1:
                    // Undoes the state set in case 0: hides the progress dialog, re-enables
                    // editing and empties the temporary export container.
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    binding.richEditText.setEnabled(true);
                    binding.myScroll.removeAllViews();
                    binding.myScroll.setVisibility(View.GONE);
                    String fileName = (String) msg.obj;
                    File file = new File(KeyUtil.appFile, fileName);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri uri;
                    // Below Android N a plain file Uri is used unless SystemUtil.isHarmonyOs()
                    // reports true. Otherwise the file is exposed through the FileProvider
                    // authority, which must match the provider declared for the app.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote.fileprovider", file);
                    }
                    // Share intent with the Uri as EXTRA_STREAM; FLAG_ACTIVITY_NEW_TASK lets it
                    // start from the stored context.
                    Intent joke_intent = new Intent(Intent.ACTION_SEND);
                    joke_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    joke_intent.putExtra(Intent.EXTRA_STREAM, uri);
                    joke_intent.setType("image/*");
                    context.startActivity(Intent.createChooser(joke_intent, "分享"));
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Gate for the emergency save in onSaveInstanceState; that save runs only while this is true.
     */
    private boolean isLocalSave = true;

    /**
     * Entry point for other screens. It runs judgeCanCreate and launches nothing when that
     * refuses, so callers need no checks of their own. theme is a stored theme string resolved
     * later by ThemeUntil.getThemeStr; team_id and folder_id may carry FolderKeyUtils markers.
     */
    public static void gotoActivity(Activity activity, String theme, String team_id, String folder_id) {
        boolean can = judgeCanCreate(activity, team_id, folder_id);
        if (!can) {
            return;
        }
        LogUtil.d("team_id:" + team_id + ",folder_id:" + folder_id);
        Intent intent = new Intent(activity, CreateCommonNoteActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("team_id", team_id);
        intent.putExtra("folder_id", folder_id);
        activity.startActivity(intent);
    }

    /**
     * Applies the creation limits in order, each showing its own dialog and returning false. Free
     * members cannot add to a team other than the user marker, and the role must pass
     * NoteJudgeUtils. Free members stop at 10 notes, so with 10 existing notes the 11th is
     * refused. Free members also cannot create in a folder whose id contains the privacy marker.
     * folder_id must be non-null because contains is called on it.
     */
    private static boolean judgeCanCreate(Activity activity, String team_id, String folder_id) {
        /**团队便签-免费会员判断*/
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return false;
        }

        /**判断角色是否可以创建*/
        boolean canCreate = NoteJudgeUtils.judgeRoleCanCreate(activity, team_id);
        if (!canCreate) {
            return false;
        }

        /**免费会员便签数量判断*/
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
            return false;
        }

        /**判断文件夹是否为隐私文件夹*/
        if (folder_id.contains(FolderKeyUtils.privacy) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
            return false;
        }
        return true;
    }

    /**
     * Reads the launch extras; with no extras it returns early and team_id and folder_id stay
     * null. The resolved theme seeds both themeBean and lastTheme, so the first recolour sees no
     * theme change.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String oldTheme = bundle.getString("theme");
        lastTheme = themeBean = ThemeUntil.getThemeStr(activity, oldTheme);
        team_id = bundle.getString("team_id");
        folder_id = bundle.getString("folder_id");
        LogUtil.i("创建便签的数据为：\n" +
                "team_id：" + team_id + "\n" +
                "folder_id：" + folder_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before inflating and calling initView, since initData uses team_id
        // and folder_id and setBackground uses themeBean.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().unregister(this);

        getBundle();

        // setCreateComm(this) exposes the activity to the layout, so the layout's bound click
        // handlers reach onClick.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_create_common_note_layout);
        binding.setCreateComm(this);

        initView();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (binding.richEditText.getText() == null) {
            return;
        }

        if (StringUtils.isNull(binding.richEditText.getText().toString())) {
            return;
        }


        if (!isLocalSave) {
            return;
        }

        //退出整个app的运行
        if (BaseApplication.getInstance().getActivityCount() > 0) {
            return;
        }

        localSave(new CommonCallBack() {
            @Override
            public void onFinish(OrdinaryBean newNote) {

                // Inserts the draft if no row exists under its note_id. Otherwise it inserts only
                // when StringUtils.contrastCommonBean reports a difference, so repeated state
                // saves do not rewrite an unchanged note.
                OrdinaryBean oldNote = OrdinaryUntils.getInstance().selectNoteId(newNote.getNote_id());

                if (oldNote == null) {
                    OrdinaryUntils.getInstance().insert(newNote);
                    PrivacyShowUtil.addShowNote(newNote);
                    return;
                }

                boolean isSame = StringUtils.contrastCommonBean(oldNote, newNote);

                if (isSame) {
                    System.out.println("---------无修改------------");
                } else {
                    OrdinaryUntils.getInstance().insert(newNote);
                    PrivacyShowUtil.addShowNote(newNote);
                }
            }
        });
    }

    /*******************************************************导出图片*******************************************************/
    /**
     * 获取拼接的图
     */
    private Bitmap[] getBitMap() {
        // Slot 0 receives a TextView child and slot 2 any other child; slot 1 is left for the
        // caller. The loop runs only while the container has at most three children, so with four
        // or more all slots stay null. With two TextViews, the later one overwrites slot 0.
        Bitmap[] bitmaps = new Bitmap[3];

        for (int i = 0; ((i < binding.myScroll.getChildCount()) && (binding.myScroll.getChildCount() <= 3)); i++) {
            if (binding.myScroll.getChildAt(i) instanceof TextView) {
                bitmaps[0] = getContentViewToBitmap(binding.myScroll.getChildAt(i));
            } else {
                bitmaps[2] = getContentViewToBitmap(binding.myScroll.getChildAt(i));
            }
        }
        return bitmaps;
    }

    /**
     * Snapshot of a view as a bitmap filled with the note background. It uses the drawing cache
     * and falls back to drawing into a fresh ARGB_8888 bitmap. If that also fails, for example
     * when createBitmap rejects a zero width or height and the exception is caught, it returns
     * null.
     */
    private Bitmap getContentViewToBitmap(View view) {
        // 开启绘制缓存
        view.setDrawingCacheEnabled(true);
        // view.getDrawingCache()为空的时候，手动绘制
        Bitmap bm = view.getDrawingCache();
        if (bm == null) {
            try {
                bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bm);
                view.draw(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            return null;
        }
        // Copy the bitmap before disabling the cache, because the cache bitmap belongs to the view
        // and is released when caching is turned off.
        Bitmap newBM = Bitmap.createBitmap(bm);
        view.setDrawingCacheEnabled(false);
        if (newBM != null) {
            LogUtil.i("获取bitmap", "获取成功====bitmap长度=====" + newBM.getWidth() + "=====" + newBM.getHeight());
        } else {
            LogUtil.i("获取bitmap", "获取失败");
        }

        // Paint the background colour first and the snapshot on top. Transparent regions then come
        // out in the night layout colour or the theme's content colour instead of clear pixels.
        Bitmap reBitmap = Bitmap.createBitmap(newBM.getWidth(), newBM.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(reBitmap);
        ThemeBean themeOld = ThemeUntil.getTheme(activity, themeBean);
        canvas.drawColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(themeOld.getContentcolor()));
        canvas.drawBitmap(newBM, 0, 0, null);

        return reBitmap;
    }


    /**
     * Clears the highlight of every export option before one is marked selected: backgrounds go to
     * none and labels to black.
     */
    private void setNormalBg(List<LinearLayout> allLayout, List<TextView> allText) {
        for (int i = 0; i < allLayout.size(); i++) {
            allLayout.get(i).setBackground(null);
        }
        for (int i = 0; i < allText.size(); i++) {
            allText.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }


    /*******************************************************数据*******************************************************/

    private void initView() {
        // Order matters. initData creates common_note, which the listeners and updateView read,
        // and initViewData fills objectViews before setBackground iterates it at the end.
        initData();
        initViewData();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());

        updateView(common_note);

        /*设置键盘监听，判断是否显示隐藏其他功能界面*/
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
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
                    int word_count = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
                    binding.tvReadMode.setText(word_count + "  字");
                }
            }
        });

        // Losing focus closes the soft keyboard for the editor.
        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });

        binding.richEditText.setUndoRedoEnable(true);


        // Index 0 is ignored, so CurPosition keeps the last non-zero caret position.
        binding.richEditText.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onChange(int index) {
                if (index == 0) {
                    return;
                }
                CurPosition = index;
            }
        });


        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit refreshes the undo/redo tints. While the draft has no explicit title, the
            // header shows one derived from the text with image spans removed.
            @Override
            public void afterTextChanged(Editable s) {
                UpdateUnRedoView();
                if (StringUtils.isNull(common_note.getTitle())) {
                    String title = StringUtils.getTitleWithoutImageSpan(s);
                    binding.tvTitle.setText(title);
                }
            }
        });

        // Fires when the style at the cursor changes. It updates the toolbar toggles and colour
        // bars, then does the same undo/redo and derived-title refresh as afterTextChanged.
        binding.richEditText.setOnStyleChangeListener((textColor, textBackgroundColor, fontSize, isBold, isItalic, isUnderline, isStrikeThrough) -> {
            ChangeSpanIcon(textColor, textBackgroundColor, fontSize, isBold, isItalic, isUnderline, isStrikeThrough);
            UpdateUnRedoView();
            if (StringUtils.isNull(common_note.getTitle())) {
                String title = StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText());
                binding.tvTitle.setText(title);
            }
        });

        // Posted so it runs after the editor is attached: focus it, start from empty text and put
        // the caret at 0.
        binding.richEditText.post(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.requestFocus();
                binding.richEditText.setText("");
                binding.richEditText.setSelection(0);
            }
        });

        /*初始化EditText长度限制*/
        InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
        filter.setMax(KeyUtil.Commom_Max_Length);
        binding.richEditText.setFilters(new InputFilter[]{filter});
        binding.richEditText.setUndoRedoEnable(true);
        // Applied last because setBackground needs objectViews and common_note and ends by
        // recolouring the editor text.
        setBackground(themeBean);

    }


    /**
     * 刷新撤回
     */
    private void UpdateUnRedoView() {
        // tvRedo takes the active colour when undoNull() returns true and grey otherwise; the
        // active colour is black for black themes and the theme's main text colour for others.
        // tvUndo follows redoNUll() the same way.
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? ThemeUntil.isBlackTheme(themeBean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBean.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? ThemeUntil.isBlackTheme(themeBean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBean.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
    }


    /**
     * Refreshes the pin icon and the header title from the given bean.
     */
    private void updateView(OrdinaryBean common_note) {
        updateTopView(common_note);
        updateTitleView(common_note);
    }

    private void updateTopView(OrdinaryBean common_note) {
        // "on".equals also handles a null top value, which shows the unpinned icon.
        binding.tvTop.setImageResource("on".equals(common_note.getTop()) ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
    }

    private void updateTitleView(OrdinaryBean common_note) {
        binding.tvTitle.setText(common_note.getTitle());
    }

    /**
     * Builds the unsaved draft. note_id is the current time in milliseconds. The title is a
     * formatted timestamp only when the TitleIsNow preference is set; otherwise it is empty so the
     * title is derived from the text. The owner is the team when one is given and found, else the
     * current user.
     */
    private void initData() {
        common_note = new OrdinaryBean();
        common_note.setNote_id(SystemUtil.getcurrentTimeMillis());
        common_note.setPrivacy("off");
        String title = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        if (SPUtil.getBoolean(KeyUtil.TitleIsNow)) {
            common_note.setTitle(title);
        } else {
            common_note.setTitle("");
        }


        /**判断团队是否存在，不存在则退出界面*/
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        if (!StringUtils.isNull(team_id)) {
            // A team id with no local record closes the screen with a toast, and initData returns
            // with the owner and folder fields unset.
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            if (contactManagementBean == null) {
                ToastUtil.show("该团队不存在");
                finish();
                return;
            }
            teamBean = contactManagementBean;
            /**团队不为空，创建者赋值为team_id*/
            common_note.setTeam_id(teamBean.getTeam_id());
            common_note.setTeam_role(contactManagementBean.getMy_team_role());
        } else {
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            /**团队为空，创建者赋值为user_id*/
            common_note.setUser_id(userMessageBean.getUser_id());
        }

        /**文件夹判断，检查是否是隐私文件夹*/
        if (folder_id.contains(FolderKeyUtils.default_folder_setting)) {
            folder_id = "";
        }
        if (folder_id.contains(FolderKeyUtils.privacy)) {
            folder_id = "";
            common_note.setPrivacy("on");
        }
        if (!StringUtils.isNull(folder_id)) {
            // An id with no local folder record falls back to no folder instead of keeping a
            // reference to a missing folder.
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
            if (folderBean == null) {
                common_note.setFolder_id("");
                common_note.setParent_folder_id("");
            } else {
                common_note.setFolder_id(folderBean.getFolder_id());
                common_note.setParent_folder_id(folderBean.getParent_folder_id());
            }
            common_note.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else {
            common_note.setFolder_id("");
            common_note.setParent_folder_id("");
        }

        // Defaults for a new note: visible, not pinned, and zero delete, update and pin times;
        // create_at and fold_at are now. The fold_at set above is overwritten here.
        common_note.setDisplay("combination");
        common_note.setContent("");
        common_note.setVisibility("on");
        common_note.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        common_note.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        common_note.setDelete_at(0L);
        common_note.setUpdate_at(0L);
        common_note.setTop("off");
        common_note.setTop_at(0L);
    }

    /*******************************************************设置主题背景*******************************************************/

    /**
     * 设置主题
     */
    public void setBackground(ThemeBean themeBeanSource) {
        // Colours are read from the resolved theme. themeBeanSource keeps the custom flags tested
        // below and is what gets stored in the field.
        ThemeBean themeBean = ThemeUntil.getTheme(activity, themeBeanSource);
        // Night mode ignores the theme: white title bar, night content background, black toolbar
        // text, untinted icons, and the read-mode icon in translucent white.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
            /**阅读模式图标*/
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the colour filter does not spread
                // to other users of the same resource.
                drawable = drawable.mutate();
                drawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
            }

            binding.clTitle.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));

            for (Object objectView : objectViews) {
                if (objectView instanceof TextView) {
                    ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (objectView instanceof ImageView) {
                    ((ImageView) objectView).setColorFilter(null);
                }
            }
        } else {
            // Custom theme with style "black": black toolbar tints and a grey read-mode icon. Any
            // other custom style: white tints and a translucent white icon. Non-custom themes use
            // black text, no icon tint and the grey icon.
            if (!Util.isLocal(themeBeanSource.getCustom_theme()) && themeBeanSource.getCustom_theme().equals("on")) {
                for (Object objectView : objectViews) {
                    if (!Util.isLocal(themeBeanSource.getCustom_style()) && themeBeanSource.getCustom_style().equals("black")) {
                        if (objectView instanceof TextView) {
                            ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (objectView instanceof TextView) {
                            ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (objectView instanceof ImageView) {
                            ((ImageView) objectView).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
                if (!Util.isLocal(themeBeanSource.getCustom_style()) && themeBeanSource.getCustom_style().equals("black")) {
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawable != null) {
                        drawable = drawable.mutate();
                        drawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                    }
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawable != null) {
                        drawable = drawable.mutate();
                        drawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                    }
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
                }
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                if (drawable != null) {
                    drawable = drawable.mutate();
                    drawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, drawable, null);
                }
                binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));

                for (Object objectView : objectViews) {
                    if (objectView instanceof TextView) {
                        ((TextView) objectView).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (objectView instanceof ImageView) {
                        ((ImageView) objectView).setColorFilter(null);
                    }
                }
            }
            // In day mode the title and content areas take the resolved theme's colours.
            binding.clTitle.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
        }

        // Status bar colour and icon style follow the resolved theme; the API check guards
        // setStatusBarColor, which exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));//更改状态栏的颜色
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
        }

        // Same rule as UpdateUnRedoView, but using the incoming theme because the field is not
        // updated yet.
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? ThemeUntil.isBlackTheme(themeBeanSource) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBeanSource.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? ThemeUntil.isBlackTheme(themeBeanSource) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBeanSource.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));

        setTitleLeftIcon(themeBeanSource, common_note);

        // The field is updated before ChangThemeTextColor, which reads it.
        this.themeBean = themeBeanSource;
        ChangThemeTextColor();
    }

    private void ChangThemeTextColor() {
        // Base text colour: night mode and black themes use help_text_color, other themes
        // white_text_clolor.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
        } else {
            if (themeBean == null) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            }
            if (ThemeUntil.isBlackTheme(themeBean)) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            } else {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            }
        }


        // Rewrites span colours in the current text. The first flag is true only when moving from
        // a custom lastTheme to a non-custom theme; the other two describe the new theme. Setting
        // the result replaces the editor text with the recoloured copy.
        SpannableString spannableString = ThemeUntil.replaceTextColor(ThemeUntil.isCustomTheme(lastTheme) && !ThemeUntil.isCustomTheme(themeBean), ThemeUntil.isCustomTheme(themeBean), ThemeUntil.isBlackTheme(themeBean), binding.richEditText.getText());
        binding.richEditText.setText(spannableString);
    }

    /**
     * 左侧icon
     */
    public void setTitleLeftIcon(ThemeBean themeBeanSource, OrdinaryBean ordinaryBean) {
        // Privacy takes precedence: a private note shows the theme's lock icon, otherwise a team
        // note shows the team icon, otherwise the icon view is hidden. Icon names come from the
        // resolved theme, and ThemeUntil.getResource turns them into resource ids.
        ThemeBean themeBean = ThemeUntil.getTheme(activity, themeBeanSource);
        Drawable drawable = null;
        if ("on".equals(ordinaryBean.getPrivacy())) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context), null);
        } else if (!StringUtils.isNull(ordinaryBean.getTeam_id())) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeBean.getLeft_Team_icon(), context), null);
        }
        if (drawable == null) {
            binding.ivTeamOrPrivate.setVisibility(View.GONE);
            binding.ivTeamOrPrivate.setImageDrawable(null);
            return;
        } else {
            /**夜间模式下theme8的图标着色为白色*/
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                // 创建一个新的ColorStateList对象，其中仅包含白色
                ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
                drawable = BitmapUtil.tintDrawable(drawable, colorStateList);
            }
            binding.ivTeamOrPrivate.setVisibility(View.VISIBLE);
            binding.ivTeamOrPrivate.setImageDrawable(drawable);
        }
    }


    /**
     * Mirrors the style at the cursor into the toolbar: each toggle swaps between its plain and
     * "_2" icon, and the colour bars show the current colours. Bold also clears any colour filter
     * on its icon.
     */
    private void ChangeSpanIcon(int textColor, int textBackgroundColor, int fontSize, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikeThrough) {
        if (isBold) {
            binding.ivBold.setImageResource(R.mipmap.pt_jc_2);
            binding.ivBold.setColorFilter(null);
        } else {
            binding.ivBold.setImageResource(R.mipmap.pt_jc);
        }

        // Masking drops the alpha byte before formatting, e.g. 0xFFFF0000 becomes "#FF0000" and 0
        // becomes "#000000".
        background_color = String.format("#%06X", (0xFFFFFF & textBackgroundColor));
        font_color = String.format("#%06X", (0xFFFFFF & textColor));


        if (isUnderline) {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx_2);
        } else {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx);
        }
        if (isStrikeThrough) {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx_2);
        } else {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx);
        }
        if (isItalic) {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt_2);
        } else {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt);
        }
        // A background colour of 0 shows as a transparent bar; a text colour of 0 shows as black.
        if (textBackgroundColor == 0) {
            binding.vBackgroundColorLine.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.vBackgroundColorLine.setBackgroundColor(textBackgroundColor);
        }

        if (textColor == 0) {
            binding.vTextColorLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            binding.vTextColorLine.setBackgroundColor(textColor);
        }
    }


    /**
     * Registers the toolbar views that setBackground tints and starts both undo/redo icons grey,
     * since there is no history yet.
     */
    private void initViewData() {
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvTop);

        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);

        binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
    }

    /**
     * Click handler for the bound layout, dispatched by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // With no stored row and an empty editor, nothing is saved and the screen just
                // closes. Once a row exists, for instance from the emergency save, back always
                // goes through onBackgroundSubmit.
                OrdinaryBean oldBean = OrdinaryUntils.getInstance().selectNoteId(common_note.getNote_id());
                if (oldBean == null) {
                    if (binding.richEditText.getText() == null) {
                        finish();
                        return;
                    }

                    if (StringUtils.isNull(binding.richEditText.getText().toString())) {
                        finish();
                        return;
                    }
                }
                onBackgroundSubmit();
                break;
            case R.id.ivBold:
                // The formatting buttons act on the editor's current selection or cursor.
                binding.richEditText.setTextBold();
                break;
            case R.id.ivFontSziePlus:
                binding.richEditText.setTextSizeSugment(true);
                break;
            case R.id.ivFontSzieMin:
                binding.richEditText.setTextSizeSugment(false);
                break;
            case R.id.ivItalic:
                binding.richEditText.toggleItalic();
                break;
            case R.id.ivUnderline:
                binding.richEditText.toggleUnderline();
                break;
            case R.id.ivStrikethrough:
                binding.richEditText.toggleStrikethrough();
                break;
            // The keyboard is hidden before the rename dialog so it does not cover it.
            case R.id.llTitleLayout:
            case R.id.tvTitle:
                hintKbTwo();
                showReNameDialog();
                break;
            case R.id.tvUndo:
                binding.richEditText.undo();
                break;
            case R.id.tvRedo:
                binding.richEditText.redo();
                break;
            case R.id.tvSkin:
                hintKbTwo();
                // Remembers the current theme so ChangThemeTextColor can tell whether the user is
                // leaving a custom theme.
                lastTheme = themeBean;
                SkinDialog skinDialog = new SkinDialog(activity, themeBean);
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean background, String skin, long backgroundColorUser, String messColors) {
                        ThemeBean theme = new ThemeBean();
                        // A custom background keeps the current theme name and adds the custom
                        // style and background colour; otherwise the chosen skin name is used.
                        if (background) {
                            theme.setTheme(themeBean.getTheme());
                        } else {
                            theme.setTheme(skin);
                        }
                        theme.setCustom_style(messColors);
                        theme.setCustom_theme(background ? "on" : "off");
                        theme.setCustom_bg_color(backgroundColorUser);
                        ThemeBean themeBean = ThemeUntil.getTheme(activity, theme);
                        setBackground(themeBean);
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            ToastUtil.show("更换主题成功");
                        }
                    }
                });
                // Bottom-anchored, full-width dialog.
                WindowManager.LayoutParams lp = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(lp);
                skinDialog.show();
                break;
            case R.id.tvSubmit:
                onBackgroundSubmit();
                break;
            case R.id.clBackgroundColor:
                hintKbTwo();
                // Background colour picker (setType(false)), preselected with background_color;
                // the picked colour is applied as the text background in the editor.
                ColorChoseDialog chose = new ColorChoseDialog(activity);
                chose.setType(false);
                chose.SetDefaultColor(background_color);
                chose.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String text) {
                        binding.richEditText.setCommTextBackgroundColor(Color.parseColor(text));
                    }
                });
                chose.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The keyboard is reopened 200 ms after the picker closes, giving the
                        // dialog time to go away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil.showKeyboard(activity, binding.richEditText);
                            }
                        }, 200);
                    }
                });
                chose.show();
                break;
            case R.id.clTextColor:
                hintKbTwo();
                // Text colour picker (setType(true)), preselected with font_color; the picked
                // colour is applied as the text colour.
                ColorChoseDialog choseText = new ColorChoseDialog(activity);
                choseText.SetDefaultColor(font_color);
                choseText.setType(true);
                choseText.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String text) {
                        binding.richEditText.setCommTextColor(Color.parseColor(text));
                    }
                });
                choseText.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil.showKeyboard(activity, binding.richEditText);
                            }
                        }, 200);
                    }
                });
                choseText.show();
                break;
            case R.id.tvAddImg:
                judgePermission();
                break;
            case R.id.tvTop:
                // Pinning sets top_at to now; unpinning sets it back to 0.
                boolean topOn = "on".equals(common_note.getTop());
                common_note.setTop(topOn ? "off" : "on");
                common_note.setTop_at(topOn ? 0L : SystemUtil.getlongcurrentTimeMillis());
                updateTopView(common_note);
                break;
            case R.id.tvMenu:
                hintKbTwo();
                ShowMenu(binding.tvMenu);
                break;
        }
    }

    /**
     * Closes the screen first so the user is not kept waiting, then saves on a worker thread. The
     * callback arrives on the UI thread because assembleLocalData posts it there. It stores the
     * draft locally, marks its id as loading, notifies listeners, then asks NoteOperationHelper to
     * create the note.
     */
    private void onBackgroundSubmit() {
        activity.finish();

        new Thread(new Runnable() {
            @Override
            public void run() {
                localSave(new CommonCallBack() {
                    @Override
                    public void onFinish(OrdinaryBean bean) {
                        OrdinaryUntils.getInstance().insert(bean);
                        PrivacyShowUtil.addShowNote(bean);
                        Event event = new Event();
                        event.setWhat("common_note_update");
                        EventBus.getDefault().post(event);
                        LoadNoteShowUtil.getInstance().add(bean.getNote_id());
                        // The id is captured before creation because the created bean may come
                        // back under a different id. The loading and privacy entries keyed by the
                        // old id are removed and the new bean is registered.
                        String oldId = bean.getNote_id();
                        NoteOperationHelper.getInstance().createCommonNote(bean, new NoteOperationHelper.CommonCallBack() {
                            @Override
                            public void onFinish(OrdinaryBean newBean, boolean isServerCreate) {
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    // The prefix is empty when the server created the note and
                                    // "本地" (local) otherwise.
                                    ToastUtil.show((isServerCreate ? "" : "本地") + "新建成功");
                                }

                                LoadNoteShowUtil.getInstance().remove(oldId);
                                PrivacyShowUtil.getInstance().remove(oldId);
                                PrivacyShowUtil.addShowNote(newBean);
                                Event event = new Event();
                                event.setWhat("common_note_update");
                                EventBus.getDefault().post(event);
                            }
                        });

                    }
                });
            }
        }).start();
    }

    /**
     * Local save without finishing or storing; export uses it to get the serialized draft.
     */
    private void onStageSubmit(CommonCallBack commonCallBack) {
        localSave(new CommonCallBack() {
            @Override
            public void onFinish(OrdinaryBean bean) {
                commonCallBack.onFinish(bean);
            }
        });
    }


    /*******************************************************功能操作*******************************************************/


    /**
     * 打开相册对应权限
     */
    private void judgePermission() {
        // The caret end is captured before the keyboard closes and the permission flow starts, so
        // picked images go where the cursor was.
        SelectEnd = binding.richEditText.getSelectionEnd();
        hintKbTwo();
        // Requests storage permissions through XXPermissions with an explanatory interceptor. The
        // album opens only when every requested permission is granted; a permanent denial sends
        // the user to the app's permission settings.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)

                .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Log.e(TAG, "onGranted: 获取权限成功！");
                            /**打开系统相册，进行选择图片等操作*/
                            addPhoto();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            Log.e(TAG, "onDenied: 权限获取失败");
                        }
                    }
                });
    }


    public void addPhoto() {
        // Free members may hold at most one image, so a second is refused with the membership
        // dialog. Otherwise the count from TextParsingHelper is checked against
        // KeyUtil.Commom_Max_Image_Length.
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int imageCount = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
        if (imageCount >= KeyUtil.Commom_Max_Image_Length) {
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Commom_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }

        // Album pick: free members get one photo, others get the remaining room of cap minus
        // current count. With a cap of C and 3 images present, at most C − 3 can be picked.
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : (KeyUtil.Commom_Max_Image_Length - imageCount))//限制选择张数
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // NoteImageUploadUtils copies the picked paths, and the copies, not the
                        // originals, are inserted.
                        List<String> result = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            Photo photo = photos.get(i);
                            result.add(photo.path);
                        }
                        NoteImageUploadUtils.getInstance().copyFiles(result, new NoteImageUploadUtils.CopyCallBack() {
                            @Override
                            public void onSuccess(List<String> paths) {
                                insertImages(paths);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * 插入图片
     */
    private void insertImages(List<String> result) {
        // Each image is inserted in its own posted task at the same offset, SelectEnd, using the
        // size variant StringUtils.getMagnify gives for its path.
        for (int i = 0; i < result.size(); i++) {
            int finalI = i;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.richEditText.addImage(StringUtils.getMagnify(result.get(finalI)), result.get(finalI), SelectEnd, new OnImageNoteClickListener() {
                        // Tapping an image suppresses the soft keyboard and opens the image menu
                        // 100 ms later, after the keyboard is hidden.
                        @Override
                        public void onClick(String imageSrc, NoteSpan noteSpan) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                binding.richEditText.setShowSoftInputOnFocus(false);
                            }
                            hintKbTwo();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showMenuDialog(imageSrc, noteSpan);
                                }
                            }, 100);
                        }
                    });
                }
            });
        }
    }


    private void showMenuDialog(String uri, NoteSpan noteSpan) {
        // Bottom sheet of actions for one image span: line break, size toggle, save, preview and
        // delete. Each action closes the sheet first.
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置对话框宽度为屏幕宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置对话框高度自适应
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
        TextView tvLineFeed = view.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = view.findViewById(R.id.tvMagnify);
        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                binding.richEditText.ImageLineFeed(noteSpan, uri);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int length = uri.length();
                // The image is re-added at the other size via deleteSmallImage with a fresh tap
                // handler. StringUtils.setMagnify then records the new state for this uri, which
                // getMagnify reads back.
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(uri), noteSpan, uri, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String imageSrc, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(imageSrc, noteSpan);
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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving to the gallery requires Util.getpermission to pass and the activity to
                // still be alive.
                if (Util.getpermission(activity)) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    DialogUtil.saveNewPicture(activity, uri);
                }
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                String imageUrl = uri;
                // Previews this single image, so the index is 0.
                List<ImageViewInfo> mInfos = new ArrayList<>();
                mInfos.add(new ImageViewInfo(imageUrl));

                GPreviewBuilder.from(activity)
                        .setData(mInfos)
                        .setCurrentIndex(mInfos.size() - 1)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = binding.richEditText.getSelectionStart();
                int selectionEnd = binding.richEditText.getSelectionEnd();
                int length = uri.length();
                binding.richEditText.deleteImage(noteSpan, uri);
            }
        });
        // However the sheet closes, keyboard-on-focus is turned back on, undoing what the tap
        // handler switched off.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.richEditText.setShowSoftInputOnFocus(true);
                }
            }
        });
    }

    /*******************************************************点击事件*******************************************************/
    /**
     * 显示重命名对话框
     */
    public void showReNameDialog() {
        // Opens with the current title; confirming sets it on the draft and the header. A
        // non-empty title then stops the text watcher from overriding the header.
        EditTextDialog dialog = new EditTextDialog(activity, common_note.getTitle());
        dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String content) {
                common_note.setTitle(content);
                updateTitleView(common_note);
            }
        });
        dialog.setFocus();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * 显示菜单弹窗
     */
    public void ShowMenu(View view) {
        // Builds the menu from the draft's current pin, privacy and visibility, so the labels show
        // the available action. The callback dispatches on the label text, so each label and its
        // case must match exactly.
        boolean top = "on".equals(common_note.getTop());
        boolean privacy = "on".equals(common_note.getPrivacy());
        boolean visible = "on".equals(common_note.getVisibility());
        List<MenuItemBean> data = new ArrayList<>();
        data.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, Gravity.CENTER_VERTICAL | Gravity.LEFT));

        data.add(new MenuItemBean(privacy ? "变为个人非私密便签" : "变为个人私密便签", R.mipmap.pt_sm, true));
        data.add(new MenuItemBean("复制到", R.mipmap.pt_fz, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean("移动到", R.mipmap.pt_yd, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean("分享", R.mipmap.pt_fx, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean(top ? "取消置顶" : "置顶", top ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean(visible ? "隐藏该便签" : "显示该便签", R.mipmap.note_yc, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        data.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, Gravity.CENTER_VERTICAL | Gravity.LEFT));

        DialogUtil.ShowRightTopMenuDialog(activity, view, data, Util.dp2px(activity, 185), new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                switch (menuItemBean.getContent()) {
                    case "重命名该便签":
                        showReNameDialog();
                        break;
                    case "变为个人私密便签":
                    case "变为个人非私密便签":
                        // Free members are refused. A personal note toggles privacy freely. On a
                        // team note only switching privacy off goes through; switching it on shows
                        // a toast because the note is not uploaded yet.
                        if (RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }
                        if (RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                            return;
                        }

                        if (teamBean == null) {
                            common_note.setPrivacy(privacy ? "off" : "on");
                            setTitleLeftIcon(themeBean, common_note);
                            return;
                        }
                        if (!privacy) {
                            ToastUtil.show("当前便签未创建,上传后再进行变为私密便签操作");
                            return;
                        }
                        common_note.setPrivacy(privacy ? "off" : "on");
                        setTitleLeftIcon(themeBean, common_note);
                        break;
                    // Copy, move and share need an uploaded note, which the draft lacks, so they
                    // only show an explanation. Share checks login and network first.
                    case "复制到":
                        ToastUtil.show("当前便签未创建,上传后再进行复制操作");
                        break;
                    case "移动到":
                        ToastUtil.show("当前便签未创建,上传后再进行移动操作");
                        break;
                    case "分享":
                        if (RoleCheckUtil.isAnonymity()) {
                            ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                            return;
                        }
                        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                            ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                            return;
                        }
                        ToastUtil.show("当前便签未上传,上传后再进行分享操作");
                        break;
                    case "置顶":
                    case "取消置顶":
                        // Same pin toggle as the tvTop button.
                        boolean isTop = "on".equals(common_note.getTop());
                        common_note.setTop(isTop ? "off" : "on");
                        common_note.setTop_at(isTop ? 0L : SystemUtil.getlongcurrentTimeMillis());
                        updateTopView(common_note);
                        break;
                    case "导出当前便签":
                        // Export requires Util.getpermission to pass and a live activity.
                        if (Util.getpermission(activity)) {
                            if (activity.isFinishing()) {
                                return;
                            }
                            showExportDialog();
                        }
                        break;
                    case "当前便签历史记录":
                        // Opens the history for this draft's team and note ids.
                        HistoryActivity.gotoActivity(activity, common_note.getTeam_id(), common_note.getNote_id());
                        break;
                    case "显示该便签":
                    case "隐藏该便签":
                        // Only the visibility field changes; it is saved with the rest of the
                        // draft.
                        common_note.setVisibility(menuItemBean.getContent().equals("显示该便签") ? "on" : "off");
                        break;
                    case "删除该便签":
                        // A stored row is deleted and the draft moved to the recycle store; with
                        // no stored row nothing is written. Either way the screen closes without
                        // saving.
                        OrdinaryBean local = OrdinaryUntils.getInstance().selectNoteId(common_note.getNote_id());
                        if (local != null) {
                            OrdinaryUntils.getInstance().delete(local);
                            RecycleNoteUntils.getInstance().insertCommNote(common_note);
                        }
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            ToastUtil.show("删除成功");
                        }
                        finish();
                        break;
                    case "变为个人便签":
                        ToastUtil.show("当前便签未创建,上传后再进行变为个人便签操作");
                        break;
                    case "变为团队便签":
                        ToastUtil.show("当前便签未创建,上传后再进行变为团队便签操作");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Export chooser, refused for free members. type[0] holds the choice: 0 none, 1 archive, 2
     * text, 3 image from llWord. It is a one-element array because the click listeners can only
     * capture effectively final locals.
     */
    private void showExportDialog() {
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }

        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置对话框宽度为屏幕宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置对话框高度自适应
        lp.gravity = Gravity.BOTTOM;
        lp.horizontalMargin = Util.dip2px(activity, 10.0F);
        window.setAttributes(lp);
        dialog.show();


        LinearLayout llZip = view.findViewById(R.id.llZip);
        LinearLayout llTXT = view.findViewById(R.id.llTXT);
        LinearLayout llWord = view.findViewById(R.id.llWord);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);

        List<LinearLayout> allLayout = new ArrayList<>();
        allLayout.add(llZip);
        allLayout.add(llTXT);
        allLayout.add(llWord);


        TextView tvZip = view.findViewById(R.id.tvZip);
        TextView tvTxt = view.findViewById(R.id.tvTxt);
        TextView tvWord = view.findViewById(R.id.tvWord);

        List<TextView> allText = new ArrayList<>();
        allText.add(tvZip);
        allText.add(tvTxt);
        allText.add(tvWord);

        int[] type = {0};

        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option resets all highlights, gives the submit button its active look,
                // highlights itself, whitens its label at night and records its type.
                setNormalBg(allLayout, allText);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check, null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg, null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 1;
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormalBg(allLayout, allText);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check, null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg, null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 2;
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNormalBg(allLayout, allText);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check, null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg, null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 3;
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with nothing selected only shows a toast and leaves the dialog open.
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (type[0]) {
                    case 1:
                        // Archive and text set their flags, save the draft without finishing, hand
                        // it to submit and clear the export container.
                        isExport = true;
                        isZip = true;
                        isTxt = false;
                        onStageSubmit(new CommonCallBack() {
                            @Override
                            public void onFinish(OrdinaryBean bean) {
                                submit(bean);
                            }
                        });
                        HideExPort();
                        break;
                    case 2:
                        isExport = true;
                        isZip = false;
                        isTxt = true;
                        onStageSubmit(new CommonCallBack() {
                            @Override
                            public void onFinish(OrdinaryBean bean) {
                                submit(bean);
                            }
                        });
                        HideExPort();
                        break;
                    case 3:
                        // Image export: reveal the container and start the Handler flow at message
                        // 0.
                        ShowExPort();
                        Message message = new Message();
                        message.what = 0;
                        export.sendMessage(message);
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }


    private void ShowExPort() {
        // Returns without changes when the container already has children; otherwise it is made
        // visible.
        if (binding.myScroll.getChildCount() >= 1) {
            return;
        }
        binding.myScroll.setVisibility(View.VISIBLE);
    }

    private void HideExPort() {
        binding.myScroll.removeAllViews();
        binding.myScroll.setVisibility(View.GONE);
    }


    /*******************************************************后台操作*******************************************************/
    private void localSave(CommonCallBack commonCallBack) {
        // Serializes the editor content via NoteImageUploadUtils, passing the theme and the
        // measured width, and continues in assembleLocalData with the resulting content. The font
        // list is not used here.
        NoteImageUploadUtils.getInstance().localCopyNoteImage(true, themeBean, binding.richEditText.getText(), binding.richEditText.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
            @Override
            public void onSuccess(String content, List<FontBean> fontBeanList) {
                assembleLocalData(content, commonCallBack);
            }
        });
    }

    private void assembleLocalData(String content, CommonCallBack commonCallBack) {
        // getCustomThemeBean returns the draft with the theme applied, and that replaces
        // common_note. An empty title is filled from the text at save time. local_at and update_at
        // both get the current time.
        common_note.setContent(content);
        common_note = (OrdinaryBean) ThemeUntil.getCustomThemeBean(common_note, themeBean);
        if (StringUtils.isNull(common_note.getTitle())) {
            String title = StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText());
            common_note.setTitle(title);
        }
        common_note.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        common_note.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());

        // The callback always runs on the UI thread, even when localSave started on a worker
        // thread as in onBackgroundSubmit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonCallBack.onFinish(common_note);
            }
        });
    }

    /**
     * Receives the saved draft once localSave completes.
     */
    public interface CommonCallBack {
        void onFinish(OrdinaryBean commonNoteBean);
    }


    /**
     * 数据提交
     */
    private void submit(OrdinaryBean commonNoteBean) {
        // Share path: clear the flag, require a network connection and a server id, fill the share
        // payload, then show the share dialog after 300 ms.
        if (isShare) {
            isShare = false;
            if (!NetUtil.isNetConnected(activity)) {
                ToastUtil.show("未检测到网络连接,请检查网络正常后再进行操作。");
                return;
            }
            if (Util.isLocal(commonNoteBean.getServer_id())) {
                ToastUtil.show("当前便签未上传，请上传后再进行操作。");
                return;
            }

            if (noteShareBean == null) {
                noteShareBean = new NoteShareBean();
            }
            noteShareBean.setTeam_id(commonNoteBean.getTeam_id());
            noteShareBean.setNote_id(commonNoteBean.getNote_id());
            noteShareBean.setNote_title(commonNoteBean.getTitle());
            noteShareBean.setNote_type("common_note");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                }
            }, 300);
            return;
        }
        if (isExport) {
            isExport = false;
            if (isTxt) {
                isTxt = false;
                StringBuilder xfile = new StringBuilder(commonNoteBean.getTitle()).append("-" + System.currentTimeMillis()).append(".txt");
                File file = new File(KeyUtil.appFile, xfile.toString());
                String content = StringUtils.getCopyContent(commonNoteBean.getContent());
                FileUtils.saveAsFileWriter(file.getPath(), content);
                if (TextUtils.isEmpty(file.getPath())) {
                    ToastUtil.show("文件不存在，请重新选择");
                    return;
                }
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(activity, "com.solbeto.aiyanote.fileprovider", file);
                }
                Intent joke_intent = new Intent(Intent.ACTION_SEND);
                joke_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                joke_intent.putExtra(Intent.EXTRA_STREAM, uri);
                joke_intent.setType("*/*");
                activity.startActivity(Intent.createChooser(joke_intent, "分享"));
                ToastUtil.show("保存路径为" + file);
            } else {
                isZip = false;
                // Archive export is handed to ExportUtils by note id; success shows the saved path
                // and failure shows a toast.
                ExportUtils.getInstance().ExportCommNote(commonNoteBean.getNote_id(), isZip, new ExportUtils.CallBack() {
                    @Override
                    public void onSuccess(String path) {
                        isExport = false;
                        ToastUtil.show("保存路径为" + path);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("保存失败");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
            return;
        }
    }


    @Override
    public void onBackPressed() {
        if (loadDialog != null && loadDialog.isShowing()) {
            finish();
            return;
        }

        if (StringUtils.isNull(binding.richEditText.getText().toString())) {
            finish();
            return;
        }
        onBackgroundSubmit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if ("common_note_history_recover".equals(event.getWhat())) {
            OperatingRecordBean operatingRecordBean = (OperatingRecordBean) JsonUtil.getBean(event.getData(), OperatingRecordBean.class);
            if (operatingRecordBean == null) {
                return;
            }
            if (common_note.getNote_id().equals(operatingRecordBean.getServer_id()) || common_note.getNote_id().equals(operatingRecordBean.getLocal_id())) {
                String noteId = Util.isLocal(operatingRecordBean.getServer_id()) ? operatingRecordBean.getLocal_id() : operatingRecordBean.getServer_id();
                OrdinaryUntils.getInstance().selectNoteId(noteId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus when the activity ends.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
