package com.solbeto.aiyanote.bean;

/**
 * Text part of a common note shown in a list item.
 */
public class TextOrdinaryBean {

}
