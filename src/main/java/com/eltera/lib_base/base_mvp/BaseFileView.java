/*
 * View callback that receives the result of a file-existence check.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseFileView {
    void fileExists(boolean isExists);
}
