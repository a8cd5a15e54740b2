/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.solbeto.aiyanote.activity;

public class UpdateUserNameActivity {
}
