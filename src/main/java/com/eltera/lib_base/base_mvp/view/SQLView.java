/*
 * Empty class with no fields, methods or behaviour.
 */
package com.eltera.lib_base.base_mvp.view;

public class SQLView {
}
