/*
 * Holds the picture selector's sub-styles in its own fields and hands back defaults when one was
 * never set. Each setter stores its argument as given. Four getters build a new default object on
 * each call without storing it, so edits to that returned object are lost unless it is passed back
 * through the setter. The window animation getter instead creates its default once and keeps it.
 */
package com.solbeto.aiyanote.view;

import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

public class PictureSelectorStyle extends com.luck.picture.lib.style.PictureSelectorStyle {

    private TitleBarStyle titleBarStyle;
    private SelectMainStyle selectMainStyle;
    private BottomNavBarStyle bottomBarStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private AlbumWindowStyle albumWindowStyle;

    @Override
    public TitleBarStyle getTitleBarStyle() {
        // While unset, each call returns a separate new TitleBarStyle.
        return titleBarStyle == null ? new TitleBarStyle() : titleBarStyle;
    }

    @Override
    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    @Override
    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle == null ? new SelectMainStyle() : selectMainStyle;
    }

    @Override
    public void setSelectMainStyle(SelectMainStyle selectMainStyle) {
        this.selectMainStyle = selectMainStyle;
    }

    @Override
    public BottomNavBarStyle getBottomBarStyle() {
        return bottomBarStyle == null ? new BottomNavBarStyle() : bottomBarStyle;
    }

    @Override
    public void setBottomBarStyle(BottomNavBarStyle bottomBarStyle) {
        this.bottomBarStyle = bottomBarStyle;
    }

    @Override
    public PictureWindowAnimationStyle getWindowAnimationStyle() {
        // Unlike the other getters, this stores the default, so later calls return the same
        // object.
        if (windowAnimationStyle == null) {
            windowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        }
        return windowAnimationStyle;
    }

    @Override
    public void setWindowAnimationStyle(PictureWindowAnimationStyle windowAnimationStyle) {
        this.windowAnimationStyle = windowAnimationStyle;
    }

    @Override
    public AlbumWindowStyle getAlbumWindowStyle() {
        // While unset, each call returns a separate new AlbumWindowStyle.
        return albumWindowStyle == null ? new AlbumWindowStyle() : albumWindowStyle;
    }

    @Override
    public void setAlbumWindowStyle(AlbumWindowStyle albumWindowStyle) {
        this.albumWindowStyle = albumWindowStyle;
    }
}
