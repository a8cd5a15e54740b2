/*
 * Binds a list of to-do child items to RecyclerView rows, showing each item's text with optional
 * numbering and completion time, a done checkbox, reminder and pin markers and an image grid. A
 * short touch on a row opens the editor, a press held over 500 ms opens a bottom menu, and a
 * rightward swipe or a checkbox tap toggles done. Done, pin and delete changes go through setDone,
 * setTop and showDialog. These write local storage, and for VIP items that have a server id they
 * call the server first. Each change then reports to the host through the listener interfaces,
 * which must be registered before the matching action can happen.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangeStandByActivity;
import com.solbeto.aiyanote.activity.EditStandByRemindActivity;
import com.solbeto.aiyanote.activity.StandBySortActivity;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * mData is the live list being shown and is edited in place on done, pin and delete, so
 * getDataList returns the same list the constructor received.
 */
public class StandByDetailedAdapter extends RecyclerView.Adapter<StandByDetailedAdapter.ViewHolder> {

    private List<StandBysChildBean> mData;
    /**
     * Kept as an Activity because navigation and image preview check isFinishing before starting.
     */
    private Activity context;
    private Interface mListener;
    private InterfaceDelete interfacedelete;
    private InterfaceTop interfacetop;
    /**
     * Passed to the editor and sort screens, and resolved through ThemeUntil for the separator
     * color; setColor replaces it.
     */
    private ThemeBean Theme;
    /**
     * Holds the most recently opened long-press menu; that menu's click handlers check and dismiss
     * this field.
     */
    private Dialog dialog;

    //手势左右划
    private float startX;
    /**
     * Touch state is shared by every row of this adapter: ACTION_DOWN sets the start point, later
     * events measure offsets from it, and hasMore stops one swipe from toggling done more than
     * once.
     */
    private float startY;
    private float offsetX;
    private float offsetY;
    private boolean hasMore;
    /**
     * Static, so the press start time is shared by all adapter instances; ACTION_UP compares
     * against it to tell a tap from a long press.
     */
    private static long lastClickTime;//记录最后一次点击事件的时间
    private static final int MIN_DELAY_TIME = 1000;

    public List<StandBysChildBean> getDataList() {
        return mData;
    }


    /**
     * The ZoomMediaLoader singleton is given an ImagePreviewLoader here so that image previews
     * opened from rows can load their images.
     */
    public StandByDetailedAdapter(Activity context, List<StandBysChildBean> mData, ThemeBean bean) {
        this.mData = mData;
        this.context = context;
        this.Theme = bean;
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());

    }

    //置顶
    public void InterfaceTop(InterfaceTop interfacetop) {
        // Must be set before any pin toggle, since setTop calls it without a null check.
        this.interfacetop = interfacetop;
    }

    //删除
    public void InterfaceDelete(InterfaceDelete interfacedelete) {
        // Called only when a delete leaves the list empty.
        this.interfacedelete = interfacedelete;
    }

    //设置完成
    public void Interface(Interface mListener) {
        // Called after every done toggle on each of setDone's paths, without a null check.
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standby_detailed_item_layout, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Done is stored as the string "on" or "off", and a null value here would throw. Done rows
        // get strike-through gray text and hide both the pin label and the reminder icon.
        if (mData.get(position).getDone().equals("on")) {
            holder.cbCheck.setChecked(true);
            holder.content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            holder.tvTop.setVisibility(View.GONE);
            holder.remind_icon.setVisibility(View.GONE);
        } else {
            holder.cbCheck.setChecked(false);
            // Resetting the flags to anti-alias only clears a strike-through left over from an
            // earlier binding of this holder.
            holder.content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(context.getResources().getColor(R.color.black));
        }
        //提醒
        int childWidth = 0;//提醒按钮宽度
        int childHeight = 0;
        // UNSPECIFIED specs let measure report each icon's natural size, independent of the
        // parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The reminder icon shows only for undone items with the SMS or popup reminder on, and it
        // adds 35 to the indent budget.
        if (mData.get(position).getDone().equals("off") && (mData.get(position).getRemind_sms().equals("on") || mData.get(position).getRemind_popup().equals("on"))) {
            childWidth += 35;
            holder.remind_icon.setVisibility(View.VISIBLE);
            holder.remind_icon.measure(w, h);
            childHeight = holder.remind_icon.getMeasuredWidth();
        } else {
            holder.remind_icon.setVisibility(View.GONE);
        }
        //置顶
        int topWidth = 0;//置顶按钮宽度
        int topHeight = 0;


        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int[] width = {0};

        final int[] height = {0};
        if (holder.content != null) {
            // Reads the content view's measured size on the UI thread after layout. The values go
            // into one-element arrays so the runnable can write to them.
            holder.content.post(new Runnable() {
                @Override
                public void run() {
                    width[0] = holder.content.getMeasuredWidth();
                    height[0] = holder.content.getMeasuredHeight();
                }
            });
        }


        // The pin label shows only for pinned, undone items, and it adds 48 to the indent budget.
        if (mData.get(position).getTop().equals("on") && mData.get(position).getDone().equals("off")) {
            topWidth += 48;
            holder.tvTop.setVisibility(View.VISIBLE);
            holder.tvTop.measure(w1, h1);
            topHeight = holder.tvTop.getMeasuredWidth();
        } else {
            topWidth += 0;
            holder.tvTop.setVisibility(View.GONE);
        }

        int Size = childWidth + topWidth;
        // A total of 83 means both icons are visible (35 + 48). A fixed 63 is then passed, which
        // showContent turns into a first-line indent of 46 dp (63 - 17).
        if (Size == 83) {
            showContent(holder, position, 63, holder.content.getMeasuredWidth());
        } else {
            showContent(holder, position, width[0], holder.content.getMeasuredWidth());
        }

        //判断有无图片显示
        List<String> arrContent = StringUtils.getWordImageList(mData.get(position).getContent());
        MultiImageView multiImageView = holder.multiImageView;
        if (!arrContent.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        List<String> files = new ArrayList<>();
        for (String var : arrContent) {
            // Each name resolves to a file under the app directory when one exists there,
            // otherwise to a remote URL from AliOssUtil, so the grid can show images that are not
            // stored locally.
            File file = new File(KeyUtil.appFile, var);
            if (!Util.fileIsExists(file)) {
                files.add(AliOssUtil.getInstance().getUrl(var));
            } else {
                files.add(file.getPath());
            }
        }

        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(files);
        multiImageView.setOnItemImageClickListener(new MultiImageView.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List list) {
                // The preview opens only with permission granted and the activity alive. Each path
                // becomes an ImageViewInfo, and the preview starts at the tapped index with a
                // number indicator, single fling and drag off.
                if (Util.getpermission(StandByDetailedAdapter.this.context)) {
                    if (StandByDetailedAdapter.this.context.isFinishing()) {
                        return;
                    }
                    List<ImageViewInfo> imageViewInfos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        imageViewInfos.add(new ImageViewInfo((String) list.get(i)));
                    }
                    GPreviewBuilder.from(StandByDetailedAdapter.this.context)
                            .setData(imageViewInfos)
                            .setCurrentIndex(index)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            }
        });


        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a user tap. A setChecked call during binding can
                // reach a listener left from this holder's earlier binding, and this check keeps
                // such calls from toggling done again.
                if (compoundButton.isPressed()) {

                } else {
                    return;
                }
                setDone(b, position, holder);
            }

        });
        //手势
        holder.mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every branch returns true, so this listener consumes the whole gesture.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        // The long-click background marks the row as pressed; later branches
                        // restore the gray one unless a menu or dialog takes over.
                        holder.mLayout.setBackgroundResource(R.drawable.line_click_long);
                        hasMore = false;
                        lastClickTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP:
                        // A touch held more than 500 ms after ACTION_DOWN counts as a long press
                        // and opens the menu; for example, release at 700 ms does this. Shorter
                        // touches open the editor for this chunk, passing 3.
                        if (System.currentTimeMillis() - lastClickTime > 500) {
                            showMenuDialog(position, holder);
                        } else {
                            if (Util.getpermission(context) && !context.isFinishing()) {
                                ChangeStandByActivity.gotoActivity(context, Theme, mData.get(position).getChunk_id(), 3);
                            }
                            holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);

                        }

                        break;

                    // Any other action, such as a move, compares the drag against the ACTION_DOWN
                    // point; only a mostly horizontal rightward drag acts, and it flips the done
                    // state once per gesture from the value currently stored.
                    default:
                        offsetX = motionEvent.getX() - startX;
                        offsetY = motionEvent.getY() - startY;
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX < 0) {

                            } else if (offsetX > 0) {
                                //左滑右
                                holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                                if (!hasMore) {
                                    hasMore = true;
                                    setDone(mData.get(position).getDone().equals("off"), position, holder);
                                }
                                return true;
                            }
                        } else {
                            if (offsetY < 0) {

                            } else if (offsetY > 0) {

                            }

                        }
                        // Vertical or leftward movement only restores the gray background.
                        holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                }
                return true;
            }
        });


        //删除
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; showDialog performs the delete.
                showDialog(position, holder);
            }
        });

        //置顶任务
        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the pin state; setTop reports the result through the top listener.
                setTop(mData.get(position));
            }
        });

        //添加提醒
        holder.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reminder editor for this chunk and its team, passing 5 and an empty
                // string as the last two arguments.
                EditStandByRemindActivity.gotoActivity(context, mData.get(position).getChunk_id(), mData.get(position).getTeam_id(), 5, "");

            }
        });


        // The separator color is the resolved theme's line color string parsed with
        // Color.parseColor, which throws on a malformed string.
        ThemeBean bean = ThemeUntil.getTheme(context, Theme);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(bean.getLinecolor()));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        holder.mLine.setBackground(drawable);

        // The last row hides its separator.
        if (position == mData.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }


        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor only with permission granted and while the activity is not
                // finishing.
                if (Util.getpermission(context)) {
                    if (context.isFinishing()) {
                        return;
                    }
                    ChangeStandByActivity.gotoActivity(context, Theme, mData.get(position).getChunk_id(), 3);
                }

            }
        });
    }

    //设置完成状态
    private void setDone(boolean done, int position, ViewHolder holder) {
        // The text style is updated first so the row changes at once, whichever storage path
        // follows.
        if (done) {
            holder.content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(context.getResources().getColor(R.color.text_gay_color));
        } else {
            holder.content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(context.getResources().getColor(R.color.black));
        }


        // Non-VIP items are stored locally only, and done_at is set to now whether the item is
        // being marked done or undone.
        if (!Util.isVip()) {
            mData.get(position).setDone(done ? "on" : "off");
            mData.get(position).setDone_at(SystemUtil.getlongcurrentTimeMillis());
            StandByChildUntils.getInstance().update(mData.get(position));
            mData.get(position).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            mListener.onDoneonClick();
            //需要显示时间,刷新数据
            if (SPUtil.getBoolean(KeyUtil.todoTime)) {
                notifyItemChanged(position);
            }
        } else {
            // A VIP item with no server id exists only locally. It is updated in place, with
            // done_at set to 0 when undone.
            if (mData.get(position).getServer_id() == null || TextUtils.isEmpty(mData.get(position).getServer_id())) {
                //未上传至服务器
                mData.get(position).setDone(done ? "on" : "off");
                mData.get(position).setDone_at(done ? SystemUtil.getlongcurrentTimeMillis() : 0);
                mData.get(position).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().update(mData.get(position));
                mListener.onDoneonClick();
                if (SPUtil.getBoolean(KeyUtil.todoTime)) {
                    notifyItemChanged(position);
                }
            } else {
                //上传至服务器
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoDone(mData.get(position).getChunk_id(), done ? "on" : "off"), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String response) {
                        // On success, the server's update_at and done_at replace the local clock
                        // values. Both keys must be present, because unboxing a missing value into
                        // a long throws.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        long update_at = jsonObject.getLong("update_at");
                        long done_at = jsonObject.getLong("done_at");

                        mData.get(position).setDone(done ? "on" : "off");
                        mData.get(position).setUpdate_at(update_at);
                        mData.get(position).setDone_at(done_at);
                        StandByChildUntils.getInstance().update(mData.get(position));
                        mListener.onDoneonClick();
                        if (SPUtil.getBoolean(KeyUtil.todoTime)) {
                            notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // On failure, the change is still applied locally and recorded through
                        // ConversionBean under "done" before saving.
                        mData.get(position).setDone(done ? "on" : "off");
                        mData.get(position).setDone_at(done ? SystemUtil.getlongcurrentTimeMillis() : 0);
                        mData.get(position).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        ConversionBean.setLocalUpdataData(mData.get(position), "done");
                        StandByChildUntils.getInstance().update(mData.get(position));
                        mListener.onDoneonClick();
                        if (SPUtil.getBoolean(KeyUtil.todoTime)) {
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        }

    }

    //添加标签到textveiw中
    private void showContent(ViewHolder holder, int position, int widthNum, int contentWidth) {
        // Builds the row text in order: an optional "N. " prefix (position 0 gives "1. "), the
        // text from StringUtils.getContent, and, for done items with the time preference on, three
        // spaces plus the formatted done_at.
        String content = mData.get(position).getContent();

        StringBuffer sb = new StringBuffer("");

        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            sb.append((position + 1) + ". ");
        } else {
            sb.append("");
        }

        sb.append(StringUtils.getContent(content));
        //判断是否需要显示完成时间
        if (SPUtil.getBoolean(KeyUtil.todoTime)) {
            if (mData.get(position).getDone().equals("on")) {
                sb.append("   " + Util.stampToDate(mData.get(position).getDone_at()));
            }
        }

        // A widthNum of 0 sets plain text; any other value indents the first line by widthNum - 17
        // dp.
        if (widthNum == 0) {
            holder.content.setText(sb);
        } else {
            float infoWidth = widthNum - 17;
            holder.content.setText(getSpannableString(infoWidth, sb.toString(), context));
        }
    }


    /**
     * 有圆角的shape
     *
     * @param mColor
     * @param radius
     */
    public static Drawable getDrawable(int mColor, int radius, Context mColorCard) {
        // Returns a filled rectangle with a uniform corner radius and a 1 dp stroke in the same
        // color, so the border blends into the fill.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mColor);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(Util.dp2px(mColorCard, 1), mColor);
        return drawable;
    }

    /**
     * 获取标题的shape
     *
     * @param color  颜色
     * @param radius 圆角
     * @return drawable
     */
    public static Drawable getTitleDrawable(int color, int radius, Context context) {
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        float[] numRadius = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(numRadius);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    //    实现文本对齐
    public static SpannableString getSpannableString(float time, String info, Context context) {
        // LeadingMarginSpan.Standard(width, 0) indents only the first line, by time dp converted
        // to pixels, which leaves room for the icons beside it. Later lines start at the left
        // edge.
        SpannableString ss = new SpannableString(info);
        int width = Util.dip2px(context, time);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(width, 0);
        ss.setSpan(leadingMarginSpan, 0, info.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Looks up each row's views once per inflation so that binding can reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        CheckBox cbCheck;
        TextView mLine;//分隔符
        TextView tvTop;
        ImageView remind_icon;
        RelativeLayout mLayout;
        MultiImageView multiImageView;//九宫格图片控件
        //删除
        Button btnDelete;
        //提醒
        Button btnRemind;
        Button btnTop;

        public ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            cbCheck = view.findViewById(R.id.cbCheck);
            mLine = view.findViewById(R.id.line);
            tvTop = view.findViewById(R.id.tvTop);
            remind_icon = view.findViewById(R.id.remind_icon);
            mLayout = view.findViewById(R.id.content_layout);
            multiImageView = view.findViewById(R.id.image_multi);
            btnTop = view.findViewById(R.id.btnTop);
            btnRemind = view.findViewById(R.id.btnRemind);
            btnDelete = view.findViewById(R.id.btnDelete);

        }
    }

    //设置完成
    public interface Interface {
        void onDoneonClick();
    }

    //删除
    public interface InterfaceDelete {
        void onDeleteOnclik();
    }

    //置顶
    public interface InterfaceTop {
        void onTopOnclik();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    //删除
    public void onItemDissmiss(int position) {
        // Removes one item and rebinds every row, which also refreshes the positions captured by
        // listeners and the numbering.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void remove(StandByBean upRemindBean) {
        // On each pass, looks the bean up by equals and removes the match, sending a removal
        // notification for its index.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(upRemindBean)) {
                int position = mData.indexOf(upRemindBean);
                mData.remove(upRemindBean);
                notifyItemRemoved(position);
            }
        }
    }


    //刷新背景颜色
    public void setColor(ThemeBean bean) {
        // Rebinding all rows recomputes the separator colors from the new theme.
        this.Theme = bean;
        notifyDataSetChanged();
    }

    //显示选择弹窗
    private void showMenuDialog(int position, ViewHolder holder) {
        // Keeps the pressed background while the menu is open.
        holder.mLayout.setBackgroundResource(R.drawable.line_click_long);
        StandBysChildBean bean = mData.get(position);
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_detail_longclick_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window is full width, sized to its content, anchored to the bottom and given an
        // entry animation.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.dialogStyle;//添加入场动画
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//窗口宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//窗口高度
        layoutParams.gravity = Gravity.BOTTOM;//窗口重心
        window.setAttributes(layoutParams);
        dialog.show();

        // A one-element array so the delete handler can set it and the dismiss listener can read
        // it.
        final boolean[] isDelete = {false};

        TextView tvChange = view.findViewById(R.id.tvChange);
        TextView tvTop = view.findViewById(R.id.tvTop);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        TextView tvQuickSort = view.findViewById(R.id.tvQuickSort);
        TextView tvAddRemind = view.findViewById(R.id.tvAddRemind);

        // The label reflects the current pin state: the unpin text when the item is pinned, the
        // pin text otherwise.
        tvTop.setText(bean.getTop().equals("on") ? "取消置顶" : "置顶");

        //编辑
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (Util.getpermission(context)) {
                    if (context.isFinishing()) {
                        return;
                    }
                    ChangeStandByActivity.gotoActivity(context, Theme, mData.get(position).getChunk_id(), 3);
                }
            }
        });

        //置顶
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pin toggle runs before the menu is dismissed.
                setTop(mData.get(position));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the deletion so the dismiss listener leaves the highlight for the delete
                // dialog to reset.
                isDelete[0] = true;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showDialog(position, holder);
            }
        });

        //提醒
        tvAddRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditStandByRemindActivity.gotoActivity(context, bean.getChunk_id(), mData.get(position).getTeam_id(), 5, "");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //快捷排序
        tvQuickSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sort screen for this item's note and team.
                StandBySortActivity.gotoActivity(context, mData.get(position).getNote_id(), Theme, mData.get(position).getTeam_id());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        //长按消失效果
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Restores the gray background on every dismissal except one caused by choosing
                // delete.
                if (!isDelete[0]) {
                    holder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                }
            }
        });
    }

    private void setTop(StandBysChildBean bean) {
        // Flips top first, then derives top_at from the new value: now when pinned, 0 when
        // unpinned.
        bean.setTop(bean.getTop().equals("on") ? "off" : "on");
        bean.setTop_at(bean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
        if (!Util.isVip()) {
            StandByChildUntils.getInstance().update(bean);
            interfacetop.onTopOnclik();
        } else {
            // VIP: sends the new top and top_at values. On success, only update_at from the
            // response is stored locally.
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoBlockToping(bean.getChunk_id(), bean.getTop(), bean.getTop_at()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    long update_at = jsonObject.getLong("update_at");
                    String top_at = jsonObject.getString("top_at");
                    bean.setUpdate_at(update_at);
                    StandByChildUntils.getInstance().update(bean);
                    interfacetop.onTopOnclik();

                }

                @Override
                public void onFailed(String errMsg) {
                    // On failure, the top flag is flipped back to its previous value, recorded
                    // through ConversionBean under "top" and saved.
                    bean.setTop(bean.getTop().equals("on") ? "off" : "on");
                    ConversionBean.setLocalUpdataData(bean, "top");
                    StandByChildUntils.getInstance().update(bean);
                    interfacetop.onTopOnclik();
                }
            });
        }
    }

    /**
     * A confirmation dialog that cannot be cancelled by the back key, so the row highlight is
     * reset only by the confirm or cancel button.
     */
    public void showDialog(int position, ViewHolder viewHolder) {
        CustomDialog mdialog;
        mdialog = new CustomDialog(context);
        mdialog.setTitleTv("删除");
        mdialog.setTitleShow(true);
        mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelable(false);

        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each delete path copies the item into the recycle store before deleting it from
                // storage, then removes it from the list and rebinds all rows.
                if (Util.isVip()) {
                    if (mData.get(position).getServer_id() == null || TextUtils.isEmpty(mData.get(position).getServer_id())) {
                        //未上传至服务器
                        RecycleNoteUntils.getInstance().insertTodoBlock(mData.get(position));
                        StandByChildUntils.getInstance().delete(mData.get(position));
                        mData.remove(position);
                        notifyDataSetChanged();
                        // An empty list is reported to the delete listener.
                        if (mData.size() == 0) {
                            interfacedelete.onDeleteOnclik();
                        }
                        viewHolder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                    } else {
                        //上传服务器
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(mData.get(position).getChunk_id()), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String response) {
                                RecycleNoteUntils.getInstance().insertTodoBlock(mData.get(position));
                                StandByChildUntils.getInstance().delete(mData.get(position));
                                mData.remove(position);
                                notifyDataSetChanged();
                                if (mData.size() == 0) {
                                    interfacedelete.onDeleteOnclik();
                                }
                                viewHolder.mLayout.setBackgroundResource(R.drawable.line_click_gray);

                            }

                            @Override
                            public void onFailed(String errMsg) {
                                ToastUtil.show(errMsg);
                                viewHolder.mLayout.setBackgroundResource(R.drawable.line_click_gray);

                            }
                        });
                    }
                } else {
                    RecycleNoteUntils.getInstance().insertTodoBlock(mData.get(position));
                    //删除数据
                    StandByChildUntils.getInstance().delete(mData.get(position));
                    mData.remove(position);
                    notifyDataSetChanged();
                    if (mData.size() == 0) {//没有数据执行隐藏逻辑
                        interfacedelete.onDeleteOnclik();
                    }
                    viewHolder.mLayout.setBackgroundResource(R.drawable.line_click_gray);

                }
                // Dismissed right away, even while a server request is still pending.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });


        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    viewHolder.mLayout.setBackgroundResource(R.drawable.line_click_gray);
                    mdialog.dismiss();
                }
            }
        });


        // Centers the dialog and sizes it to its content.
        WindowManager.LayoutParams params = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(params);
        mdialog.show();
    }

}
