/*
 * Declares a check on whether any number of string inputs are acceptable.
 */
package com.eltera.lib_base.base_mvp.presenter;

public interface CheckingInputPresenter {
    boolean checkInputEffective(String... param);
}
