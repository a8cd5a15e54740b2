/*
 * String constants naming bottom-bar formatting actions, each value identical to its constant's
 * name.
 */
package com.solbeto.aiyanote.Enum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of compiled classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BottomBarEnum {
    String BOLD ="BOLD";
    String FONTSIZEPLUS ="FONTSIZEPLUS";
    String FONTSIZESUBTRACT ="FONTSIZESUBTRACT";
    String TEXTCOLOR ="TEXTCOLOR";
    String BACKGROUNDCOLOR ="BACKGROUNDCOLOR";
}
