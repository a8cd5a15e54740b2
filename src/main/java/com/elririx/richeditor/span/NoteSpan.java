/*
 * Image span for notes that keeps the image's path, scales its drawable to fit a width, and
 * remembers where it was last drawn so touches can be tested against it. A movement method calls
 * clicked(x, y) to hit-test and then onClick, which passes the path and this span to the
 * registered listener. Hit-testing depends on draw, which records the position, and on
 * getDrawable, which caches the drawable whose bounds are compared. Until getDrawable has run,
 * clicked returns false.
 */
package com.elririx.richeditor.span;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.utils.ScreenUtils;

public class NoteSpan extends CenterImageSpan implements LongClickableSpan {

	private static final String TAG = "BlockImageSpan";

	private OnImageNoteClickListener mOnImageClickListener;

	private Drawable mDrawable;

	private String path;

	/**
	 * Horizontal position and top edge from the most recent draw; clicked shifts the drawable
	 * bounds by these values.
	 */
	private float x;

	private float y;
	/**
	 * Stored as given and returned by getTextlength; nothing else here reads it.
	 */
	private int Textlength;

	private Activity context;
	/**
	 * Width the image may fill. A value of 0, as the four-argument constructor leaves it, means
	 * the screen width is used.
	 */
	private int view_width;
	//触摸判断时左边界向右偏移的像素
	private static final int TOUCH_OFFSET_X = 45;

	public NoteSpan(Activity c, Bitmap b, Uri u,int textlength) {
		super(c, b);
		initData(u);
		context = c;
		Textlength = textlength;
	}
	public NoteSpan(Activity c, Bitmap b, Uri u,int textlength,int view_width) {
		super(c, b);
		initData(u);
		context = c;
		Textlength = textlength;
		this.view_width = view_width;
	}
	private void initData(Uri uri) {
		// Only the URI's path part is kept, and the listener receives that string.
		this.path = uri.getPath();
	}

	public void setOnClickListener(OnImageNoteClickListener listener) {
		this.mOnImageClickListener = listener;
	}

	public String getPath() {
		return path;
	}

	public int getTextlength() {
		return Textlength;
	}

	@Override
	public void onClick(View widget) {
		if (mOnImageClickListener != null) {
			mOnImageClickListener.onClick(path,this);
		}
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
					 Paint paint) {
		super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		this.x = x;
		this.y = top;
	}

	/**
	 * The left edge is moved right by TOUCH_OFFSET_X. For example, bounds 0..300 drawn at x=20
	 * accept touch x from 65 to 320, and y from top+r.top to top+r.bottom.
	 */
	public boolean clicked(int x, int y) {
		boolean hit = (mDrawable != null);
		if (hit) {
			Rect r = mDrawable.getBounds();
			hit = (x <= (r.right + this.x)) && ((x >= (r.left + this.x) + TOUCH_OFFSET_X) && ((y <= r.bottom + this.y) && (y >= r.top + this.y)));
		}
		return hit;
	}

	@Override
	public Drawable getDrawable() {
		Drawable d = super.getDrawable();
		// Scaling keeps the aspect ratio: a 2000x1000 image in a 1000-wide view gets bounds of
		// 1000x500. An image no wider than the view keeps its existing bounds.
		int intrinsicWidth = d.getIntrinsicWidth();
		int intrinsicHeight = d.getIntrinsicHeight();
		int view_width = this.view_width;
		if (view_width==0){
			view_width = ScreenUtils.getScreenWidth(context);
		}

		if (intrinsicWidth > view_width) {    //image is wider than available space
			d.setBounds(0, 0, view_width, (int) (((float) view_width / (float) intrinsicWidth) * (float) intrinsicHeight));
		}
		// Only the first drawable is kept. Later calls return it even if super.getDrawable returns
		// a different object, and clicked uses its bounds.
		if (mDrawable == null)
			mDrawable = d;
		return mDrawable;
	}
}
