/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.solbeto.aiyanote;

public class DataBindingTriggerClass {
}
