/*
 * Empty subclass of BaseBean that adds no fields or behaviour.
 */
package com.eltera.lib_base.base_bean;

public class FindPwdBean extends BaseBean {
}
