/*
 * Empty subclass of LoginBean that adds nothing to what it inherits.
 */
package com.eltera.lib_base.base_bean;

public class RegisterBean extends LoginBean {
}
