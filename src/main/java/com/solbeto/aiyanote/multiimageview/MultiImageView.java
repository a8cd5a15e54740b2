/*
 * Shows a list of data items as a grid of square image cells, three per row, capped at mMaxSize
 * cells, with a count label over the last cell when the list is longer than the cap. setImagesData
 * rebuilds the children and sets the row and column counts. onMeasure turns the available width
 * into the cell size mImageSize and a total height. onLayout places each cell and passes its item
 * to the IMultiImageLoader, which must be set before any layout pass with data or
 * NotSetImageLoaderException is thrown. Click and long-click listeners receive the cell position
 * and the current data list.
 */
package com.solbeto.aiyanote.multiimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView<T> extends ViewGroup {

    /**
     * The integer read from miv_scaleType in init is used directly as an index here, so attribute
     * values map to entries in this order.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    private Context mContext;
    /**
     * ImageViews cached by position and reused across setImagesData calls, so each keeps the
     * listeners bound to its index.
     */
    private List<ImageView> mImageViewList;
    /**
     * Layout, the count label and click callbacks all read this list.
     */
    private List<T> mImgDataList;

    private int mGap;
    /**
     * 单张图显示的大小
     */
    private int mSingleImgSize;

    /***
     * 多张图片显示的单个图片最大宽高
     *  max:最多显示几张图片
     */
    private int mImageSize;
    /**
     * Cap on the number of cells; zero or less shows every item, because getNeedShowCount then
     * returns the full size.
     */
    private int mMaxSize = 3;
    private boolean isShowText;
    /**
     * Count label, added as an extra child only when the list exceeds mMaxSize; showImageAndText
     * lays it over the last shown cell.
     */
    private TextView textView;

    private ImageView.ScaleType mScaleType;

    private IMultiImageLoader imageLoader;
    /**
     * 整个多图展示区域的行数 列数
     */
    private int mRowCount;
    private int mColumnCount;


    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mImageViewList = new ArrayList<>();
        // Default kept when miv_scaleType is absent.
        mScaleType = ImageView.ScaleType.CENTER_CROP;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView);
        mGap = (int) array.getDimension(R.styleable.MultiImageView_miv_gap, 0);
        mSingleImgSize = array.getDimensionPixelSize(R.styleable.MultiImageView_miv_singleImgSize, -1);
        mMaxSize = array.getInteger(R.styleable.MultiImageView_miv_maxSize, 3);
        isShowText = array.getBoolean(R.styleable.MultiImageView_miv_isShowText, true);
        // -1 marks the attribute as absent, which leaves CENTER_CROP in place.
        int index = array.getInt(R.styleable.MultiImageView_miv_scaleType, -1);
        if (index >= 0) {
            mScaleType = sScaleTypeArray[index];
        }
        // The TypedArray must be recycled once its values are read.
        array.recycle();
    }

    private void layoutChildrenView() {
        if (mImgDataList == null) {
            return;
        }
        int childCount = mImgDataList.size();
        // Only the capped count is laid out; with no data set nothing is placed.
        int needShowCount = getNeedShowCount(childCount);
        layoutMaxCountChildrenView(needShowCount);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildrenView();
    }

    /**
     *
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension below replaces this result; with no data the height from the spec
        // is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        if (mImgDataList != null && !mImgDataList.isEmpty()) {
            // A single item uses the configured size clamped to the content width, e.g. 600
            // against a 400 content width gives 400; -1 means unset and falls through to the grid
            // formula.
            if (mImgDataList.size() == 1 && mSingleImgSize != -1) {
                mImageSize = Math.min(mSingleImgSize, realWidth);
            } else {
                // Splits the content width among the columns after the gaps between them: 1080
                // wide, no padding, gap 10 and 3 columns gives (1080 - 20) / 3 = 353.
                mImageSize = (realWidth - mGap * (mColumnCount - 1)) / mColumnCount;
            }
            // Stacks square cells, inner gaps and vertical padding, e.g. two rows of 353 with gap
            // 10 gives 716 plus padding.
            height = mImageSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    private void layoutMaxCountChildrenView(int needShowCount) {

        ImageView imageView;
        int right = 0;
        int bottom = 0;
        int left = 0;
        int top = 0;
        for (int i = 0; i < needShowCount; ++i) {
            // Children 0 to needShowCount - 1 are ImageViews, since setImagesData adds the count
            // label only after the last capped image.
            imageView = (ImageView) getChildAt(i);
            imageView.setScaleType(mScaleType);
            // Column is i % 3 and row is i / 3; for i = 4 with 353-pixel cells and gap 10, l =
            // paddingLeft + 363 and t = paddingTop + 363.
            int l = getPaddingLeft() + (i % 3) * mImageSize + i % 3 * mGap;

            int t = getPaddingTop() + (i / 3) * mImageSize + i / 3 * mGap;

            // Keeps the bounds of the last placed cell for the count label.
            left=l;
            right = l + mImageSize;
            top=t;
            bottom = t + mImageSize;

            imageView.layout(l, t, right, bottom);
            // Each layout pass reloads every shown cell after it has its bounds.
            if (imageLoader != null) {
                imageLoader.load(mContext, mImgDataList.get(i), imageView);
            } else {
                // Thrown at the first cell when no loader is set, so setMultiImageLoader must be
                // called before data is laid out.
                throw new NotSetImageLoaderException("you should call the MultiImageView#setMultiImageLoader method");
            }
        }
         showImageAndText(left, top, right, bottom);
    }

    private void showImageAndText(int l, int t, int r, int b) {
        if (isShowText) {

            // No label unless the cap dropped items, e.g. 5 items with mMaxSize 3 shows the total
            // of 5 over the third cell.
            if (mImgDataList.size() <= mMaxSize) {
                return;
            }
            if (textView == null) {
                // Stays null until setImagesData creates it for a list longer than the cap.
                return;
            }

            //测量文字值
            String textString="共"+mImgDataList.size()+"张图";

            //测量文字大小
            int textSize =DensityUtil.px2sp(mContext,mImageSize/6.0F);
            // Text size is one sixth of the cell, passed through DensityUtil.px2sp; a 353-pixel
            // cell gives about 58.8 before that call.
            textView.setTextSize(textSize);
            textView.setText(textString);


            //测量背景属性
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(0x80000000);
            // Background is rebuilt on each layout pass, with an 8dp corner radius.
            gradientDrawable.setCornerRadius(Util.dp2px(mContext,8));
            textView.setBackground(gradientDrawable);

            textView.setTextColor(Color.WHITE);

            //测量当前字体高度
            //测量padding
            Paint.FontMetricsInt fontMetricsInt= textView.getPaint().getFontMetricsInt();
            int fontHeight=fontMetricsInt.bottom-fontMetricsInt.top;
            // Equal top and bottom padding centers the text line in the square cell; a 353 cell
            // with a 70-pixel font height gives 141 on each side.
            int paddingTopAndBottom=(mImageSize-fontHeight)/2;
            textView.setPadding(0,paddingTopAndBottom,0,paddingTopAndBottom);


            //文本内容居中
            textView.setGravity(Gravity.CENTER);

            //摆放位置
            textView.layout(l,t,r,b);
        }
    }

    private int getNeedShowCount(int size) {
        // A non-positive mMaxSize means no cap.
        if (mMaxSize > 0 && size > mMaxSize) {
            return mMaxSize;
        }
        return size;
    }

    public void setImagesData(List<T> lists) {
        mImgDataList = lists;
        // Children are rebuilt from scratch on every call; cached ImageViews come back from
        // mImageViewList.
        removeAllViews();
        if ((lists == null || lists.isEmpty())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // A null list stops here and keeps the old row and column counts; an empty list continues
        // with zero cells and zero rows.
        if (lists == null) {
            return;
        }
        int visibilityCount = getNeedShowCount(lists.size());
        // E.g. 7 items with mMaxSize 9: 7 / 3 = 2 with remainder 1, so 3 rows by 3 columns.
        int[] rowColumn = calculateParam(visibilityCount);
        mRowCount = rowColumn[0];
        mColumnCount = rowColumn[1];
        for (int i = 0; i < visibilityCount; ++i) {
            ImageView iv = getImageView(i);
            if (iv == null) {
                // With a non-null context getImageView always returns a view, so this exit is not
                // reached in practice.
                return;
            }
            addView(iv, generateDefaultLayoutParams());
            // Adds the label right after the last capped image and only when items were cut off,
            // keeping it behind all image children.
            if((i==(mMaxSize-1)) && mImgDataList.size()>mMaxSize){
                textView = new TextView(mContext);
                addView(textView,generateDefaultLayoutParams());
            }
        }
        // New row and column counts take effect in the next measure and layout.
        requestLayout();
    }


    protected int[] calculateParam(int size) {
        // Rounds size / 3 up; the column count is fixed at 3, matching the i % 3 placement in
        // layout.
        int row = size / 3 + ((size % 3) == 0 ? 0 : 1);
        int column = 3;
        return new int[]{row, column};
    }

    /**
     * 提供图片来源
     */
    private ImageView getImageView(final int position) {
        // Reuses the view already made for this position, with its listeners.
        if (position < mImageViewList.size()) {
            return mImageViewList.get(position);
        }
        final ImageView imageView = new ImageView(mContext);
        mImageViewList.add(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemImageClickListener != null) {
                    // Passes the position fixed when the view was made and the list current at
                    // click time.
                    mOnItemImageClickListener.onItemImageClick(mContext, imageView, position, mImgDataList);
                }
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongItemImageClickListener != null) {
                    mLongItemImageClickListener.onLongItemImageClick(mContext, imageView, position, mImgDataList);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        return imageView;
    }


    /**
     * Apart from setMaxSize, these setters do not request a layout; new values apply on the next
     * measure and layout pass.
     */
    public void setGap(int gap) {
        mGap = gap;
    }

    public int getGap() {
        return mGap;
    }


    public void setSingleImgSize(int singleImgSize) {
        mSingleImgSize = singleImgSize;
    }

    public void setMaxSize(int maxSize) {
        // Rebuilds the children from the current list through setImagesData, which also requests a
        // layout.
        mMaxSize = maxSize;
        if (mImgDataList != null) {
            setImagesData(mImgDataList);
        }
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public interface OnItemImageClickListener<T> {

        /**
         * index is the cell position; lists is the full data list, including items past the cap.
         */
        void onItemImageClick(Context context, ImageView imageView, int index, List<T> lists);
    }

    public interface onLongItemImageClickListener<T> {

        void onLongItemImageClick(Context context, ImageView imageView, int index, List<T> lists);
    }

    private OnItemImageClickListener<T> mOnItemImageClickListener;
    private onLongItemImageClickListener<T> mLongItemImageClickListener;

    public void setOnItemImageClickListener(OnItemImageClickListener<T> onItemImageClickListener) {
        mOnItemImageClickListener = onItemImageClickListener;
    }

    public void setOnLOngItemImageClickListener(onLongItemImageClickListener<T> mLongItemImageClickListener) {
        this.mLongItemImageClickListener = mLongItemImageClickListener;
    }

    /**
     * Must be set before any layout with data, or layout throws NotSetImageLoaderException.
     */
    public void setMultiImageLoader(IMultiImageLoader loader) {
        imageLoader = loader;
    }
}
